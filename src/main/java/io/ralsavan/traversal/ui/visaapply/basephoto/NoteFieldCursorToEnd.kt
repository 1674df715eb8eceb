/*
 * Moves the cursor of the binding's inputField to the end of its text, so text of length 5 gets
 * selection 5.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.databinding.TextInputFormBinding

internal class NoteFieldCursorToEnd(private val binding: ViewDataBinding?) : Runnable {

    override fun run() {
        // Throws if binding is null or not a TextInputFormBinding.
        binding as TextInputFormBinding
        binding.let { b ->
            b.inputField.setSelection(b.inputField.length())
        }
    }
}
