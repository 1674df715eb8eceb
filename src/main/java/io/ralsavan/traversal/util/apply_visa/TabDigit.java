package io.ralsavan.traversal.util.apply_visa;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One digit of the world clock: it shows one character of its set, chosen by index. The set is
 * the ten digits until setChars gives another.
 */
public class TabDigit extends AppCompatTextView {
    private char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    public TabDigit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChars(char[] chars) {
        this.chars = chars;
    }

    public void setChar(int index) {
        setText(String.valueOf(chars[index]));
    }
}
