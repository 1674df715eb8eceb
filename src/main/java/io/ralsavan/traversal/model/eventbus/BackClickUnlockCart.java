package io.ralsavan.traversal.model.eventbus;

import l.c0.d.j_2;

public final class BackClickUnlockCart {
    private final String cartId;
    private final String itemId;

    /**
     * Both ids are final, so the event cannot change after construction.
     */
    public BackClickUnlockCart(final String cartId, final String itemId) {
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
