package io.ralsavan.traversal;

/**
 * View ids some screens read from here instead of R: the toolbar inside a screen's toolbar
 * container.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int id_toolbar = R.id.toolbar;

    private ViewIds() {
    }
}
