/*
 * Holds the views of one day cell, child 0 as the strip and child 1 as the date text, and turns a
 * Calendar into an integer day key.
 */
package io.ralsavan.traversal.util.daterange_picker.models

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import io.ralsavan.traversal.util.daterange_picker.customviews.CustomTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Used to hold state of a container
 */
class DayContainer(
    rootView: RelativeLayout
) {

    var rootView = rootView
    var tvDate = rootView.getChildAt(1) as CustomTextView
    var strip: View = rootView.getChildAt(0)

    companion object {

        @SuppressLint("ConstantLocale")
        private val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        // The key is year*10000 + month*100 + day via the yyyyMMdd pattern, so keys order
        // chronologically.
        fun getContainerKey(cal: Calendar): Int {
            val key = simpleDateFormat.format(cal.time)
            return key.toInt()
        }

    }

}
