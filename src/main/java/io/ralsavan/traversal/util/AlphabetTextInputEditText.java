/*
 * Text field that always appends an alphabet-only filter to whatever filters it is given, and
 * turns off saved-state restoration of its content. Only the three-argument constructor also
 * applies padding from dimension resources, with zero right padding.
 */
package io.ralsavan.traversal.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.util.AttributeSet;

import io.ralsavan.traversal.R;

/**
 * This {@link TextInputEditText} class is to allow input of Alphabetic characters only.
 */

public class AlphabetTextInputEditText extends BaseTextInputEditText {

    public AlphabetTextInputEditText(Context context) {
        super(context);
        // With saving off, the framework does not restore this view's text after the view is
        // recreated.
        setSaveEnabled(false);
    }

    public AlphabetTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(false);
    }

    public AlphabetTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSaveEnabled(false);
        Resources resources = getResources();
        int paddingTop = resources.getDimensionPixelOffset(R.dimen.defaultPadding);
        int paddingLeft = resources.getDimensionPixelOffset(R.dimen.defaultLeft);
        int paddingBottom = resources.getDimensionPixelOffset(R.dimen.iconPadding);
        int paddingRight = 0;
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void setFilters(InputFilter[] filters) {

        InputFilter[] newFilters;

        // A null array yields just the alphabet filter.
        if(filters != null){
            newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            // Placed last, it sees text already shaped by the caller's filters; each call appends
            // a new one to the array it is given.
            newFilters[filters.length] = new AlphabetInputFilter();
        }
        else{
            newFilters = new InputFilter[]{new AlphabetInputFilter()};
        }

        super.setFilters(newFilters);

    }
}
