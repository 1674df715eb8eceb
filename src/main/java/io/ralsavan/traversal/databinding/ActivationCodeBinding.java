/*
 * Declares the binding surface for an activation-code screen: final view references captured once
 * at construction, plus abstract setters for a click handler, an activation request and a resend
 * request that a concrete subclass implements. Callers reach the views through the public fields
 * and supply data through the setters. Of the bound values, only the activation request can be
 * read back, through getActivationRequest.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apirequest.ActivationRequest;
import io.ralsavan.traversal.model.apirequest.ResendActivationCodeRequest;
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterClickHandler;

public abstract class ActivationCodeBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final Button resendButton;

  public final View divider;

  public final TextView timerText;

  public final TextView errorText;

  /**
   * Handler variable for the layout; it is protected, so only this class and its subclasses can
   * assign it.
   */
  protected RegisterClickHandler viewModel;

  protected ActivationRequest activationRequest;

  protected ActivationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, LinearLayout container, Button resendButton,
      LinearLayout rootView, View divider, TextView timerText, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.resendButton = resendButton;
    this.divider = divider;
    this.timerText = timerText;
    this.errorText = errorText;
  }

  public abstract void setViewModel(RegisterClickHandler viewModel);

  /**
   * Returns the stored request as is, which stays null until something assigns the field.
   */
  public ActivationRequest getActivationRequest() {
    return activationRequest;
  }

  public abstract void setActivationRequest(ActivationRequest activationRequest);

  public abstract void setResendRequest(ResendActivationCodeRequest resendRequest);
}
