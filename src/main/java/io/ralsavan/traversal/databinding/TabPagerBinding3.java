/*
 * Base binding for a tabbed pager screen holding a ViewPager2, a TabLayout, their container, a
 * divider and a title, plus an abstract setPresenter that takes a ClickGuard. The constructor
 * drops overlayLayout, and no bindable field backs the presenter here, so storing it is left to a
 * subclass.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class TabPagerBinding3 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  protected TabPagerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout tabContainer, ViewPager2 pager, RelativeLayout overlayLayout,
      TabLayout tabLayout, View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.divider = divider;
    this.title = title;
  }

  public abstract void setPresenter(@Nullable ClickGuard presenter);
}
