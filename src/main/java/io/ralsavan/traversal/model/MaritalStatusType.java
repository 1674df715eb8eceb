/*
 * Maps the two stored marital codes, "Single" and "Married", to localized display strings and back
 * through one shared instance; both arrays list single first, so their indexes line up.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;

public final class MaritalStatusType {
    public static final MaritalStatusType INSTANCE = new MaritalStatusType();
    private static String MARRIED = "Married";
    private static String SINGLE = "Single";

    private MaritalStatusType() {
    }

    public final String[] getDisplayStringArray() {
        return new String[]{getSINGLE_DISPLAY(), getMARRIED_DISPLAY()};
    }

    /**
     * Anything other than the married code, including null or an unknown value, shows as the
     * single display string.
     */
    public final String getDisplayValue(String str) {
        if (Intrinsics.areEqual(str, SINGLE)) {
            return getSINGLE_DISPLAY();
        }
        return Intrinsics.areEqual(str, MARRIED) ? getMARRIED_DISPLAY() : getSINGLE_DISPLAY();
    }

    public final String getMARRIED() {
        return MARRIED;
    }

    public final String getMARRIED_DISPLAY() {
        return TraversalApp.localizedString("married");
    }

    public final String getSINGLE() {
        return SINGLE;
    }

    public final String getSINGLE_DISPLAY() {
        return TraversalApp.localizedString("single");
    }

    public final String[] getStringArray() {
        return new String[]{SINGLE, MARRIED};
    }

    /**
     * Matches against the current localized strings; a display value that matches neither falls
     * back to the single code.
     */
    public final String getStringCode(String str) {
        if (Intrinsics.areEqual(str, getSINGLE_DISPLAY())) {
            return SINGLE;
        }
        if (Intrinsics.areEqual(str, getMARRIED_DISPLAY())) {
            return MARRIED;
        }
        return SINGLE;
    }
}
