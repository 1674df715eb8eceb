/*
 * Describes checking out a cart: a cart id plus a currency and the selected items, the last two
 * written to JSON under currency and items_selected. The item selection is a single string here,
 * not a list.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckOutPackageRequest {

    /**
     * Carries no Gson annotations, unlike the other two fields.
     */
    private final String cartId;

    @Expose
    @SerializedName("currency")
    private final String currency;

    @Expose
    @SerializedName("items_selected")
    private final String item;

    public CheckOutPackageRequest() {
        // Mask 7 sets all three bits, so every field starts null.
        this(null, null, null, 7, null);
    }

    public CheckOutPackageRequest(String cartId, String currency, String item) {
        this.cartId = cartId;
        this.currency = currency;
        this.item = item;
    }

    /**
     * Bits 1, 2 and 4 of mask null cartId, currency and item, in that order.
     */
    public /* synthetic */ CheckOutPackageRequest(String cartId, String currency, String item, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : cartId, (mask & 2) != 0 ? null : currency, (mask & 4) != 0 ? null : item);
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getItem() {
        return this.item;
    }
}
