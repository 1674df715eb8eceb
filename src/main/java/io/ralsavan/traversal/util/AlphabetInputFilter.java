package io.ralsavan.traversal.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps only ASCII letters and spaces from the inserted text, checking one character at a time.
 */
public final class AlphabetInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        StringBuilder filtered = new StringBuilder(end - start);
        int[] kept = new int[end - start + 1];

        for(int i = start; i < end; i++){
            kept[i - start] = filtered.length();
            // Each character is tested in its de-accented form, and that form is what gets kept.
            String c = StringHelper.deAccent(String.valueOf(source.charAt(i)));
            if(isAlphabet(c)){
                filtered.append(c);
            }
        }
        kept[end - start] = filtered.length();

        if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(filtered);
            Spanned spanned = (Spanned) source;
            for (Object span : spanned.getSpans(start, end, Object.class)) {
                int st = Math.max(spanned.getSpanStart(span), start);
                int en = Math.min(spanned.getSpanEnd(span), end);
                sp.setSpan(span, kept[st - start], kept[en - start], spanned.getSpanFlags(span));
            }
            return sp;
        } else {
            return filtered;
        }
    }

    /**
     * Needs one or more letters or spaces, so an empty string never matches.
     */
    private boolean isAlphabet(String string){
        Pattern pattern = Pattern.compile("^[a-zA-Z ]+$");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
}
