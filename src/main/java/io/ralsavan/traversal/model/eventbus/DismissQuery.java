/*
 * Carries two independent boolean flags, fromPods and fromScreening, both fixed at construction.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DismissQuery {
    private final boolean fromPods;
    private final boolean fromScreening;

    public DismissQuery() {
        // Mask 3 sets both default bits, so both flags come out false.
        this(false, false, 3, null);
    }

    public DismissQuery(final boolean fromPods, final boolean fromScreening) {
        this.fromPods = fromPods;
        this.fromScreening = fromScreening;
    }

    public DismissQuery(final boolean fromPods, final boolean fromScreening, final int mask, final DefaultConstructorMarker marker) {
        // Bit 1 forces fromPods to false and bit 2 forces fromScreening to false. With a mask of 2
        // alone, the given fromPods is kept and fromScreening becomes false.
        this((mask & 0x1) != 0x0 ? false : fromPods, (mask & 0x2) != 0x0 ? false : fromScreening);
    }

    public final boolean getFromPods() {
        return this.fromPods;
    }

    public final boolean getFromScreening() {
        return this.fromScreening;
    }
}
