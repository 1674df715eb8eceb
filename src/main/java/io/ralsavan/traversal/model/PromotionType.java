/*
 * Names the two promotion kinds as strings: a fixed amount or a percentage.
 */
package io.ralsavan.traversal.model;

public final class PromotionType {
    public static final String AMOUNT = "AMOUNT";
    public static final String PERCENTAGE = "PERCENTAGE";
    public static final PromotionType INSTANCE = new PromotionType();

    private PromotionType() {
    }
}
