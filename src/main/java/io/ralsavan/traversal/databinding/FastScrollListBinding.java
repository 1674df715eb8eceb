/*
 * Abstract binding base for a list screen with an indexed fast-scroll recycler view, a search
 * view, a swipe-to-refresh container and an empty-state view, each exposed as a public final
 * field. The constructor passes the component, root and local field count to ViewDataBinding and
 * then stores these four views. The emptyBas and itemsBas arguments are not kept in any field.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import io.ralsavan.traversal.util.BaseSearchView;

public abstract class FastScrollListBinding extends ViewDataBinding {
    public final IndexFastScrollRecyclerView fastScrollRecyclerView;
    public final BaseSearchView searchView;
    public final SwipeRefreshLayout swipeRefresh;
    public final View emptyView;

    protected FastScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emptyBas, IndexFastScrollRecyclerView fastScrollRecyclerView,
            RelativeLayout itemsBas, BaseSearchView searchView, SwipeRefreshLayout swipeRefresh, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fastScrollRecyclerView = fastScrollRecyclerView;
        this.searchView = searchView;
        this.swipeRefresh = swipeRefresh;
        this.emptyView = emptyView;
    }
}
