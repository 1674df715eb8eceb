/*
 * Text input layout whose every constructor turns on the clear-text end icon, so a button that
 * empties the field appears without any layout attribute.
 */
package io.ralsavan.traversal.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class BaseClearTextInput extends TextInputLayout {

    public BaseClearTextInput(@NonNull Context context) {
        super(context);

        addBasic();
    }

    public BaseClearTextInput(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);

        addBasic();
    }

    public BaseClearTextInput(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addBasic();
    }

    /**
     * Shared by all three constructors and run after super, so they stay consistent.
     */
    private void addBasic(){
          setEndIconMode(END_ICON_CLEAR_TEXT);
    }
}
