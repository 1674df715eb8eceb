package io.ralsavan.traversal.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Accepts typed or pasted text only when it matches the pattern; deletions always pass.
 */
public class PatternInputFilter implements InputFilter {
    private final Pattern pattern;

    public PatternInputFilter(String regex) {
        pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end || pattern.matcher(source.subSequence(start, end)).matches()) {
            return null;
        }
        return "";
    }
}
