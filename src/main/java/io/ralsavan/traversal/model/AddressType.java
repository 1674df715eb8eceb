/*
 * Singleton that maps the two address-type codes, residential and business, to their localized
 * display labels and back. The codes are set in the static block. The labels are fetched through
 * TraversalApp.localizedString again on each call. getStringCode and getDisplayValue translate by
 * matching the index in the two parallel arrays.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;

public final class AddressType {
    /**
     * Public, non-final statics set in the static initializer. Assigning them elsewhere changes
     * the codes every method here returns.
     */
    public static String RESIDENCE;
    public static String BUSINESS;
    public static final AddressType INSTANCE;

    public final String getRESIDENCE() {
        return RESIDENCE;
    }

    public final String getBUSINESS() {
        return BUSINESS;
    }

    public final String getRESIDENCE_DISPLAY() {
        return TraversalApp.localizedString("residence_address_type");
    }

    public final String getBUSINESS_DISPLAY() {
        return TraversalApp.localizedString("company_address_type");
    }

    public final String[] getStringArray() {
        return new String[]{RESIDENCE, BUSINESS};
    }

    public final String[] getDisplayStringArray() {
        return new String[]{this.getRESIDENCE_DISPLAY(), this.getBUSINESS_DISPLAY()};
    }

    /**
     * Finds the label's index among the display labels and returns the code at that index. Null or
     * unknown text falls back to RESIDENCE. Each loop step rebuilds the label array.
     */
    public final String getStringCode(String type) {
        int i = 0;

        for(int length = this.getDisplayStringArray().length; i < length; ++i) {
            if (Intrinsics.areEqual(type, this.getDisplayStringArray()[i])) {
                return this.getStringArray()[i];
            }
        }

        return RESIDENCE;
    }

    /**
     * Reverse lookup: getDisplayValue("business") matches index 1 and returns the
     * company_address_type label. Unmatched input, including null, gives the residence label.
     */
    public final String getDisplayValue(String type) {
        int i = 0;

        for(int length = this.getStringArray().length; i < length; ++i) {
            if (Intrinsics.areEqual(type, this.getStringArray()[i])) {
                return this.getDisplayStringArray()[i];
            }
        }

        return this.getRESIDENCE_DISPLAY();
    }

    private AddressType() {
    }

    static {
        AddressType instance = new AddressType();
        INSTANCE = instance;
        RESIDENCE = "residential";
        BUSINESS = "business";
    }
}
