/*
 * Translates membership category codes to localized labels and back through one shared instance.
 * The two arrays hold airline, hotel and transportation in matching order; other has its own code
 * and label but appears in neither array nor in either lookup.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;

public final class MembershipType {
    public static final MembershipType INSTANCE = new MembershipType();
    public static String AIRLINE = "airline";
    private static String HOTEL = "hotel";
    private static String OTHER = "other";
    private static String TRANSPORTATION = "transportation";

    private MembershipType() {
    }

    public final String getAIRLINE() {
        return AIRLINE;
    }

    public final String getAIRLINE_DISPLAY() {
        return TraversalApp.localizedString("airline");
    }

    public final String[] getDisplayStringArray() {
        return new String[]{getAIRLINE_DISPLAY(), getHOTEL_DISPLAY(), getTRANSPORTATION_DISPLAY()};
    }

    /**
     * Checks airline, hotel and transportation in turn; any other input, such as "other" or null,
     * is returned unchanged rather than mapped.
     */
    public final String getDisplayValue(String str) {
        return Intrinsics.areEqual(str, AIRLINE) ? getAIRLINE_DISPLAY() : Intrinsics.areEqual(str, HOTEL) ? getHOTEL_DISPLAY() : Intrinsics.areEqual(str, TRANSPORTATION) ? getTRANSPORTATION_DISPLAY() : str;
    }

    public final String getHOTEL() {
        return HOTEL;
    }

    public final String getHOTEL_DISPLAY() {
        return TraversalApp.localizedString("hotel");
    }

    public final String getOTHER() {
        return OTHER;
    }

    public final String getOTHER_DISPLAY() {
        return TraversalApp.localizedString("other");
    }

    public final String[] getStringArray() {
        return new String[]{AIRLINE, HOTEL, TRANSPORTATION};
    }

    /**
     * Reverses getDisplayValue: a recognized localized label yields its code, and an unknown label
     * passes through as it is, so free text survives a round trip.
     */
    public final String getStringCode(String str) {
        return Intrinsics.areEqual(str, getAIRLINE_DISPLAY()) ? AIRLINE : Intrinsics.areEqual(str, getHOTEL_DISPLAY()) ? HOTEL : Intrinsics.areEqual(str, getTRANSPORTATION_DISPLAY()) ? TRANSPORTATION : str;
    }

    public final String getTRANSPORTATION() {
        return TRANSPORTATION;
    }

    public final String getTRANSPORTATION_DISPLAY() {
        return TraversalApp.localizedString("transportation");
    }
}
