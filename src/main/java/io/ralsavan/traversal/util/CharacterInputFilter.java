package io.ralsavan.traversal.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import io.ralsavan.traversal.util.common.CommonHelper;

/**
 * Works like AlphabetInputFilter but also keeps characters CommonHelper reports as Chinese. Each
 * character is de-accented before the check, and that form is kept.
 */
public final class CharacterInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder filtered = new StringBuilder(end - start);

        for(int i = start; i < end; i++){
            String c = StringHelper.deAccent(String.valueOf(source.charAt(i)));
            if(CommonHelper.INSTANCE.isAlphabet(c) || CommonHelper.INSTANCE.isChinese(c)){
                filtered.append(c);
            }
        }

        if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(filtered);
            TextUtils.copySpansFrom((Spanned) source, start, filtered.length(),
                    null, sp, 0);
            return sp;
        } else {
            return filtered;
        }
    }
}
