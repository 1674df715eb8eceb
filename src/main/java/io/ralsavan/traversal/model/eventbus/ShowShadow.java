/*
 * Carries one boolean, isShow, fixed at construction and read through isShow().
 */
package io.ralsavan.traversal.model.eventbus;

public final class ShowShadow {
    private final boolean isShow;

    public ShowShadow(final boolean isShow) {
        this.isShow = isShow;
    }

    public final boolean isShow() {
        return this.isShow;
    }
}
