/*
 * An immutable cart id and item id pair. Each argument is checked in order, cartId first, and a
 * null throws before either field is stored.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockCart {
    private final String cartId;
    private final String itemId;

    public UnlockCart(final String cartId, final String itemId) {
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        Intrinsics.checkNotNullParameter(itemId, "itemId");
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
