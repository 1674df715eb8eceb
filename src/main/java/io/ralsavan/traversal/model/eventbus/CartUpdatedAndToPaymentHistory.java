/*
 * Wraps one cart id that is fixed at construction. Passing null throws from the not-null check.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.Intrinsics;

public final class CartUpdatedAndToPaymentHistory {
    private final String cartId;

    public CartUpdatedAndToPaymentHistory(final String cartId) {
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        this.cartId = cartId;
    }

    public final String getCartId() {
        return this.cartId;
    }
}
