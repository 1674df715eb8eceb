/*
 * Returns the cart items and the shipment details after cart shipments are updated, read from the
 * JSON keys cart_items and shipment; the constructor requires both.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCartShipmentsResponse {
    @Expose
    @SerializedName("cart_items")
    private final List<CartInfoResponse.CartItemData> cartItems;
    @Expose
    @SerializedName("shipment")
    private final ApplyVisaDeliveryInfo shipment;

    public UpdateCartShipmentsResponse(List<CartInfoResponse.CartItemData> cartItems, ApplyVisaDeliveryInfo shipment) {
        // Both checks run before assignment, so a null list or a null shipment throws and no
        // object is built.
        Intrinsics.checkNotNullParameter(cartItems, "cartItems");
        Intrinsics.checkNotNullParameter(shipment, "shipment");
        this.cartItems = cartItems;
        this.shipment = shipment;
    }

    public final List<CartInfoResponse.CartItemData> getCartItems() {
        return this.cartItems;
    }

    public final ApplyVisaDeliveryInfo getShipment() {
        return this.shipment;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public UpdateCartShipmentsResponse(List cartItems, ApplyVisaDeliveryInfo shipment, int mask, DefaultConstructorMarker marker) {
        // Only cartItems has a default: mask 1 substitutes a new empty ArrayList. Shipment has no
        // bit, so a null shipment still fails the check.
        this((mask & 1) != 0 ? new ArrayList() : cartItems, shipment);
    }
}
