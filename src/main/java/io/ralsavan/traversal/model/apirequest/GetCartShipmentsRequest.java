/*
 * Wraps a single cart id; the constructor throws on null and the field is final.
 */
package io.ralsavan.traversal.model.apirequest;

import kotlin.jvm.internal.Intrinsics;

public final class GetCartShipmentsRequest {
    private final String cartId;

    public GetCartShipmentsRequest(String cartId){
        super();
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        this.cartId = cartId;
    }

    public final String getCartId() {
        return cartId;
    }
}
