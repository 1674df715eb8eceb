/*
 * Keeps an insertion unchanged only if StringHelper finds no special characters or spaces in it;
 * otherwise the inserted text is dropped.
 */
package io.ralsavan.traversal.util;

import android.text.InputFilter;
import android.text.Spanned;

public class CharactersWithOutSpaceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Checks the whole source, not only the range from start to end.
        final String str = source.toString();

        if (StringHelper.notContainsSpecialCharactersAndSpace(str)) {
            return null;
        }

        return "";
    }
}
