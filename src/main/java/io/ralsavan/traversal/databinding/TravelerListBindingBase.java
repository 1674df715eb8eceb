/*
 * Abstract data-binding base for a traveler list section. It keeps an icon, the traveler
 * RecyclerView, an empty view and a title as public final fields. It also declares a bindable
 * ClickGuard presenter written through the abstract setPresenter. The constructor receives six
 * views after the usual three ViewDataBinding arguments.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class TravelerListBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView travelerList;
    @NonNull
    public final View emptyView;
    @NonNull
    public final TextView titleText;

    @Bindable
    protected ClickGuard presenter;

    protected TravelerListBindingBase(Object localFieldId, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView icon, RecyclerView travelerList, View footerLayout, TextView titleText, View divider) {
        super(localFieldId, root, localFieldCount);
        // Parameter names differ from the fields: icon fills iconView and footerLayout fills
        // emptyView, so match arguments by position and type when building one.
        this.iconView = icon;
        this.travelerList = travelerList;
        this.emptyView = footerLayout;
        this.titleText = titleText;

    }

    public abstract void setPresenter(@Nullable ClickGuard presenter);

}
