/*
 * Holds the views of a refreshable list screen, with a RecyclerView inside a SwipeRefreshLayout
 * and separate empty, loading and overlay views. It declares setters for a click guard, a loading
 * flag and a load-more list state, which a concrete subclass implements. The view fields are fixed
 * at construction and never reassigned.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.LoadMoreObservable;

public abstract class BookingListBinding extends ViewDataBinding {
  public final Button button;

  public final TextView titleText;

  public final LinearLayout container;

  public final View divider;

  public final RecyclerView recyclerView;

  public final RelativeLayout emptyView;

  public final RelativeLayout loadingView;

  public final SwipeRefreshLayout refreshLayout;

  public final View overlay;

  public final TextView subtitleText;

  public final TextView footerText;

  protected ClickGuard viewModel;

  /**
   * LoadMoreObservable slot for the list; no getter is declared, so only subclasses read it.
   */
  protected LoadMoreObservable travelerList;

  /**
   * Each kept argument is assigned once to its same-named final field; no argument is checked, so
   * a null view leaves that field null.
   */
  protected BookingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView titleText, LinearLayout container, ImageView icon, View divider,
      RecyclerView recyclerView, RelativeLayout emptyView, RelativeLayout loadingView,
      SwipeRefreshLayout refreshLayout, View overlay, TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleText = titleText;
    this.container = container;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.overlay = overlay;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(ClickGuard viewModel);

  /**
   * Takes a primitive boolean, so a caller cannot pass null to clear the loading state.
   */
  public abstract void setLoading(boolean loading);

  public abstract void setListState(LoadMoreObservable listState);
}
