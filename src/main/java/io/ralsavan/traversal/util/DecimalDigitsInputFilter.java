/*
 * Accepts an edit only if the resulting text, with commas removed, parses as a float with at most
 * two decimals and lies between 0 and mFloat, or if the fragment reports the amount changed.
 * Otherwise the edit is dropped.
 */
package io.ralsavan.traversal.util;

import android.text.InputFilter;
import android.text.Spanned;

import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeFragment;

import timber.log.Timber;

public class DecimalDigitsInputFilter implements InputFilter {

    private final Float mFloat;

    private final CurrencyExchangeFragment fragment;

    public DecimalDigitsInputFilter(Float floatPoint, CurrencyExchangeFragment fragment) {
        mFloat = floatPoint;
        this.fragment = fragment;
    }

    /**
     * Bound 500 allows 0 to 500, bound -50 allows -50 to 0, and bound 0 allows only 0.
     */
    private boolean isInRange(Float bound, Float value) {
        return bound > 0 ? value >= 0 && value <= bound : value >= bound && value <= 0;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Builds the resulting text by putting the new text in place of dest[dstart, dend),
        // so an edit mid-string is checked where it happens. Commas are stripped first.
        String temp = (dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()).toString())
                .replaceAll(",", "");
        Timber.d("filter: " + temp);
        Float input;

        try {
            input = Float.parseFloat(temp);
            // Example: 12.34 leaves .34, length 3, which is kept; 12.345 leaves length 4 and is
            // rejected. A leading dot at index 0 skips this check.
            if (temp.indexOf(".") > 0 && temp.substring(temp.indexOf(".")).length() > 3) {
                Timber.d("out of range dot point");
                return "";
            }
            if (isInRange(mFloat, input) || fragment.getAmountChanged())
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Unparseable text such as a lone minus ends here. Because a deletion's source is already
        // empty, returning an empty replacement still lets deletions through.
        Timber.d("out of range decimal");
        return "";
    }
}
