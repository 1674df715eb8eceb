/*
 * Abstract binding holder for the email sign-in screen. It exposes the login Button, close icon,
 * logo, the nested TextInputFormBinding toolbar and the CredentialInputBinding email row, plus the
 * title, subtitle, forgot-password, sign-up and footer texts. It is bound to a
 * LoginWithEmailFragment2 presenter and a LoginRequest. A subclass implements their setters and
 * the onCloseClick and onLoginClick handlers, each of which takes the tapped View.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apirequest.LoginRequest;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment2;

public abstract class SignInBinding extends ViewDataBinding {
  public final Button loginButton;

  public final ImageView closeIcon;

  public final TextInputFormBinding toolbar;

  public final CredentialInputBinding emailRow;

  public final TextView footerText;

  public final TextView forgotPassword;

  public final ImageView logo;

  public final ScrollView scroll;

  public final TextView signUpText;

  public final TextView subtitle;

  public final TextView title;

  protected LoginWithEmailFragment2 presenter;

  protected LoginRequest request;

  /**
   * The base constructor receives the component, root view and observed field count. Each view
   * reference is then assigned from its positional argument in the signature's order.
   */
  protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView logo, TextView subtitle, ImageView closeIcon, ImageView helpIcon,
      TextInputFormBinding toolbar, CredentialInputBinding emailRow, LinearLayout contentContainer,
      ScrollView scroll, LinearLayout buttonContainer, Button loginButton, TextView forgotPassword,
      TextView signUpText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.logo = logo;
    this.subtitle = subtitle;
    this.closeIcon = closeIcon;
    this.toolbar = toolbar;
    this.emailRow = emailRow;
    this.scroll = scroll;
    this.loginButton = loginButton;
    this.forgotPassword = forgotPassword;
    this.signUpText = signUpText;
    this.footerText = footerText;
  }

  public abstract void onCloseClick(View view);

  public abstract void onLoginClick(View view);

  public abstract void setPresenter(LoginWithEmailFragment2 presenter);

  public abstract void setRequest(LoginRequest request);

  /**
   * Returns the request field as stored. It is null until something assigns it.
   */
  public LoginRequest getRequest() {
    return request;
  }
}
