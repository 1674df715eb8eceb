/*
 * Abstract base for a tabbed screen's binding. The constructor receives the pager, tab layout,
 * search view, toolbar and several texts, keeps tabContainer and tabTitle as public fields, and
 * declares a bindable ClickGuard presenter.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseSearchView;

public abstract class TabsBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TextView tabTitle;

  /**
   * No setter or getter is declared here, so only subclasses can assign it.
   */
  @Bindable
  protected ClickGuard mPresenter;

  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager,
      RelativeLayout tabTitleLayout, RelativeLayout tabContainer, TextView title,
      BaseSearchView searchView, TabLayout tabLayout, View toolBarContainer, TextView titleView,
      TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.tabTitle = tabTitle;
  }
}
