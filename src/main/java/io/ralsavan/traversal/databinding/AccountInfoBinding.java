/*
 * Abstract data binding holder for an account-info layout. It exposes the inflated views,
 * including the nested TextInputFormBinding and TextInputBinding2 holders, as final fields. The
 * bound AccountInformation and ClickGuard sit in protected fields, and a concrete subclass
 * implements the two setters.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class AccountInfoBinding extends ViewDataBinding {
  protected AccountInformation accountInformation;

  protected ClickGuard viewModel;

  public final ImageView avatar;

  public final RelativeLayout container;

  public final View divider;

  public final TextView footerText;

  public final TextInputBinding2 footerToggle;

  public final TextView subtitle;

  public final TextView title;

  public final TextInputFormBinding toolbar;

  public final TextInputBinding2 toggle;

  /**
   * ViewDataBinding receives the binding component, the root view and the number of locally
   * observed fields. The view arguments then follow their own order, not the field order above.
   */
  protected AccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, RelativeLayout container, RelativeLayout headerContainer, View divider,
      TextView title, TextInputFormBinding toolbar, TextInputBinding2 toggle, TextView subtitle,
      TextInputBinding2 footerToggle, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.divider = divider;
    this.title = title;
    this.toolbar = toolbar;
    this.toggle = toggle;
    this.subtitle = subtitle;
    this.footerToggle = footerToggle;
    this.footerText = footerText;
  }

  /**
   * Returns the protected field as it is. It stays null until something assigns it.
   */
  public AccountInformation getAccountInformation() {
    return accountInformation;
  }

  public abstract void setAccountInformation(AccountInformation accountInformation);

  public abstract void setViewModel(ClickGuard viewModel);
}
