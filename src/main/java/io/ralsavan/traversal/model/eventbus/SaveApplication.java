/*
 * Carries a nullable Boolean named validation. The one-argument constructor keeps a null argument
 * unchanged.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SaveApplication {
    private final Boolean validation;

    public SaveApplication() {
        // Mask 1 substitutes Boolean.FALSE, so the no-argument instance holds false instead of the
        // null passed here.
        this(null, 1, null);
    }

    public SaveApplication(final Boolean validation) {
        this.validation = validation;
    }

    public SaveApplication(final Boolean validation, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0x0 ? Boolean.FALSE : validation);
    }

    public final Boolean getValidation() {
        return this.validation;
    }
}
