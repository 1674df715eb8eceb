/*
 * Carries an item count fixed at construction. No range is checked, so negative values pass
 * through unchanged.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateCartQuantity {
    private final int numOfItem;

    public UpdateCartQuantity() {
        // Mask 1 defaults numOfItem to 0, the same value already passed here.
        this(0, 1, null);
    }

    public UpdateCartQuantity(final int numOfItem) {
        this.numOfItem = numOfItem;
    }

    public UpdateCartQuantity(final int numOfItem, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0x0 ? 0 : numOfItem);
    }

    public final int getNumOfItem() {
        return this.numOfItem;
    }
}
