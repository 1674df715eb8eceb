package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;

import java.util.ArrayList;
import java.util.List;

import l.c0.d.g_2;
import l.c0.d.j_2;

/**
 * Cart items paired with shipment info. Both constructor arguments go through the check call.
 */
public final class UpdateCartShipmentsResponse {
    @a
    @c("cart_items")
    private final List<CartInfoResponse.CartItemData> cartItems;
    @a
    @c("shipment")
    private final ApplyVisaDeliveryInfo shipment;

    public UpdateCartShipmentsResponse(List<CartInfoResponse.CartItemData> cartItems, ApplyVisaDeliveryInfo shipment) {
        j_2.f(cartItems, "cartItems");
        j_2.f(shipment, "shipment");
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
    public UpdateCartShipmentsResponse(List cartItems, ApplyVisaDeliveryInfo shipment, int mask, g_2 marker) {
        // Only bit 1 exists: it swaps in a new empty ArrayList for cartItems. Shipment has no
        // default and is always passed through.
        this((mask & 1) != 0 ? new ArrayList() : cartItems, shipment);
    }
}
