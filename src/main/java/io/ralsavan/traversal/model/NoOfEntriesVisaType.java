/*
 * Maps three visa entry codes to localized labels and back through one shared instance, using
 * index-aligned arrays in the order single, double, multiple.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;

public final class NoOfEntriesVisaType {
    public static final NoOfEntriesVisaType INSTANCE = new NoOfEntriesVisaType();

    private static String MULTIPLE_ENTRY = "multiple_entries";
    private static String SINGLE_ENTRY = "single_entry";
    private static String DOUBLE_ENTRY = "double_entries";

    private NoOfEntriesVisaType() {
    }

    public final String getDOUBLE_ENTRY() {
        return DOUBLE_ENTRY;
    }

    public final String getDOUBLE_ENTRY_DISPLAY() {
        return TraversalApp.localizedString("double_entries");
    }

    public final String[] getDisplayStringArray() {
        return new String[]{getSINGLE_ENTRY_DISPLAY(), getDOUBLE_ENTRY_DISPLAY(), getMULTIPLE_ENTRY_DISPLAY()};
    }

    public final String getDisplayValue(String str) {
        // The loop bound equals the array size, and each pass rebuilds both arrays and re-reads
        // the localized labels. A match at index i returns the label at i; for example,
        // "double_entries" at index 1 gives the double-entry label. No match, null included, gives
        // "".
        int length = (getStringArray().length - 1) + 1;
        for (int i = 0; i < length; i++) {
            if (Intrinsics.areEqual(str, getStringArray()[i])) {
                return getDisplayStringArray()[i];
            }
        }
        return "";
    }

    public final String getMULTIPLE_ENTRY() {
        return MULTIPLE_ENTRY;
    }

    public final String getMULTIPLE_ENTRY_DISPLAY() {
        return TraversalApp.localizedString("multiple_entries");
    }

    public final String getSINGLE_ENTRY() {
        return SINGLE_ENTRY;
    }

    public final String getSINGLE_ENTRY_DISPLAY() {
        return TraversalApp.localizedString("single_entry");
    }

    public final String[] getStringArray() {
        return new String[]{SINGLE_ENTRY, DOUBLE_ENTRY, MULTIPLE_ENTRY};
    }

    public final String getStringCode(String str) {
        // Searches the display labels instead and returns the code at the matching index, or ""
        // when none match.
        int length = (getDisplayStringArray().length - 1) + 1;
        for (int i = 0; i < length; i++) {
            if (Intrinsics.areEqual(str, getDisplayStringArray()[i])) {
                return getStringArray()[i];
            }
        }
        return "";
    }
}
