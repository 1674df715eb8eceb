package io.ralsavan.traversal.model.eventbus;

import io.ralsavan.traversal.model.OrdersType;

import l.c0.d.j_2;

public final class SetOrdersType {
    private final OrdersType type;

    /**
     * type is final; any OrdersType constant is accepted.
     */
    public SetOrdersType(final OrdersType type) {
        j_2.f(type, "type");
        this.type = type;
    }

    public final OrdersType getType() {
        return this.type;
    }
}
