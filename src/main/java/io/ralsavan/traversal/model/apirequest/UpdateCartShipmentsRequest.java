/*
 * Pairs a cart item with its shipment details as the cart_item and shipment JSON fields, plus a
 * cart id that carries no Gson annotations. The constructor throws if any of its three arguments
 * is null. Because every field is final, an instance keeps non-null values for its whole life.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCartShipmentsRequest {
    private final String cartId;
    @Expose
    @SerializedName("cart_item")
    private final CartInfoResponse.CartItemData cartItems;
    @Expose
    @SerializedName("shipment")
    private final ApplyVisaDeliveryInfo shipment;

    public UpdateCartShipmentsRequest(String cartId, CartInfoResponse.CartItemData cartItems, ApplyVisaDeliveryInfo shipment) {
        Intrinsics.checkParameterIsNotNull(cartId, "cartId");
        Intrinsics.checkParameterIsNotNull(cartItems, "cartItems");
        Intrinsics.checkParameterIsNotNull(shipment, "shipment");
        this.cartId = cartId;
        this.cartItems = cartItems;
        this.shipment = shipment;
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final CartInfoResponse.CartItemData getCartItems() {
        return this.cartItems;
    }

    public final ApplyVisaDeliveryInfo getShipment() {
        return this.shipment;
    }
}
