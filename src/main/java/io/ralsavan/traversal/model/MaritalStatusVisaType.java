/*
 * Converts between five lowercase marital codes used for visas and their localized display strings
 * through one shared instance. getStringArray and getDisplayStringArray are parallel arrays, so
 * index i in one matches index i in the other, and their orders must change together.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.collections.ArraysKt;

public final class MaritalStatusVisaType {
    public static final MaritalStatusVisaType INSTANCE = new MaritalStatusVisaType();
    private static String DIVORCED = "divorced";
    private static String MARRIED = "married";
    private static String SINGLE = "single";
    private static String WIDOW = "widow";
    private static String WIDOWER = "widower";

    private MaritalStatusVisaType() {
    }

    public final String getDIVORCED() {
        return DIVORCED;
    }

    public final String getDIVORCED_DISPLAY() {
        return TraversalApp.localizedString("divorced");
    }

    public final String[] getDisplayStringArray() {
        return new String[]{getSINGLE_DISPLAY(), getMARRIED_DISPLAY(), getDIVORCED_DISPLAY(), getWIDOW_DISPLAY(), getWIDOWER_DISPLAY()};
    }

    /**
     * indexOf gives -1 for an unknown or null code, and getOrNull turns that into null, so the
     * result is then "". For example, "widow" sits at index 3 and returns the widow display
     * string.
     */
    public final String getDisplayValue(String str) {
        String u = ArraysKt.getOrNull(getDisplayStringArray(), ArraysKt.indexOf(getStringArray(), str));
        return u != null ? u : "";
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
        return new String[]{SINGLE, MARRIED, DIVORCED, WIDOW, WIDOWER};
    }

    /**
     * Runs the same lookup in the other direction, against freshly localized strings, and returns
     * "" when nothing matches.
     */
    public final String getStringCode(String str) {
        String u = ArraysKt.getOrNull(getStringArray(), ArraysKt.indexOf(getDisplayStringArray(), str));
        return u != null ? u : "";
    }

    public final String getWIDOW() {
        return WIDOW;
    }

    public final String getWIDOWER() {
        return WIDOWER;
    }

    public final String getWIDOWER_DISPLAY() {
        return TraversalApp.localizedString("widower");
    }

    public final String getWIDOW_DISPLAY() {
        return TraversalApp.localizedString("widow");
    }
}
