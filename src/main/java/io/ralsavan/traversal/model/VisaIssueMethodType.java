/*
 * Maps visa issue method codes such as "voa" or "evisa" to localized display names and
 * descriptions, and maps display names back to codes. getStringArray and getDisplayStringArray
 * list codes and display names in the same order, so an index into one picks the matching entry in
 * the other; getDisplayValue and getStringCode both depend on that pairing. Comma-separated code
 * lists are split and each part is handled in turn. The codes sit in static fields set once in the
 * static initializer, and every lookup reads them, so reassigning a public one changes all
 * lookups.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.util.StringHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VisaIssueMethodType {

    /**
     * Single shared instance, created in the static initializer; the methods call each other
     * through it.
     */
    public static final VisaIssueMethodType INSTANCE;
    public static String VOA;
    public static String EVISA;
    private static String REGULAR;
    public static String NATIVE;
    private static String ETA;
    public static String SCHENGEN;

    static {
        INSTANCE = new VisaIssueMethodType();
        VOA = "voa";
        EVISA = "evisa";
        REGULAR = "regular";
        NATIVE = "native";
        ETA = "eTA";
        SCHENGEN = "schengen";
    }

    private VisaIssueMethodType() {
    }

    /**
     * Compares type with each code exactly and case-sensitively, null included, and returns that
     * code's localized description; null or an unknown code gives an empty string.
     */
    public final String descriptionInfo(String type) {
        String localizedString;
        if (Intrinsics.areEqual(type, EVISA)) {
            localizedString = TraversalApp.localizedString("evisa_visa_description");
        } else if (Intrinsics.areEqual(type, VOA)) {
            localizedString = TraversalApp.localizedString("voa_visa_description");
        } else if (Intrinsics.areEqual(type, REGULAR)) {
            localizedString = TraversalApp.localizedString("regular_visa_description");
        } else if (Intrinsics.areEqual(type, NATIVE)) {
            localizedString = TraversalApp.localizedString("native_visa_description");
        } else if (Intrinsics.areEqual(type, SCHENGEN)) {
            localizedString = TraversalApp.localizedString("schengen_visa_description");
        } else {
            if (!Intrinsics.areEqual(type, ETA)) {
                return "";
            }

            localizedString = TraversalApp.localizedString("eta_description");
        }

        return localizedString;
    }

    /**
     * With two or more comma parts, joins each part's description with a blank line, e.g.
     * "voa,evisa" gives the VOA description, a blank line, then the eVisa description. Parts are
     * not trimmed, so " evisa" matches no code and adds an empty entry. Null or a single part goes
     * straight to descriptionInfo.
     */
    public final String getDescription(String type) {
        List<String> parts;
        if (type != null) {
            parts = StringsKt.split(type, new String[]{","}, false, 0);
        } else {
            parts = null;
        }
        StringBuilder builder = new StringBuilder();
        if ((parts != null ? parts.size() : 0) > 1) {
            for (String s : parts) {
                builder.append(INSTANCE.descriptionInfo(s));
                builder.append("\n\n");
            }

            if (builder.length() > 0) {
                // drop the trailing separator
                builder.delete(builder.length() - 2, builder.length());
                return builder.toString();
            } else {
                return "";
            }
        } else {
            return descriptionInfo(type);
        }
    }

    /**
     * Same order as getStringArray; each call fetches the localized strings again.
     */
    public final String[] getDisplayStringArray() {
        return new String[]{INSTANCE.getVOA_DISPLAY(), INSTANCE.getEVISA_DISPLAY(), INSTANCE.getREGULAR_DISPLAY(), INSTANCE.getNATIVE_DISPLAY(), INSTANCE.getETA_DISPLAY(), INSTANCE.getSCHENGEN_DISPLAY()};
    }

    /**
     * For a multi-part value, walks the codes in getStringArray order and appends the display name
     * of each part that matches ignoring case. The output therefore follows code order, not input
     * order: "evisa,voa" yields the VOA name, then ", ", then the eVisa name.
     */
    public final String getDisplayValue(String value) {
        List<String> parts;
        if (value != null) {
            parts = StringsKt.split(value, new String[]{","}, false, 0);
        } else {
            parts = null;
        }

        StringBuilder builder = new StringBuilder();
        String[] codes = getStringArray();

        for (int index = 0; index < codes.length; ++index) {
            String item = codes[index];
            // Parts that repeat are appended once per repeat, because every part is compared
            // against every code.
            if ((parts != null ? parts.size() : 0) > 1) {
                for (String part : parts) {
                    if (StringsKt.equals(item, part, true) && !Intrinsics.areEqual(part, "covid")) {
                        builder.append(INSTANCE.getDisplayStringArray()[index]);
                        builder.append(", ");
                    }
                }
            } else if (StringsKt.equals(item, value, true)) {
                // A single value returns at the first code that matches it ignoring case.
                return INSTANCE.getDisplayStringArray()[index];
            }
        }

        if (builder.length() > 0) {
            // drop the trailing separator
            builder.delete(builder.length() - 2, builder.length());
            return builder.toString();
        } else {
            // Reached when nothing matched, including a multi-part value with no known part, which
            // passes the whole comma string; a null resource becomes an empty string.
            String resource = StringHelper.getStringResourceByName(value);
            return resource == null ? "" : resource;
        }
    }

    public final String getETA() {
        return ETA;
    }

    /**
     * Display getters fetch the localized string on every call rather than caching it.
     */
    public final String getETA_DISPLAY() {
        return TraversalApp.localizedString("eta");
    }

    public final String getEVISA() {
        return EVISA;
    }

    public final String getEVISA_DISPLAY() {
        return TraversalApp.localizedString("evisa");
    }

    public final String getNATIVE() {
        return NATIVE;
    }

    public final String getNATIVE_DISPLAY() {
        return TraversalApp.localizedString("native");
    }

    public final String getREGULAR() {
        return REGULAR;
    }

    public final String getREGULAR_DISPLAY() {
        return TraversalApp.localizedString("regular");
    }

    public final String getSCHENGEN() {
        return SCHENGEN;
    }

    public final String getSCHENGEN_DISPLAY() {
        return TraversalApp.localizedString("schengen");
    }

    /**
     * Index i here pairs with index i in getDisplayStringArray.
     */
    public final String[] getStringArray() {
        return new String[]{VOA, EVISA, REGULAR, NATIVE, ETA, SCHENGEN};
    }

    /**
     * Reverse of the display lookup: finds the display name equal to type ignoring case and
     * returns the code at the same index. Input that matches no display name is returned
     * unchanged.
     */
    public final String getStringCode(String type) {
        String[] displayNames = getDisplayStringArray();

        for (int index = 0; index < displayNames.length; ++index) {
            String item = displayNames[index];
            if (StringsKt.equals(item, type, true)) {
                return INSTANCE.getStringArray()[index];
            }
        }

        return type;
    }

    public final String getVOA() {
        return VOA;
    }

    public final String getVOA_DISPLAY() {
        return TraversalApp.localizedString("voa");
    }
}
