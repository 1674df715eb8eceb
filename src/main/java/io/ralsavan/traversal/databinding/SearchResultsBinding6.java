/*
 * Abstract binding base for a search results layout. It exposes a constraint layout, an image
 * view, a recycler view, a search view, an empty-state view and a text view as public final
 * fields. A click handler sits in the protected mHandler field behind the abstract setHandler.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseSearchView;

public abstract class SearchResultsBinding6 extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final BaseSearchView searchView;
    public final View emptyView;
    public final TextView textView;
    protected ClickGuard mHandler;

    /**
     * Of the nine view arguments, container, sortFilterEmptyView and trailingView are not kept.
     * The public emptyView field takes the emptyView argument, not sortFilterEmptyView, so callers
     * must pass them in this order.
     */
    protected SearchResultsBinding6(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout container, ConstraintLayout constraintLayout,
            ImageView imageView, RecyclerView recyclerView, BaseSearchView searchView,
            View sortFilterEmptyView, View emptyView, TextView textView, View trailingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.emptyView = emptyView;
        this.textView = textView;
    }

    public abstract void setHandler(ClickGuard handler);
}
