/*
 * Abstract base for a binding that exposes a submit button, its container and title and subtitle
 * texts, and holds a bindable ClickGuard handler and a text string. Subclasses implement both
 * setters; only the handler has a getter here.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ProfileEditBinding extends ViewDataBinding {

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected ClickGuard mHandler;

  @Bindable
  protected String mText;

  protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, RelativeLayout container, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setHandler(@Nullable ClickGuard handler);

  /**
   * Returns mHandler as it stands now, which is null until a subclass stores one.
   */
  @Nullable
  public ClickGuard getHandler() {
    return mHandler;
  }

  public abstract void setText(@Nullable String text);
}
