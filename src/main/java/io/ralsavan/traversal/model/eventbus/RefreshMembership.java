/*
 * Carries a single isActive flag that cannot change after construction.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RefreshMembership {
    private final boolean isActive;

    public RefreshMembership() {
        // Mask 1 picks the default, which here is true. The no-argument form therefore reports
        // isActive true even though false is passed.
        this(false, 1, null);
    }

    public RefreshMembership(final boolean isActive) {
        this.isActive = isActive;
    }

    public RefreshMembership(final boolean isActive, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0x0 ? true : isActive);
    }

    public final boolean isActive() {
        return this.isActive;
    }
}
