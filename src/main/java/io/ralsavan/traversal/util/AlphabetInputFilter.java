/*
 * Input filter that rebuilds each inserted run of text, keeping only the characters that are ASCII
 * letters or spaces once de-accented, and then moves any spans onto the shortened text. filter
 * records where each source character lands in the output, and withSpans uses that table to place
 * the spans again.
 */
package io.ralsavan.traversal.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlphabetInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        StringBuilder filtered = new StringBuilder(end - start);
        // kept has one slot for each source character plus one for the end, so a span ending at
        // end still maps.
        int[] kept = new int[end - start + 1];

        for(int i = start; i < end; i++){
            // Example: for "a1b", kept becomes {0,1,1,2}, so the dropped '1' shares the offset of
            // the next kept character.
            kept[i - start] = filtered.length();
            String c = StringHelper.deAccent(String.valueOf(source.charAt(i)));
            if(isAlphabet(c)){
                filtered.append(c);
            }
        }
        kept[end - start] = filtered.length();

        if (source instanceof Spanned) {
            return withSpans((Spanned) source, start, end, kept, filtered);
        } else {
            return filtered;
        }
    }

    /**
     * The filtered text with the source's spans over [start, end). Source character i lands at
     * kept[i - start] in it, and kept[end - start] is its length.
     */
    static SpannableString withSpans(Spanned source, int start, int end, int[] kept, CharSequence filtered) {
        SpannableString sp = new SpannableString(filtered);
        for (Object span : source.getSpans(start, end, Object.class)) {
            // getSpans also returns spans that only overlap [start, end), so their bounds are
            // clamped before they index kept.
            int st = Math.max(source.getSpanStart(span), start);
            int en = Math.min(source.getSpanEnd(span), end);
            sp.setSpan(span, kept[st - start], kept[en - start], source.getSpanFlags(span));
        }
        return sp;
    }

    private boolean isAlphabet(String string){
        // Because of the +, an empty string fails; a space is allowed.
        Pattern pattern = Pattern.compile("^[a-zA-Z ]+$");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
}
