/*
 * Carries one form value together with its display name, an optional format string and secondary
 * name, and the views that show its error state. Validators read value and format and may write
 * value back. setError then shows or clears the error on each view according to that view's type.
 */
package io.ralsavan.traversal.form.validation

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.TextInputHelper

class ValidationField<InputType> {
    val name: String
    /**
     * This has a public setter because EmailValidator writes the lower-cased address back into it
     * before matching.
     */
    var value: InputType
        set
    var secondaryName: String? = null
        private set
    var format:String? = null
        private set
    val errorIndicators:Array<View>

    constructor(name: String, value: InputType, vararg errorIndicators: View){
        this.name = name
        this.value = value
        this.format = null
        // The views are copied into a new array, so later changes to the caller's array don't
        // reach this field.
        this.errorIndicators = errorIndicators.toList().toTypedArray()
    }

    constructor(name: String, value: InputType, format: String, name2: String, vararg errorIndicators: View){
        this.name = name
        this.value = value
        this.format = format
        // This is the one constructor that sets secondaryName; the others leave it null.
        this.secondaryName = name2
        this.errorIndicators = errorIndicators.toList().toTypedArray()
    }

    constructor(name: String, value: InputType, format: String, vararg errorIndicators: View){
        this.name = name
        this.value = value
        this.format = format
        this.errorIndicators = errorIndicators.toList().toTypedArray()
    }

    /**
     * A field made this way has an empty name and no indicators, so setError changes nothing on
     * it.
     */
    constructor(value: InputType){
        this.name = ""
        this.value = value
        this.errorIndicators = arrayOf()
    }

    constructor(name: String, value: InputType){
        this.name = name
        this.value = value
        this.errorIndicators = arrayOf()
    }

    /**
     * A null message clears the error state, and any other message shows it. Each indicator is
     * handled by its type, and a view that is neither a TextInputLayout nor a TextView is skipped.
     */
    fun setError(stringRes: Int, message: String?) {
        if (errorIndicators.isNotEmpty()) {
            for (errorIndicator in errorIndicators) {
                if (errorIndicator != null) {
                    if (errorIndicator is TextInputLayout) {

                        errorIndicator.setError(message)
                        if (message == null)
                            TextInputHelper.setMessage(errorIndicator, null, false)
                        else
                            TextInputHelper.setMessage(errorIndicator, message, true)
                    } else if (errorIndicator.id == R.id.tvError && errorIndicator is TextView) {
                        // The tvError test comes before the plain TextView branch. If the order
                        // were reversed, an error label would only be recoloured and would never
                        // get the text or a visibility change.
                        errorIndicator.text = message
                        if (message == null)
                            errorIndicator.visibility = View.GONE
                        else
                            errorIndicator.visibility = View.VISIBLE
                    } else if (errorIndicator is TextView) {
                        // EditText is a TextView, so edit fields land in this branch too. When the
                        // error is cleared, a disabled view keeps whatever colours it already had.
                        if (message == null && errorIndicator.isEnabled) {
                            if (errorIndicator is EditText)
                                errorIndicator.backgroundTintList = ContextCompat.getColorStateList(
                                        TraversalApp.getAppContext(), R.color.edit_text_normal)
                            // A view with id tvTitle goes back to the primary colour, and any
                            // other view goes back to the grey value colour.
                            errorIndicator.setTextColor(if (errorIndicator.id == R.id.tvTitle) ContextCompat.getColor(
                                    TraversalApp.getAppContext(), R.color.colorPrimary) else ContextCompat.getColor(
                                    TraversalApp.getAppContext(), R.color.TextValueGray))
                        } else if (message != null) {
                            errorIndicator.setTextColor(Color.RED)
                            if (errorIndicator is EditText){
                                errorIndicator.backgroundTintList = ContextCompat.getColorStateList(
                                        TraversalApp.getAppContext(), R.color.edit_text_error)
                            }
                        }
                    }
                }
            }
        }
    }
}
