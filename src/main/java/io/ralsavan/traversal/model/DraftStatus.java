/*
 * Holds the status strings "draft", "in-cart" and "submit" in a singleton whose getters read
 * static fields that the static block sets when the class loads.
 */
package io.ralsavan.traversal.model;

public final class DraftStatus {
    public static final DraftStatus INSTANCE = new DraftStatus();
    private static String DRAFT;
    private static String SUBMIT;
    private static String IN_CART;

    private DraftStatus() {
    }

    public final String getDRAFT() {
        return DRAFT;
    }

    public final String getIN_CART() {
        return IN_CART;
    }

    public final String getSUBMIT() {
        return SUBMIT;
    }

    static {
        DRAFT = "draft";
        IN_CART = "in-cart";
        SUBMIT = "submit";
        DRAFT = "draft";
        SUBMIT = "submit";
        IN_CART = "in-cart";
    }
}
