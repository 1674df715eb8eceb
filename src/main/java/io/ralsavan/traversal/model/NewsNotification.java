/*
 * Carries one int count, fixed at construction and read through getNumber.
 */
package io.ralsavan.traversal.model;

public final class NewsNotification {
    private final int number;

    public NewsNotification(int i) {
        this.number = i;
    }

    public final int getNumber() {
        return this.number;
    }
}
