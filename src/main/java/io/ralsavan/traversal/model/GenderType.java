/*
 * Singleton translating between the stored gender codes M and F and their localized display
 * labels. getStringArray and getDisplayStringArray are index-aligned. getDisplayValue finds the
 * code's position in one array and returns the element at that position in the other, and
 * getStringCode does the reverse. Both return an empty string when nothing matches.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import java.util.Objects;

public final class GenderType {
    public static final GenderType INSTANCE = new GenderType();
    private static String MALE = "M";
    private static String FEMALE = "F";

    private GenderType() {}

    public final String getMALE() {
        return MALE;
    }

    public final String getFEMALE() {
        return FEMALE;
    }

    public final String[] getStringArray() {
        return new String[]{MALE, FEMALE};
    }

    /**
     * Labels are fetched again on every call rather than cached.
     */
    public final String[] getDisplayStringArray() {
        return new String[]{TraversalApp.getStringLocalization("M"), TraversalApp.getStringLocalization("F")};
    }

    public final String getDisplayValue(String value) {
        // For value "F" the match is at index 1, so the second localized label is returned.
        for (int i = 0; i < getStringArray().length; i++) {
            if (Objects.equals(value, getStringArray()[i])) {
                return getDisplayStringArray()[i];
            }
        }
        return "";
    }

    public final String getStringCode(String type) {
        for (int i = 0; i < getDisplayStringArray().length; i++) {
            if (Objects.equals(type, getDisplayStringArray()[i])) {
                return getStringArray()[i];
            }
        }
        return "";
    }
}
