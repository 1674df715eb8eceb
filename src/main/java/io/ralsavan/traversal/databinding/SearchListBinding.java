/*
 * Base binding for a searchable list screen. It exposes a RecyclerView, a search view, a
 * pull-to-refresh layout, an empty-state view and a status text as public final fields, and it has
 * no variables.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.util.BaseSearchView;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseSearchView searchView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView statusText;

  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RelativeLayout headerLayout, BaseSearchView searchView,
      View dividerView, SwipeRefreshLayout refreshLayout, View emptyView, TextView statusText) {
    // Each stored field is assigned from the argument of the same name, so the subclass must pass
    // views in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.statusText = statusText;
  }
}
