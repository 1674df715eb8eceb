/*
 * Payment history states, each paired with the lowercase string given in its constructor;
 * COMPLETED maps to "success", not "completed".
 */
package io.ralsavan.traversal.model;

public enum PaymentHistoryType {
    COMPLETED("success"),
    PENDING("pending"),
    FAILED("failed"),
    CLOSED("closed");

    private final String value;

    PaymentHistoryType(String value) {
        this.value = value;

    }

    public final String getValue() {
        return this.value;
    }
}
