/*
 * Base binding for a group of eight PresenterActionBinding rows with an icon, a divider, a title
 * and a subtitle. It has one bindable ClickGuard, whose abstract setter a subclass implements. The
 * action rows are nested bindings, so callers reach each row's own views and variables through
 * these fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class SelectGroupBinding extends ViewDataBinding {
  @NonNull
  public final PresenterActionBinding firstAction;

  @NonNull
  public final PresenterActionBinding secondAction;

  @NonNull
  public final PresenterActionBinding thirdAction;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PresenterActionBinding fourthAction;

  @NonNull
  public final PresenterActionBinding fifthAction;

  @NonNull
  public final PresenterActionBinding sixthAction;

  @NonNull
  public final View divider;

  @NonNull
  public final PresenterActionBinding seventhAction;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PresenterActionBinding eighthAction;

  /**
   * status can only be set through the abstract setStatus; no getter is declared here.
   */
  @Bindable
  protected ClickGuard status;

  /**
   * Parameters are not grouped by kind: the icon sits between the third and fourth actions, and
   * the container between the sixth action and the divider. The container is accepted but not
   * stored.
   */
  protected SelectGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PresenterActionBinding firstAction, PresenterActionBinding secondAction,
      PresenterActionBinding thirdAction, ImageView icon,
      PresenterActionBinding fourthAction, PresenterActionBinding fifthAction,
      PresenterActionBinding sixthAction, RelativeLayout container, View divider,
      PresenterActionBinding seventhAction, TextView titleText, TextView subtitleText,
      PresenterActionBinding eighthAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.icon = icon;
    this.fourthAction = fourthAction;
    this.fifthAction = fifthAction;
    this.sixthAction = sixthAction;
    this.divider = divider;
    this.seventhAction = seventhAction;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.eighthAction = eighthAction;
  }

  public abstract void setStatus(@Nullable ClickGuard status);
}
