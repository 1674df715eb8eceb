/*
 * An immutable pair of cart id and item id. Both constructor arguments are checked, and a null for
 * either one throws before any field is set.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickUnlockCart {
    private final String cartId;
    private final String itemId;

    public BackClickUnlockCart(final String cartId, final String itemId) {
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
