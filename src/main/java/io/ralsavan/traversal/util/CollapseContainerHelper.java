/*
 * Makes a tap toggle an ExpandableLayout. The touch listener expands or collapses it, clears focus
 * and hides the soft keyboard, then shows an up or down gray arrow and, when given, the matching
 * title. The listener sits on bgCollapse when one is passed and on the icon otherwise, and both
 * variants run the same steps. The icon and title change only on touches, so their starting values
 * must already match the layout's first state.
 */
package io.ralsavan.traversal.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Stateless helper, reached statically or through INSTANCE.
 */
public final class CollapseContainerHelper {

    public static final CollapseContainerHelper INSTANCE = new CollapseContainerHelper();

    private CollapseContainerHelper() {

    }

    /**
     * Icon-only form: the icon is both the trigger and the state arrow, and no title is changed.
     */
    public static void initCollapse(final ExpandableLayout layout, ImageView icon) {
        initCollapse(layout, null, icon, null, null, null);
    }

    /**
     * Each title is written only when titleTextView and that title are both non-null, so any of
     * the three may be left null to keep the title fixed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void initCollapse(final ExpandableLayout layout, View bgCollapse, final ImageView icon, final TextView titleTextView, final String titleCollapse, final String titleExpand) {
        if (bgCollapse == null) {
            icon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent motionEvent) {
                    // Only ACTION_DOWN acts, so one tap toggles once even though the move and up
                    // events of the same gesture also arrive here.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        layout.toggle();
                        v.clearFocus();
                        // Hide the soft keyboard
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        // The arrow and title follow layout.isExpanded() read after layout.toggle(), so these
                        // two calls must keep this order.
                        if (layout.isExpanded()) {
                            if (titleExpand != null && titleTextView != null) {
                                titleTextView.setText(titleExpand);
                            }
                            icon.setImageDrawable(TraversalApp.getRunningContext().getResources().getDrawable(R.drawable.ic_gray_arrow_up));
                        } else {
                            if (titleTextView != null && titleCollapse != null) {
                                titleTextView.setText(titleCollapse);
                            }
                            icon.setImageDrawable(TraversalApp.getRunningContext().getResources().getDrawable(R.drawable.ic_gray_arrow_down));
                        }
                    }
                    // Returning true consumes every event of the gesture, so the view's own touch
                    // handling, including any click listener, never runs.
                    return true;
                }
            });
        } else {
            // Here bgCollapse takes the touches and the icon only shows the state. Because v is
            // bgCollapse, focus is cleared on it and the keyboard's window token is read from it.
            bgCollapse.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        layout.toggle();
                        v.clearFocus();
                        // Hide the soft keyboard
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        // Reads isExpanded() after toggle(), as in the icon listener, so the order
                        // matters here too.
                        if (layout.isExpanded()) {
                            if (titleExpand != null && titleTextView != null) {
                                titleTextView.setText(titleExpand);
                            }
                            icon.setImageDrawable(TraversalApp.getRunningContext().getResources().getDrawable(R.drawable.ic_gray_arrow_up));
                        } else {
                            if (titleTextView != null && titleCollapse != null) {
                                titleTextView.setText(titleCollapse);
                            }
                            icon.setImageDrawable(TraversalApp.getRunningContext().getResources().getDrawable(R.drawable.ic_gray_arrow_down));
                        }
                    }
                    return true;
                }
            });
        }
    }
}
