package io.ralsavan.traversal.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import io.ralsavan.traversal.R;

public final class CollapseLayoutCenteredTitleToolbar extends Toolbar {

    /**
     * Creates a new empty {@link Toolbar}.
     *
     * @param context the context to create the view
     */
    public CollapseLayoutCenteredTitleToolbar(Context context) {
        this(context, null, R.attr.toolbarStyle);
    }

    /**
     * Creates a new empty {@link Toolbar}.
     *
     * @param context the context to create the view
     * @param attrs   the attributes to init the view
     */
    public CollapseLayoutCenteredTitleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    /**
     * Creates a new empty {@link Toolbar}.
     *
     * @param context  the context to create the view
     * @param attrs    the attributes to init the view
     * @param defStyle the default style to apply
     */
    public CollapseLayoutCenteredTitleToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * After normal layout, moves the left edge of plain View children to 0, stretching them to the
     * toolbar's start.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // Exact class match, so subclasses such as TextView or ImageView are left untouched.
            if (view.getClass() == View.class) {
                view.setLeft(0);
            }
        }
    }
}
