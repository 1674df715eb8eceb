package io.ralsavan.traversal.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;

import io.ralsavan.traversal.util.common.CommonHelper;

/**
 * Works like AlphabetInputFilter but also keeps characters CommonHelper reports as Chinese. Each
 * character is de-accented before the check, and that form is kept.
 */
public final class CharacterInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder filtered = new StringBuilder(end - start);
        int[] kept = new int[end - start + 1];

        for(int i = start; i < end; i++){
            kept[i - start] = filtered.length();
            String c = StringHelper.deAccent(String.valueOf(source.charAt(i)));
            if(CommonHelper.INSTANCE.isAlphabet(c) || CommonHelper.INSTANCE.isChinese(c)){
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
}
