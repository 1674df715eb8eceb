package io.ralsavan.traversal.ui.visaapply.basephoto

import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.databinding.TagPodsBinding

/**
 * Re-sends a tap on the add-new text (textView4) through presenter. It needs a TagPodsBinding, and pods must be set
 * whenever presenter is.
 */
internal class BindAddNewTextRunnable(private val binding: ViewDataBinding?) : Runnable {

    override fun run() {
        binding as TagPodsBinding
        binding.let { b ->
            b.presenter?.onSingleClickWithBinding(b.textView4, b, b.pods!!)
        }
    }
}
