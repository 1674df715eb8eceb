/*
 * Carries one OrdersType value fixed at construction. A null type throws, so getType never returns
 * null.
 */
package io.ralsavan.traversal.model.eventbus;

import io.ralsavan.traversal.model.OrdersType;

import kotlin.jvm.internal.Intrinsics;

public final class SetOrdersType {
    private final OrdersType type;

    public SetOrdersType(final OrdersType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    public final OrdersType getType() {
        return this.type;
    }
}
