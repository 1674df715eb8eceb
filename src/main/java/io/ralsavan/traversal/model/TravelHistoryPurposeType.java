/*
 * Maps the two codes "tourist" and "business" to localized labels and back through one shared
 * instance, pairing entries by position in arrays that are rebuilt, and relabeled, on every call.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

public final class TravelHistoryPurposeType {

    public static final TravelHistoryPurposeType INSTANCE = new TravelHistoryPurposeType();

    static private String TOURIST = "tourist";
    static private String BUSINESS = "business";

    private TravelHistoryPurposeType() {
    }

    public String getTOURIST() {
        return TOURIST;
    }

    public String getBUSINESS() {
        return BUSINESS;
    }

    public String getTOURIST_DISPLAY() {
        return TraversalApp.localizedString("tourist");
    }

    public String getBUSINESS_DISPLAY() {
        return TraversalApp.localizedString("business");
    }

    public String[] getDisplayStringArray() {
        return new String[]{getTOURIST_DISPLAY(), getBUSINESS_DISPLAY()};
    }

    public String[] getStringArray() {
        return new String[]{TOURIST,BUSINESS};
    }

    /**
     * Unknown or null codes give an empty string; "business", for example, matches index 1 and
     * returns its label.
     */
    public String getDisplayValue(String type) {
        for (int i = 0; i < getStringArray().length; i++) {
            if (getStringArray()[i].equals(type)) return getDisplayStringArray()[i];
        }
        return "";
    }

    /**
     * Matches against labels localized at call time, so a label in another language returns an
     * empty string.
     */
    public String getStringCode(String displayValue) {
        for (int i = 0; i < getDisplayStringArray().length; i++) {
            if (getDisplayStringArray()[i].equals(displayValue)) return getStringArray()[i];
        }
        return "";
    }

}
