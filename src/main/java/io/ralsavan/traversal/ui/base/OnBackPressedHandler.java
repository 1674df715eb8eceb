package io.ralsavan.traversal.ui.base;

public interface OnBackPressedHandler {
    /**
     * Both implementations shown return true once they have handled the press.
     */
    public boolean onBackPressed2();
}
