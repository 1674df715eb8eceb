/*
 * Holds the views of a visa application form: two nested icon-pair bindings, two ExpandableLayout
 * sections, a status icon, two RecyclerViews, title, subtitle and footer texts, an action icon, a
 * scroll view, a divider and a nested text-pair page state. It declares setters for a
 * CreateVisaApplicationRequest and a ClickGuard presenter but keeps only the presenter in a field,
 * so where the request is stored is up to the subclass. Callers reach nested views through
 * headerContainer, footerContainer and pageState rather than directly from this class.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;
import io.ralsavan.traversal.ui.base.ClickGuard;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Abstract; the binding logic and the mapping from the layout into these fields live in a
 * subclass.
 */
public abstract class VisaApplicationBinding extends ViewDataBinding {
    @NonNull
    public final IconPairBinding headerContainer;
    /**
     * ExpandableLayout can be expanded or collapsed on demand; code holding the binding works with
     * it through this field, and the same goes for expandableFooter.
     */
    @NonNull
    public final ExpandableLayout expandableContainer;
    @NonNull
    public final IconPairBinding footerContainer;
    @NonNull
    public final ExpandableLayout expandableFooter;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerText;
    /**
     * Nested binding for a text-pair layout; its own views and variables are reached through this
     * field.
     */
    @NonNull
    public final TextPairBinding pageState;

    /**
     * Null until setPresenter runs.
     */
    @Nullable
    protected ClickGuard mPresenter;

    protected VisaApplicationBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                     final int _localFieldCount, @NonNull final LinearLayout bodyLayout, @NonNull final IconPairBinding headerContainer,
                                     @NonNull final ExpandableLayout expandableContainer, @NonNull final IconPairBinding footerContainer,
                                     @NonNull final ExpandableLayout expandableFooter, @NonNull final LinearLayout footerLayout,
                                     @NonNull final ImageView statusIcon, @NonNull final RecyclerView listView,
                                     @NonNull final RecyclerView secondaryList, @NonNull final TextView titleText,
                                     @NonNull final ScrollView scrollView, @NonNull final ImageView actionIcon,
                                     @NonNull final TextView subtitleText, @NonNull final View divider,
                                     @NonNull final TextView footerText, @NonNull final TextPairBinding pageState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.expandableContainer = expandableContainer;
        this.footerContainer = footerContainer;
        this.expandableFooter = expandableFooter;
        this.statusIcon = statusIcon;
        this.listView = listView;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.actionIcon = actionIcon;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.footerText = footerText;
        this.pageState = pageState;
    }

    public abstract void setRequest(@Nullable CreateVisaApplicationRequest request);

    public abstract void setPresenter(@Nullable ClickGuard presenter);
}
