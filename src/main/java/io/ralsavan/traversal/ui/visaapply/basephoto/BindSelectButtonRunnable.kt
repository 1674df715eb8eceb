package io.ralsavan.traversal.ui.visaapply.basephoto

import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.databinding.PodsFormBinding

/**
 * Re-sends a btnSelect tap through visaInfo. It needs a PodsFormBinding, and filter must be set
 * whenever visaInfo is.
 */
internal class BindSelectButtonRunnable(private val binding: ViewDataBinding?) : Runnable {

    override fun run() {
        binding as PodsFormBinding
        binding.let { b ->
            b.visaInfo?.onSingleClickWithBinding(b.btnSelect, b, b.filter!!)
        }
    }
}
