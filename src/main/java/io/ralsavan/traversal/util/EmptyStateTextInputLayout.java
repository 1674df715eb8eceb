package io.ralsavan.traversal.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The TextInputLayout of the form layouts, the view type their bindings hold.
 */
public class EmptyStateTextInputLayout extends TextInputLayout {
    public EmptyStateTextInputLayout(Context context) {
        super(context);
    }

    public EmptyStateTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyStateTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The text shown in the empty field. */
    public void setHintText(String hintText) {
        setPlaceholderText(hintText);
    }

    /** The field's label, floating above it once it has text. */
    public void setTitle(String title) {
        setHint(title);
    }
}
