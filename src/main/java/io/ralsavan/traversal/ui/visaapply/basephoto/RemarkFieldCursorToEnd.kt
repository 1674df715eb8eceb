/*
 * Moves the cursor of the binding's input field to the end of its text, so text of length 5 gets
 * selection 5.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.databinding.TextInputFormBinding2

internal class RemarkFieldCursorToEnd(private val binding: ViewDataBinding?) : Runnable {

    override fun run() {
        // Throws if binding is null or not a TextInputFormBinding2.
        binding as TextInputFormBinding2
        binding.let { b ->
            b.input.setSelection(b.input.length())
        }
    }
}
