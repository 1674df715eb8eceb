/*
 * Exposes the views of a cart summary: a checkbox, an item RecyclerView inside an items container,
 * a totals block with subtotal, discount, shipping, fees, total and currency texts, and a checkout
 * button. Setters for the view model, the summary response and the currency string are abstract
 * and left to a concrete subclass. The getters return the protected fields directly.
 * currencySymbol has a getter but no setter in this type, so only subclasses can change it.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class CartSummaryBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView icon;

  public final LinearLayout itemsContainer;

  public final LinearLayout totalsContainer;

  public final RecyclerView itemsList;

  public final Button checkoutButton;

  public final View divider;

  public final TextView subtotalText;

  public final TextView subtotalLabel;

  public final TextView discountText;

  public final TextView shippingText;

  public final TextView feesText;

  public final TextView totalText;

  public final TextView currencyText;

  public final TextView noteText;

  /**
   * Click guard variable; no getter is declared, so it is only reachable from subclasses.
   */
  protected ClickGuard viewModel;

  /**
   * Response object that getSummaryCart hands back; it is null until assigned.
   */
  protected GetSummaryCartResponse summaryCart;

  protected String currency;

  protected String currencySymbol;

  /**
   * Every field is final and assigned exactly once here, so a subclass must pass the views it
   * looked up in this parameter order.
   */
  protected CartSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView titleText, TextView subtitleText, ImageView icon,
      RelativeLayout summaryView, LinearLayout itemsContainer, LinearLayout rootView,
      LinearLayout container, LinearLayout totalsContainer, RecyclerView itemsList, Button checkoutButton,
      View divider, TextView subtotalText, TextView subtotalLabel, TextView discountText,
      TextView shippingText, TextView feesText, TextView totalText, TextView currencyText,
      TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.itemsContainer = itemsContainer;
    this.totalsContainer = totalsContainer;
    this.itemsList = itemsList;
    this.checkoutButton = checkoutButton;
    this.divider = divider;
    this.subtotalText = subtotalText;
    this.subtotalLabel = subtotalLabel;
    this.discountText = discountText;
    this.shippingText = shippingText;
    this.feesText = feesText;
    this.totalText = totalText;
    this.currencyText = currencyText;
    this.noteText = noteText;
  }

  public abstract void setViewModel(ClickGuard viewModel);

  public abstract void setSummaryCart(GetSummaryCartResponse summaryCart);

  /**
   * Returns the reference without copying, so changes made to the response through it also change
   * what the binding holds.
   */
  public GetSummaryCartResponse getSummaryCart() {
    return summaryCart;
  }

  public abstract void setCurrency(String currency);

  /**
   * Reads back the stored currency string, which is held apart from currencySymbol.
   */
  public String getCurrency() {
    return currency;
  }

  public String getCurrencySymbol() {
    return currencySymbol;
  }
}
