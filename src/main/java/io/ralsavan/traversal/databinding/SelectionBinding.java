/*
 * Abstract binding holder for a layout with title, subtitle and footer TextViews, an icon, a
 * divider, submit and cancel Buttons, and a nested TextPairBinding footer. Its only bound variable
 * is a ClickGuard, set through the abstract setViewModel and read back through getViewModel.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class SelectionBinding extends ViewDataBinding {
  protected ClickGuard viewModel;

  public final Button cancelButton;

  public final View divider;

  public final TextView footerText;

  public final TextPairBinding footer;

  public final ImageView icon;

  public final Button submitButton;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The base constructor first gets the component, root view and observed field count. The views
   * are then assigned from positional arguments, so argument order matters.
   */
  protected SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextView titleText, TextView subtitleText, LinearLayout container,
      ImageView icon, TextView footerText, Button cancelButton, View divider, TextPairBinding footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.footerText = footerText;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.footer = footer;
  }

  public abstract void setViewModel(ClickGuard viewModel);

  /**
   * Returns the field as stored, which is null before any assignment.
   */
  public ClickGuard getViewModel() {
    return viewModel;
  }
}
