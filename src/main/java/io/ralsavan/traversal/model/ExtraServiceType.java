/*
 * Maps the extra service codes "fastlane" and "passport" to localized display text and back
 * through two parallel arrays in the same order. Unlike EntriesType, neither lookup checks for
 * null, and unmatched input returns an empty string instead of a default. FASTLANE and PASSPORT
 * are public and non-final, so any class can reassign them and change both lookups.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraServiceType {
    public static final ExtraServiceType INSTANCE = new ExtraServiceType();
    public static String FASTLANE;
    public static String PASSPORT;

    private ExtraServiceType() {
    }

    public final String[] getDisplayStringArray() {
        return new String[]{getFASTLANE_DISPLAY(), getPASSPORT_DISPLAY()};
    }

    public final String getDisplayValue(String type) {
        int length = getStringArray().length;
        for (int i = 0; i < length; i++) {
            // Intrinsics.areEqual tolerates null, so a null type matches nothing and the method
            // returns an empty string.
            if (Intrinsics.areEqual(type, getStringArray()[i])) {
                return getDisplayStringArray()[i];
            }
        }
        return "";
    }

    public final String getFASTLANE() {
        return FASTLANE;
    }

    public final String getFASTLANE_DISPLAY() {
        String localizedString = TraversalApp.localizedString("fastlane");
        Intrinsics.checkExpressionValueIsNotNull(localizedString, "TraversalApp.getStringLocalization(\"fastlane\")");
        return localizedString;
    }

    public final String getPASSPORT() {
        return PASSPORT;
    }

    public final String getPASSPORT_DISPLAY() {
        String localizedString = TraversalApp.localizedString("passport");
        Intrinsics.checkExpressionValueIsNotNull(localizedString, "TraversalApp.getStringLocalization(\"passport\")");
        return localizedString;
    }

    public final String[] getStringArray() {
        return new String[]{FASTLANE, PASSPORT};
    }

    public final String getStringCode(String display) {
        int length = getDisplayStringArray().length;
        for (int i = 0; i < length; i++) {
            // For example, the localized "passport" text is at index 1 and returns PASSPORT.
            if (Intrinsics.areEqual(display, getDisplayStringArray()[i])) {
                return getStringArray()[i];
            }
        }
        return "";
    }

    static {
        FASTLANE = "fastlane";
        PASSPORT = "passport";
        FASTLANE = "fastlane";
        PASSPORT = "passport";
    }
}
