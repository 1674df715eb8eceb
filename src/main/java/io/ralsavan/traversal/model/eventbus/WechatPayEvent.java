/*
 * Holds an int error code that setErrorCode can overwrite after construction. The value is stored
 * without any range check.
 */
package io.ralsavan.traversal.model.eventbus;

public final class WechatPayEvent {
    private int errorCode;

    public WechatPayEvent(final int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }
}
