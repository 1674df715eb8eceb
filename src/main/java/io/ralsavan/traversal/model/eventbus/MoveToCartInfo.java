/*
 * Carries a nullable Boolean unlockCart. The one-argument constructor stores a null argument as
 * is.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MoveToCartInfo {
    private final Boolean unlockCart;

    public MoveToCartInfo() {
        // Mask 1 substitutes Boolean.FALSE, so this default instance holds false rather than null.
        this(null, 1, null);
    }

    public MoveToCartInfo(final Boolean unlockCart) {
        this.unlockCart = unlockCart;
    }

    public MoveToCartInfo(final Boolean unlockCart, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0x0 ? Boolean.FALSE : unlockCart);
    }

    public final Boolean getUnlockCart() {
        return this.unlockCart;
    }
}
