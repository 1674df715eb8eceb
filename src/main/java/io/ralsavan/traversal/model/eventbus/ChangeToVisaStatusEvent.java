/*
 * Carries a success flag that setSuccess can still change after construction.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChangeToVisaStatusEvent {
    private boolean isSuccess;

    public ChangeToVisaStatusEvent() {
        // Mask 1 selects the default, so the no-argument form yields isSuccess false, the same
        // value passed here.
        this(false, 1, null);
    }

    public ChangeToVisaStatusEvent(final boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ChangeToVisaStatusEvent(final boolean isSuccess, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0x0 ? false : isSuccess);
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    public final void setSuccess(final boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
