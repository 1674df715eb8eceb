/*
 * Carries a nullable Boolean named validation with the same defaulting as the plain application
 * form.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SavePassportApplication {
    private final Boolean validation;

    public SavePassportApplication() {
        // Mask 1 replaces the null argument with Boolean.FALSE. As a result, getValidation on a
        // default instance returns false, never null.
        this(null, 1, null);
    }

    public SavePassportApplication(final Boolean validation) {
        this.validation = validation;
    }

    public SavePassportApplication(final Boolean validation, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0x0 ? Boolean.FALSE : validation);
    }

    public final Boolean getValidation() {
        return this.validation;
    }
}
