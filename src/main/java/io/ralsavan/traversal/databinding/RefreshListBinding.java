/*
 * Exposes the views of a pull-to-refresh list: a RecyclerView in a SwipeRefreshLayout, an empty
 * view, title, subtitle, action and footer texts, and a button. It declares a click guard and a
 * cart summary response as variables, both set through abstract setters. The summary can be read
 * back through getSummaryCart, but the click guard has no getter.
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

import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final Button button;

  public final LinearLayout container;

  public final RelativeLayout emptyView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView actionText;

  public final TextView footerText;

  protected ClickGuard viewModel;

  protected GetSummaryCartResponse summaryCart;

  /**
   * Parameter names differ from the fields: titleView fills titleText and subtitleView fills
   * subtitleText.
   */
  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView icon, LinearLayout container, RelativeLayout emptyView,
      RecyclerView recyclerView, View overlay, View loadingView, SwipeRefreshLayout refreshLayout,
      TextView titleView, TextView subtitleView, TextView actionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleView;
    this.subtitleText = subtitleView;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(ClickGuard viewModel);

  public abstract void setSummaryCart(GetSummaryCartResponse summaryCart);

  /**
   * Returns the stored reference itself, which is null until assigned.
   */
  public GetSummaryCartResponse getSummaryCart() {
    return summaryCart;
  }
}
