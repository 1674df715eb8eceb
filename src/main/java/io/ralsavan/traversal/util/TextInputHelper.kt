/*
 * Shows and clears validation messages on form fields, and checks a list of TextInputLayouts for
 * remaining errors. One setMessage colours a value and title TextView pair and toggles a separate
 * message view. The other drives a TextInputLayout's own error text. checkError counts only
 * layouts left with errors enabled.
 */
package io.ralsavan.traversal.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp

object TextInputHelper {
    fun checkError(views: List<TextInputLayout>?): Boolean {
        if (views != null) {
            for (view in views) {
                // Both conditions are needed: an error string on a layout with errors disabled is
                // not counted. A null or empty list gives false.
                if (view.isErrorEnabled && !view.error.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    fun setMessage(messageTV: TextView?, valueView: TextView, titleView: TextView, message: String? = null, disabled: Boolean = false) {
        // A null message means valid: the message view is hidden and the title takes the primary
        // colour, or the disabled colour when disabled.
        if (message == null) {
            messageTV?.visibility = View.GONE
            valueView.setTextColor(
                ContextCompat.getColor(
                    TraversalApp.getAppContext(),
                    R.color.TextValueGray
                )
            )
            titleView.setTextColor(
                ContextCompat.getColor(
                    TraversalApp.getAppContext(),
                    if (disabled) R.color.mtrl_textinput_disabled_color else R.color.colorPrimary
                )
            )
        } else {
            messageTV?.visibility = View.VISIBLE
            messageTV?.text = message
            valueView.setTextColor(
                ContextCompat.getColor(
                    TraversalApp.getAppContext(),
                    R.color.red_color
                )
            )
            titleView.setTextColor(
                ContextCompat.getColor(
                    TraversalApp.getAppContext(),
                    R.color.red_color
                )
            )
        }
    }

    fun setMessage(view: TextInputLayout?, message: String?, hasError: Boolean) {
        // Any earlier error is cleared first, so each call starts from an error-free state.
        if (view?.error != null) {
            view.error = null
            view.isErrorEnabled = false
        }

        if (message != null) {
            view?.editText?.setTextColor(Color.RED)
            view?.error = message
        } else {
            view?.editText?.let { editText ->
                val context: Context = TraversalApp.getAppContext()
                editText.setTextColor(context.resources.getColor(R.color.newTextValueGray))
            }
        }
        // Set last, so hasError decides the outcome. With false, the error just set is switched
        // off and checkError ignores it, though the text stays red.
        view?.isErrorEnabled = hasError
    }
}
