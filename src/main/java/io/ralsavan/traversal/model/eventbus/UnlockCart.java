package io.ralsavan.traversal.model.eventbus;

import l.c0.d.j_2;

public final class UnlockCart {
    private final String cartId;
    private final String itemId;

    /**
     * Same fields as BackClickUnlockCart; both ids are final and set only here.
     */
    public UnlockCart(final String cartId, final String itemId) {
        j_2.f(cartId, "cartId");
        j_2.f(itemId, "itemId");
        this.cartId = cartId;
        this.itemId = itemId;
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final String getItemId() {
        return this.itemId;
    }
}
