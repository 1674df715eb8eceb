/*
 * Converts between a compact visa duration code and its localized display text. The code is a
 * number followed by one unit character from VisaCodeDefinination, and the display is the count, a
 * space and the word for month(s) or year(s). getDisplayValue builds the text and getStringCode
 * parses it back, so both must use the same localized words.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DurationVisaType {
    public static final DurationVisaType INSTANCE = new DurationVisaType();

    private DurationVisaType() {
    }

    /**
     * Returns empty for codes shorter than two characters or with a unit that is neither the month
     * nor the year character; the singular word is chosen only when the count is exactly 1.
     */
    public final String getDisplayValue(String type) {
        String yearWord;
        String monthWord;
        Intrinsics.checkNotNullParameter(type, "type");
        if (type.length() <= 1) {
            return "";
        }
        char unitChar = type.charAt(StringsKt.getLastIndex(type));
        String countText = type.substring(0, StringsKt.getLastIndex(type));
        Intrinsics.checkNotNullExpressionValue(countText, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        // Everything before the last character must be an integer, otherwise Integer.parseInt
        // throws NumberFormatException; for example, "12" followed by the month character gives 12
        // and then "12 " plus the localized "months".
        int count = Integer.parseInt(countText);
        VisaCodeDefinination visaCodeDefinination = VisaCodeDefinination.INSTANCE;
        if (unitChar == visaCodeDefinination.getMONTH()) {
            StringBuilder sb = new StringBuilder();
            sb.append(count);
            sb.append(' ');
            if (count == 1) {
                monthWord = "month";
            } else {
                monthWord = "months";
            }
            sb.append(TraversalApp.localizedString(monthWord));
            return sb.toString();
        } else if (unitChar != visaCodeDefinination.getYEAR()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(count);
            sb.append(' ');
            if (count == 1) {
                yearWord = "year";
            } else {
                yearWord = "years";
            }
            sb.append(TraversalApp.localizedString(yearWord));
            return sb.toString();
        }
    }

    /**
     * Reads the text before the first space as the count and compares the rest with the localized
     * month words; any other word, including one it does not recognize, yields the year character.
     * For example, "3", a space and the localized "years" give "3" plus the year character.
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
        String countText = display.substring(0, i);
        Intrinsics.checkNotNullExpressionValue(countText, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        int displayLength = display.length();
        int spaceIndex = 0;
        while (true) {
            if (spaceIndex >= displayLength) {
                spaceIndex = -1;
                break;
            } else if (display.charAt(spaceIndex) == ' ') {
                break;
            } else {
                spaceIndex++;
            }
        }
        // the unit word follows the first space
        String unitWord = display.substring(spaceIndex + 1);
        Intrinsics.checkNotNullExpressionValue(unitWord, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        StringBuilder sb = new StringBuilder();
        sb.append(countText);
        sb.append(Intrinsics.areEqual(unitWord, TraversalApp.localizedString("month")) || Intrinsics.areEqual(unitWord, TraversalApp.localizedString("months")) ? VisaCodeDefinination.INSTANCE.getMONTH() : VisaCodeDefinination.INSTANCE.getYEAR());
        return sb.toString();
    }
}
