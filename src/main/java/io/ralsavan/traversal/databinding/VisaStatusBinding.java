/*
 * Base binding for a visa status card that takes sixteen views but keeps only four TextViews:
 * title, date, country and status. It also declares a bindable VisaStatusResponse with no setter
 * or getter here, so filling the texts from that response is left to a subclass.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse;

public abstract class VisaStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView countryView;

  @NonNull
  public final TextView statusView;

  /**
   * Protected so a subclass can assign the response it binds.
   */
  @Bindable
  protected VisaStatusResponse visaStatus;

  protected VisaStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView icon, LinearLayout layout,
      LinearLayout backgroundView, RelativeLayout innerBackgroundView,
      LinearLayout content, ConstraintLayout container,
      RelativeLayout footerLayout, View divider, TextView fileText, TextView titleView,
      TextView dateView, TextView countryView, TextView unitText, TextView statusView,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dateView = dateView;
    this.countryView = countryView;
    this.statusView = statusView;
  }
}
