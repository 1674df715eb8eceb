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

  protected LoadMoreObservable mState;

  /**
   * inputLayout is stored as list and emptyList as emptyText. All five views are kept.
   */
  protected SwipeListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, LinearLayout footer, RecyclerView inputLayout,
      SwipeRefreshLayout swipeRefresh, TextView emptyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.footer = footer;
    this.list = inputLayout;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyList;
  }

  /**
   * The setter is named for listState, but the field it relates to is mState. No getter is
   * declared.
   */
  public abstract void setListState(LoadMoreObservable listState);
}
