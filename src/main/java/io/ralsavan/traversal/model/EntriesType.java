/*
 * Maps the entry codes "single", "multiple" and "double" to localized display text and back, using
 * two parallel arrays in that same order. Display strings come from TraversalApp.localizedString
 * on every call rather than being cached. Unmatched input falls back to the single-entry code or
 * its display text.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;

public final class EntriesType {
    public static final EntriesType INSTANCE = new EntriesType();
    private static String SINGLE_ENTRY;
    private static String DOUBLE_ENTRY;
    private static String MULTIPLE_ENTRY;

    private EntriesType() {
    }

    public final String getDOUBLE_ENTRY() {
        return DOUBLE_ENTRY;
    }

    public final String getDOUBLE_ENTRY_DISPLAY() {
        String localizedString = TraversalApp.localizedString("double_entries");
        Intrinsics.checkExpressionValueIsNotNull(localizedString, "TraversalApp.getStringLo\u2026ization(\"double_entries\")");
        return localizedString;
    }

    public final String[] getDisplayStringArray() {
        // Order must match getStringArray index for index, since both lookups pair entries by
        // position.
        return new String[]{getSINGLE_ENTRY_DISPLAY(), getMULTIPLE_ENTRY_DISPLAY(), getDOUBLE_ENTRY_DISPLAY()};
    }

    /**
     * For example, "multiple" sits at index 1, so it returns getMULTIPLE_ENTRY_DISPLAY(); a code
     * matching none of the three returns the single-entry display.
     */
    public final String getDisplayValue(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        int length = getStringArray().length;
        for (int i = 0; i < length; i++) {
            if (Intrinsics.areEqual(type, getStringArray()[i])) {
                return getDisplayStringArray()[i];
            }
        }
        return getSINGLE_ENTRY_DISPLAY();
    }

    public final String getMULTIPLE_ENTRY() {
        return MULTIPLE_ENTRY;
    }

    public final String getMULTIPLE_ENTRY_DISPLAY() {
        String localizedString = TraversalApp.localizedString("multiple_entries");
        Intrinsics.checkExpressionValueIsNotNull(localizedString, "TraversalApp.getStringLo\u2026ation(\"multiple_entries\")");
        return localizedString;
    }

    public final String getSINGLE_ENTRY() {
        return SINGLE_ENTRY;
    }

    public final String getSINGLE_ENTRY_DISPLAY() {
        String localizedString = TraversalApp.localizedString("single_entry");
        Intrinsics.checkExpressionValueIsNotNull(localizedString, "TraversalApp.getStringLocalization(\"single_entry\")");
        return localizedString;
    }

    public final String[] getStringArray() {
        return new String[]{SINGLE_ENTRY, MULTIPLE_ENTRY, DOUBLE_ENTRY};
    }

    /**
     * Matches the exact localized text, so text from another language or with different spacing
     * falls back to "single".
     */
    public final String getStringCode(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        int length = getDisplayStringArray().length;
        for (int i = 0; i < length; i++) {
            // getDisplayStringArray is rebuilt on each pass, so every comparison calls the
            // localizer three times.
            if (Intrinsics.areEqual(type, getDisplayStringArray()[i])) {
                return getStringArray()[i];
            }
        }
        return SINGLE_ENTRY;
    }

    static {
        DOUBLE_ENTRY = "double";
        MULTIPLE_ENTRY = "multiple";
        SINGLE_ENTRY = "single";
        SINGLE_ENTRY = "single";
        DOUBLE_ENTRY = "double";
        MULTIPLE_ENTRY = "multiple";
    }
}
