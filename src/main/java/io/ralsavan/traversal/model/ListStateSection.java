/*
 * Wraps one mutable list of integer states, which stays null unless a list is given.
 */
package io.ralsavan.traversal.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListStateSection {
    private List<Integer> States;

    public ListStateSection() {
        this(null, 1, null);
    }

    public ListStateSection(List<Integer> list) {
        this.States = list;
    }

    /**
     * When bit 0 of i is set, the list argument is ignored and null is stored; the no-argument
     * constructor passes 1.
     */
    public ListStateSection(List list, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : list);
    }

    public final List<Integer> getStates() {
        return this.States;
    }

    public final void setStates(List<Integer> list) {
        this.States = list;
    }
}
