/*
 * An edit text that opts out of saving its own view state and makes every filter array set on it
 * end with a CharacterInputFilter.
 */
package io.ralsavan.traversal.util;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

public class CharacterTextInputEditText extends BaseTextInputEditText {

    public CharacterTextInputEditText(Context context) {
        super(context);
        setSaveEnabled(false);
    }

    public CharacterTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(false);
    }

    public CharacterTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSaveEnabled(false);
    }

    /**
     * Copies the given filters into an array one slot longer and puts a new CharacterInputFilter
     * last. A null array yields just that filter, and passing back getFilters() adds another one
     * each time.
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        InputFilter[] f;
        if (filters != null) {
            f = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, f, 0, filters.length);
            f[filters.length] = new CharacterInputFilter();
        } else {
            f = new InputFilter[]{
                    new CharacterInputFilter()
            };
        }
        super.setFilters(f);
    }
}
