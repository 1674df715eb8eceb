/*
 * Gives a searchable list screen typed handles to a fast-scroll recycler list with an alphabet
 * index, a search view, a pull-to-refresh container and an empty-state view. It declares no
 * variables or setters, so any search, refresh or empty-state behaviour has to be driven through
 * these four fields by the code that owns this binding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import io.ralsavan.traversal.util.BaseSearchView;

/**
 * Abstract; a subclass builds it from an inflated layout and passes the views in.
 */
public abstract class IndexedListBinding extends ViewDataBinding {
    @NonNull
    public final IndexFastScrollRecyclerView indexedList;
    @NonNull
    public final BaseSearchView searchView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final View emptyView;

    protected IndexedListBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                 final int _localFieldCount, @NonNull final IndexFastScrollRecyclerView indexedList,
                                 @NonNull final RelativeLayout rootLayout, @NonNull final BaseSearchView searchView,
                                 @NonNull final View toolBarContainer,
                                 @NonNull final SwipeRefreshLayout refreshLayout, @NonNull final View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexedList = indexedList;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }
}
