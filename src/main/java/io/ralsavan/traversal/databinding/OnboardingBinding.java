/*
 * Binds an onboarding pager screen. The constructor exposes the skip button, page indicator and
 * ViewPager, and setPage is the abstract entry point for the OnboardingSkipHandler held in mPage.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import io.ralsavan.traversal.ui.onboarding.OnboardingSkipHandler;

public abstract class OnboardingBinding extends ViewDataBinding {
  public final Button skipButton;

  public final PageIndicatorView indicator;

  public final ViewPager pager;

  protected OnboardingSkipHandler mPage;

  protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RelativeLayout buttonPanelStyle, PageIndicatorView indicator,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The first view argument, button, is exposed as skipButton.
    this.skipButton = button;
    this.indicator = indicator;
    this.pager = pager;
  }

  public abstract void setPage(OnboardingSkipHandler page);
}
