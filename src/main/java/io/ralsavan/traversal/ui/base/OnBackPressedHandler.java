package io.ralsavan.traversal.ui.base;

public interface OnBackPressedHandler {
    /**
     * Both implementations shown return true once they have handled the press.
     */
    public default boolean onBackPressed2() {
        return onBackPressed();
    }

    /**
     * The same handler under its other name: each screen overrides one of the two.
     */
    public default boolean onBackPressed() {
        return onBackPressed2();
    }
}
