/*
 * Reports only ACTION_MOVE events as handled, so the view's own handling skips moves but still
 * gets downs and ups.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import android.view.MotionEvent
import android.view.View

internal object MoveActionTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return event.actionMasked == MotionEvent.ACTION_MOVE
    }
}
