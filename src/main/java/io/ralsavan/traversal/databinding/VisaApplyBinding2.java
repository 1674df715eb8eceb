/*
 * Base binding for a visa application panel with two buttons, an icon, a title and an arrow icon,
 * all exposed as public final fields. It carries two variables, a ClickGuard and a
 * CreateVisaApplicationRequest. Subclasses implement the setters, and the getters return the
 * protected fields, which are null until assigned.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class VisaApplyBinding2 extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView arrowIcon;

  protected ClickGuard visaInfo;

  protected CreateVisaApplicationRequest request;

  protected VisaApplyBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, RelativeLayout containerLayout,
      ImageView iconView, RelativeLayout footerLayout, TextView titleView, ImageView arrowIcon,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.arrowIcon = arrowIcon;
  }

  /**
   * Abstract, and this class never writes visaInfo, so only a subclass setter or other code that
   * can reach the field fills it.
   */
  public abstract void setVisaInfo(@Nullable ClickGuard visaInfo);

  @Nullable
  public ClickGuard getVisaInfo() {
    return visaInfo;
  }

  public abstract void setRequest(@Nullable CreateVisaApplicationRequest request);

  /**
   * Returns the stored request object, or null if no request has been set.
   */
  @Nullable
  public CreateVisaApplicationRequest getRequest() {
    return request;
  }
}
