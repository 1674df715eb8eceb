package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DurationVisaType {
    public static final DurationVisaType INSTANCE = new DurationVisaType();

    private DurationVisaType() {
    }

    /**
     * Takes a count followed by one unit char, e.g. "12" plus the MONTH char gives "12 " +
     * localized "months".
     */
    public final String getDisplayValue(String type) {
        String string;
        String str;
        Intrinsics.checkNotNullParameter(type, "type");
        // Empty or one-char input returns "", because there is no count before the unit.
        if (type.length() <= 1) {
            return "";
        }
        char charAt = type.charAt(StringsKt.getLastIndex(type));
        String substring = type.substring(0, StringsKt.getLastIndex(type));
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        // Throws NumberFormatException when the prefix is not an integer.
        int parseInt = Integer.parseInt(substring);
        VisaCodeDefinination visaCodeDefinination = VisaCodeDefinination.INSTANCE;
        if (charAt == visaCodeDefinination.getMONTH()) {
            StringBuilder sb = new StringBuilder();
            sb.append(parseInt);
            sb.append(' ');
            // Only a count of exactly 1 takes the singular word.
            if (parseInt == 1) {
                str = "month";
            } else {
                str = "months";
            }
            sb.append(TraversalApp.localizedString(str));
            return sb.toString();
        } else if (charAt != visaCodeDefinination.getYEAR()) {
            return "";
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(parseInt);
            sb2.append(' ');
            if (parseInt == 1) {
                string = "year";
            } else {
                string = "years";
            }
            sb2.append(TraversalApp.localizedString(string));
            return sb2.toString();
        }
    }

    /**
     * Inverse of getDisplayValue: "12 months" becomes "12" plus the MONTH char.
     */
    public final String getStringCode(String display) {
        Intrinsics.checkNotNullParameter(display, "display");
        int length = display.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            } else if (display.charAt(i) == ' ') {
                break;
            } else {
                i++;
            }
        }
        // With no space, i stays -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
        String substring = display.substring(0, i);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        int length2 = display.length();
        int i2 = 0;
        while (true) {
            if (i2 >= length2) {
                i2 = -1;
                break;
            } else if (display.charAt(i2) == ' ') {
                break;
            } else {
                i2++;
            }
        }
        // the unit word follows the first space
        String substring2 = display.substring(i2 + 1);
        Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        StringBuilder sb = new StringBuilder();
        sb.append(substring);
        // Any unit word other than localized month or months maps to YEAR, so unknown words read
        // as years.
        sb.append(Intrinsics.areEqual(substring2, TraversalApp.localizedString("month")) || Intrinsics.areEqual(substring2, TraversalApp.localizedString("months")) ? VisaCodeDefinination.INSTANCE.getMONTH() : VisaCodeDefinination.INSTANCE.getYEAR());
        return sb.toString();
    }
}
