/*
 * Input filter like AlphabetInputFilter, but it keeps a de-accented character when CommonHelper
 * accepts it as alphabetic or Chinese, and it reuses AlphabetInputFilter.withSpans to move spans
 * onto the shortened text.
 */
package io.ralsavan.traversal.util;

import android.text.InputFilter;
import android.text.Spanned;

import io.ralsavan.traversal.util.common.CommonHelper;

public final class CharacterInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder filtered = new StringBuilder(end - start);
        int[] kept = new int[end - start + 1];

        for(int i = start; i < end; i++){
            // Records the output offset before deciding, so a dropped character maps to where the
            // next kept one starts; the final slot holds the output length.
            kept[i - start] = filtered.length();
            String c = StringHelper.deAccent(String.valueOf(source.charAt(i)));
            if(CommonHelper.INSTANCE.isAlphabet(c) || CommonHelper.INSTANCE.isChinese(c)){
                filtered.append(c);
            }
        }
        kept[end - start] = filtered.length();

        if (source instanceof Spanned) {
            return AlphabetInputFilter.withSpans((Spanned) source, start, end, kept, filtered);
        } else {
            return filtered;
        }
    }
}
