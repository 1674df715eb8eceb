/*
 * Shared sign constants; ProcessTimeType uses the minus to spot a range code.
 */
package io.ralsavan.traversal.model;

public final class Operation {
    public static final String MINUS = "-";
    public static final String PLUS = "+";
    public static final Operation INSTANCE = new Operation();

    private Operation() {
    }
}
