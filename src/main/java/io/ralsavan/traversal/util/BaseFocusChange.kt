/*
 * Trims an EditText when it loses focus and shows the end icon of its enclosing TextInputLayout
 * when it gains focus with text in it.
 */
package io.ralsavan.traversal.util

import android.text.InputType
import android.view.View
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

class BaseFocusChange : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (view is EditText) {
                val edt = view as EditText
                if (edt.length() > 0) {
                    if (edt.inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        // Only text that ends in a space is rewritten, but trim() then strips both
                        // ends, so " ab " becomes "ab" while " ab" is left as it is.
                        if (edt.text.toString().substring(edt.length() - 1) == " ")
                            edt.setText(edt.text.toString().trim())
                    }
                }
            }
        } else {
            if (view is EditText) {
                // The TextInputLayout is looked for two parents up, and its end icon is shown only
                // if the field already holds text.
                if (view.length() > 0 && view.getParent().getParent() is TextInputLayout) {
                    (view.getParent().getParent() as TextInputLayout).setEndIconVisible(true)
                }
            }
        }
    }
}
