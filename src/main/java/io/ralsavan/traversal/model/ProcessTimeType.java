/*
 * Converts a processing-time code into localized display text and back. The code is a number or a
 * dash range followed by a one-character unit. getDisplayValue splits off the last character,
 * compares it with the unit characters from VisaCodeDefinination, and appends the localized unit
 * word, singular or plural, with special texts for zero or one day. getStringCode splits a display
 * text at its first space and maps the unit word back to a unit character. The pair round-trips
 * only while the localized words stay the same between calls.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProcessTimeType {
    public static final ProcessTimeType INSTANCE = new ProcessTimeType();

    private ProcessTimeType() {
    }

    // The code is a number or range followed by a one-letter unit.
    public final String getDisplayValue(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        try {
            // Codes of one character or empty have no number part and fall straight to the empty
            // result.
            if (type.length() > 1) {
                char unit = type.charAt(StringsKt.getLastIndex(type));
                String number = type.substring(0, StringsKt.getLastIndex(type));
                Intrinsics.checkNotNullExpressionValue(number, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                // A dash marks a range, kept as written with the plural word: "3-5" with the week
                // unit gives "3-5 " plus the localized weeks.
                if (StringsKt.contains(number, Operation.MINUS, false)) {
                    String range = type.substring(0, StringsKt.getLastIndex(type));
                    Intrinsics.checkNotNullExpressionValue(range, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    VisaCodeDefinination codes = VisaCodeDefinination.INSTANCE;
                    if (unit == codes.getDAY()) {
                        return range + " " + TraversalApp.localizedString("business_days");
                    }
                    if (unit == codes.getHOUR()) {
                        return range + " " + TraversalApp.localizedString("business_hours");
                    }
                    if (unit == codes.getWEEK()) {
                        return range + " " + TraversalApp.localizedString("weeks");
                    }
                    if (unit == codes.getMONTH()) {
                        return range + " " + TraversalApp.localizedString("months");
                    }
                    if (unit == codes.getYEAR()) {
                        return range + " " + TraversalApp.localizedString("years");
                    }
                }
                // A range whose unit matches none of the five reaches this point, where parsing
                // the dashed text throws and the catch yields an empty string; any other
                // non-numeric text ends the same way.
                String amount = type.substring(0, StringsKt.getLastIndex(type));
                Intrinsics.checkNotNullExpressionValue(amount, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                int count = Integer.parseInt(amount);
                VisaCodeDefinination codes = VisaCodeDefinination.INSTANCE;
                if (unit == codes.getDAY()) {
                    // Day counts 0 and 1 get their own words instead of a number, so 0 with the
                    // day unit shows the same-day text.
                    if (count == 0) {
                        String text = TraversalApp.localizedString("same_day");
                        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"same_day\")");
                        return text;
                    }
                    if (count == 1) {
                        String text = TraversalApp.localizedString("next_day");
                        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLocalization(\"next_day\")");
                        return text;
                    }
                    return count + " " + TraversalApp.localizedString("business_days");
                }
                if (unit == codes.getHOUR()) {
                    // Other units use the singular word only for exactly 1: count 1 with the hour
                    // unit gives "1 " plus business_hour, and count 3 gives business_hours.
                    return count + " " + TraversalApp.localizedString(count == 1 ? "business_hour" : "business_hours");
                }
                if (unit == codes.getWEEK()) {
                    return count + " " + TraversalApp.localizedString(count == 1 ? "week" : "weeks");
                }
                if (unit == codes.getMONTH()) {
                    return count + " " + TraversalApp.localizedString(count == 1 ? "month" : "months");
                }
                if (unit == codes.getYEAR()) {
                    return count + " " + TraversalApp.localizedString(count == 1 ? "year" : "years");
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when the code is too short, its unit matches none of the five, or any step
        // threw.
        return "";
    }

    public final String getStringCode(String display) {
        Intrinsics.checkParameterIsNotNull(display, "display");
        // Inverse of getDisplayValue: for "2", a space, then the localized weeks word, the first
        // space is at index 1 and the number is "2"; a range such as "3-5" is kept whole.
        int length = display.length();
        int spaceIndex = 0;
        while (true) {
            if (spaceIndex < length) {
                if (!(display.charAt(spaceIndex) == ' ')) {
                    spaceIndex++;
                } else {
                    break;
                }
            } else {
                spaceIndex = -1;
                break;
            }
        }
        String number = display.substring(0, spaceIndex);
        Intrinsics.checkNotNullExpressionValue(number, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        int displayLength = display.length();
        // Repeats the search for the same first space, so unitStart equals the index found above.
        int unitStart = -1;
        int j = 0;
        while (true) {
            if (j < displayLength) {
                if (!(display.charAt(j) == ' ')) {
                    j++;
                } else {
                    unitStart = j;
                    break;
                }
            } else {
                break;
            }
        }
        // Unit text after the space
        String unit = display.substring(unitStart + 1, display.length());
        Intrinsics.checkNotNullExpressionValue(unit, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        // The unit text is compared with the singular and plural localized words for hour, week,
        // month and year; anything else, including the business days word, falls back to the day
        // unit, whose character is appended to the number.
        return number + (Intrinsics.areEqual(unit, TraversalApp.localizedString("business_hour")) || Intrinsics.areEqual(unit, TraversalApp.localizedString("business_hours")) ? VisaCodeDefinination.INSTANCE.getHOUR()
                : Intrinsics.areEqual(unit, TraversalApp.localizedString("week")) || Intrinsics.areEqual(unit, TraversalApp.localizedString("weeks")) ? VisaCodeDefinination.INSTANCE.getWEEK()
                : Intrinsics.areEqual(unit, TraversalApp.localizedString("month")) || Intrinsics.areEqual(unit, TraversalApp.localizedString("months")) ? VisaCodeDefinination.INSTANCE.getMONTH()
                : Intrinsics.areEqual(unit, TraversalApp.localizedString("year")) || Intrinsics.areEqual(unit, TraversalApp.localizedString("years")) ? VisaCodeDefinination.INSTANCE.getYEAR()
                : VisaCodeDefinination.INSTANCE.getDAY());
    }
}
