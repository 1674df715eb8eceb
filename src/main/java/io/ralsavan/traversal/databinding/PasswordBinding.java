/*
 * Abstract binding holder for a password form inside a ScrollView. It exposes three
 * CredentialInputBinding rows (email, password, confirmation), a submit Button, icons, a
 * separator, and title, body, link, error, hint and footer TextViews as final fields. The bound
 * Password and ClickGuard live in protected fields, and a concrete subclass implements setPassword
 * and setViewModel.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Password;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class PasswordBinding extends ViewDataBinding {
  protected Password password;

  protected ClickGuard viewModel;

  public final Button submit;

  public final CredentialInputBinding confirmRow;

  public final CredentialInputBinding emailRow;

  public final TextView errorText;

  public final TextView footerText;

  public final LinearLayout form;

  public final TextView hintText;

  public final ImageView helpIcon;

  public final ImageView leftIcon;

  public final TextView linkText;

  public final CredentialInputBinding passwordRow;

  public final ImageView rightIcon;

  public final TextView bodyText;

  public final View separator;

  public final ScrollView scroll;

  public final TextView titleText;

  /**
   * ViewDataBinding first gets the component, root view and observed field count. The view
   * arguments then arrive in their own order, not the field declaration order, so a caller passing
   * them by position must follow this signature exactly.
   */
  protected PasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CredentialInputBinding emailRow, ImageView leftIcon, ImageView rightIcon, ImageView helpIcon,
      LinearLayout form, CredentialInputBinding passwordRow, CredentialInputBinding confirmRow,
      ScrollView scroll, Button submit, View separator, TextView titleText, TextView bodyText,
      TextView linkText, TextView errorText, TextView hintText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailRow = emailRow;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.helpIcon = helpIcon;
    this.form = form;
    this.passwordRow = passwordRow;
    this.confirmRow = confirmRow;
    this.scroll = scroll;
    this.submit = submit;
    this.separator = separator;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.linkText = linkText;
    this.errorText = errorText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  /**
   * Returns the protected password field as it is. It is null until something assigns it.
   */
  public Password getPassword() {
    return password;
  }

  public abstract void setPassword(Password password);

  public abstract void setViewModel(ClickGuard viewModel);
}
