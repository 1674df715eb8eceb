/*
 * Abstract data-binding base for a searchable list screen. It exposes an alphabet-index
 * fast-scroll RecyclerView, a search view, a SwipeRefreshLayout and an empty-state view as public
 * final fields, set once after the first three constructor arguments go to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import io.ralsavan.traversal.util.BaseSearchView;

public abstract class SearchListMultipleFragmentBinding extends ViewDataBinding {
    @NonNull
    public final IndexFastScrollRecyclerView recyclerView;
    @NonNull
    public final BaseSearchView searchView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Typed as plain View, so without a cast callers can only use generic operations on it, such
     * as changing its visibility.
     */
    @NonNull
    public final View emptyView;

    protected SearchListMultipleFragmentBinding(Object localFieldId, View root, int localFieldCount, IndexFastScrollRecyclerView recyclerView, RelativeLayout parent, BaseSearchView searchView, SwipeRefreshLayout swipeRefreshLayout, View emptyView) {
        super(localFieldId, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyView = emptyView;
    }

}
