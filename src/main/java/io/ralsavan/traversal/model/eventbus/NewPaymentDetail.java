package io.ralsavan.traversal.model.eventbus;

import l.c0.d.j_2;

public final class NewPaymentDetail {
    private final String cartId;

    /**
     * Carries only the cart id, which is final once set.
     */
    public NewPaymentDetail(final String cartId) {
        j_2.f(cartId, "cartId");
        this.cartId = cartId;
    }

    public final String getCartId() {
        return this.cartId;
    }
}
