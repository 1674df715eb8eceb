/*
 * Binds a pull-to-refresh list with header and footer layouts, a RecyclerView, its
 * SwipeRefreshLayout and an empty-state text, all exposed as final fields. setListState is the
 * abstract entry point for the LoadMoreObservable held in mState.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.ui.base.LoadMoreObservable;

public abstract class SwipeListBinding2 extends ViewDataBinding {
  public final LinearLayout header;

  public final LinearLayout footer;

  public final RecyclerView list;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView emptyText;

  /**
   * Named mState although its setter is setListState, so any code that reads the variable by name
   * must use mState.
   */
  protected LoadMoreObservable mState;

  protected SwipeListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, LinearLayout footer, RecyclerView list,
      SwipeRefreshLayout swipeRefresh, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.footer = footer;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
  }

  public abstract void setListState(LoadMoreObservable listState);
}
