/*
 * Binding base for a cart row. It keeps public references to two layouts and twelve text views,
 * and declares setters for the bound cart item and a selection flag, which a concrete subclass
 * implements. The getter reads the protected item field that a subclass is expected to fill.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;

public abstract class CartItemBinding extends ViewDataBinding {
    public final LinearLayout itemLayout;
    public final LinearLayout detailLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView quantityText;
    public final TextView priceText;
    public final TextView totalText;
    public final TextView discountText;
    public final TextView taxText;
    public final TextView shippingText;
    public final TextView serviceText;
    public final TextView insuranceText;
    public final TextView promoText;
    public final TextView remarksText;
    /**
     * Stays null until a subclass setter assigns it, and getCartItem returns exactly this field.
     */
    protected CartInfoResponse.CartItemData cartItem;
    /**
     * A boxed Boolean, so besides true and false it can be null, which is its value before any
     * setter runs.
     */
    protected Boolean selectedFlag;

    protected CartItemBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout itemLayout, LinearLayout detailLayout, LinearLayout cancelLayout,
            RelativeLayout termsLayout, TextView titleText, TextView subtitleText,
            TextView quantityText, TextView priceText, TextView totalText, TextView discountText,
            TextView taxText, TextView shippingText, TextView serviceText, TextView insuranceText,
            TextView promoText, TextView remarksText) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.quantityText = quantityText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.shippingText = shippingText;
        this.serviceText = serviceText;
        this.insuranceText = insuranceText;
        this.promoText = promoText;
        this.remarksText = remarksText;
    }

    /**
     * Abstract: the implementing subclass decides how the item reaches the views, and when.
     */
    public abstract void setCartItem(CartInfoResponse.CartItemData cartItem);

    /**
     * Returns the stored reference itself, so changes made through it affect the same object this
     * binding holds.
     */
    public CartInfoResponse.CartItemData getCartItem() {
        return cartItem;
    }

    public abstract void setSelectedFlag(Boolean selectedFlag);
}
