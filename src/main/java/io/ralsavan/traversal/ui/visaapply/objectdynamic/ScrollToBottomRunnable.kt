/*
 * When run, scrolls the controller's bound scroll view to its bottom, reading the binding only at
 * that moment.
 */
package io.ralsavan.traversal.ui.visaapply.objectdynamic

import android.view.View

internal class ScrollToBottomRunnable (
    private val list: List<Any>,
    private val controller: VisaPodController
) : Runnable {
    override fun run() {
        controller.binding.get().scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
