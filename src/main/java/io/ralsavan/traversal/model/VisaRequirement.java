package io.ralsavan.traversal.model;

import kotlin.text.StringsKt;

import kotlin.text.Regex;

/**
 * Turns a visa requirement status string into a status code or a day count.
 */
public final class VisaRequirement {

    public static final String NO_REQUIRE = "visa-free";
    public static final String NOTFOUND = "not found";
    public static final int NOTFOUND_INT = -4;
    public static final int NO_REQUIRE_INT = -3;
    public static final VisaRequirement INSTANCE = new VisaRequirement();

    private VisaRequirement() {
    }

    /**
     * Returns NO_REQUIRE_INT when the StringsKt.contains test against "visa-free" passes, NOTFOUND_INT only for
     * an exact, case-sensitive "not found", and 0 otherwise, including for null.
     */
    public final int checkStatus(String status) {
        int result = 0;
        if (status != null && StringsKt.contains(status, "visa-free", false)) {
            result = -3;
        } else if (StringsKt.equals(status, "not found", false)) {
            result = -4;
        }

        return result;
    }

    public final int getDays(String status) {
        String digits;
        if (status != null) {
            // keep only the digits of the status text
            digits = new Regex("[^0-9]").replace(status, "");
        } else {
            digits = null;
        }

        // Exact "visa-free", null and blank digits all give 0. Digits that Integer.parseInt cannot
        // read, such as a value past int range, throw NumberFormatException.
        if (!"visa-free".equals(status) && digits != null && !StringsKt.isBlank(digits)) {
            return Integer.parseInt(digits);
        }

        return 0;
    }
}
