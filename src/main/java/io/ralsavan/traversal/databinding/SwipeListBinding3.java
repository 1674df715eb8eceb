/*
 * Gives a pull-to-refresh list screen typed access to its list container, RecyclerView,
 * SwipeRefreshLayout, and title and subtitle texts. It declares setters for a load-more model and
 * a click presenter. Unlike most bindings here it keeps no fields for those values, so storing
 * them and wiring them to the views is left wholly to the subclass that implements setModel and
 * setPresenter.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.LoadMoreObservable;

/**
 * Abstract; only the listed views are kept as fields.
 */
public abstract class SwipeListBinding3 extends ViewDataBinding {
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected SwipeListBinding3(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                final int _localFieldCount, @NonNull final ImageView addAccountIcon,
                                @NonNull final LinearLayout listContainer, @NonNull final RecyclerView recyclerView,
                                @NonNull final RelativeLayout rootLayout, @NonNull final SwipeRefreshLayout refreshLayout,
                                @NonNull final TextView titleText, @NonNull final TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Marked nullable, so an implementation has to accept a call with no model.
     */
    public abstract void setModel(@Nullable LoadMoreObservable model);

    public abstract void setPresenter(@Nullable ClickGuard presenter);
}
