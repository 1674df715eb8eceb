/*
 * Moves the cursor of the binding's inputField to the end of its text, so text of length 5 gets
 * selection 5.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.databinding.TextInputBinding5

internal class AmountFieldCursorToEnd(private val binding: ViewDataBinding?) : Runnable {

    override fun run() {
        // Throws if binding is null or not a TextInputBinding5.
        binding as TextInputBinding5
        binding.let { b ->
            b.inputField.setSelection(b.inputField.length())
        }
    }
}
