package io.ralsavan.traversal.ui.visaapply.basephoto

import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.databinding.PodsFormBinding

/**
 * Re-sends a tap on the select button (submitButton) through visaInfo. It needs a PodsFormBinding, and pods must be set
 * whenever visaInfo is.
 */
internal class BindSelectButtonRunnable(private val binding: ViewDataBinding?) : Runnable {

    override fun run() {
        binding as PodsFormBinding
        binding.let { b ->
            b.visaInfo?.onSingleClickWithBinding(b.submitButton, b, b.pods!!)
        }
    }
}
