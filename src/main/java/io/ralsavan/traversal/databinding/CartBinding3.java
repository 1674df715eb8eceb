/*
 * Declares an abstract cart binding whose constructor hands the component, root and observable
 * field count to ViewDataBinding, then keeps the checkout button, two containers and six text
 * views. The bound CartInfoResponse lives in mCartInfo. Reads go through getCartInfo, and writes
 * go through the abstract setCartInfo, so each concrete binding decides how a new cart marks its
 * views for rebinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;

public abstract class CartBinding3 extends ViewDataBinding {
  protected CartBinding3(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button checkoutButton, @NonNull RelativeLayout cartContainer,
      @NonNull LinearLayout itemsContainer, @NonNull RelativeLayout summaryContainer,
      @NonNull TextView subtotalText, @NonNull TextView taxText, @NonNull TextView totalText,
      @NonNull TextView discountText, @NonNull TextView shippingText,
      @NonNull TextView grandTotalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutButton = checkoutButton;
    this.cartContainer = cartContainer;
    this.itemsContainer = itemsContainer;
    this.subtotalText = subtotalText;
    this.taxText = taxText;
    this.totalText = totalText;
    this.discountText = discountText;
    this.shippingText = shippingText;
    this.grandTotalText = grandTotalText;
  }

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final RelativeLayout cartContainer;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView grandTotalText;

  /**
   * Null until a subclass sets it, so getCartInfo returns null before the first setCartInfo and
   * callers must handle that.
   */
  @Nullable
  protected CartInfoResponse mCartInfo;

  @Nullable
  public CartInfoResponse getCartInfo() {
    return mCartInfo;
  }

  public abstract void setCartInfo(@Nullable CartInfoResponse cartInfo);
}
