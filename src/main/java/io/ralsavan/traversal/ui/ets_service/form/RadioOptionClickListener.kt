/*
 * Confirms a radio choice. It reads the index that RadioSelectListener left in the shared IntRef
 * and ignores which. The chosen label goes to the binding and the pod's display, and the value at
 * the same index goes to the pod through the controller. Errors are cleared, the controller is
 * notified, and its selectedPods and binding are reset.
 */
package io.ralsavan.traversal.ui.ets_service.form

import android.content.Context
import android.content.DialogInterface
import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.databinding.PodsFormBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.util.TextInputHelper
import kotlin.jvm.internal.Ref

internal class RadioOptionClickListener(
    private val options: List<String>,
    private val selected: Ref.IntRef,
    private val optionsValue: Array<String>,
    private val controller: ExtraServiceController,
    private val pods: Pods,
    context: Context,
    private val binding: ViewDataBinding,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (binding is PodsFormBinding) {
            (binding as PodsFormBinding).label = options[selected.element]
            controller.setOptionValue(pods, optionsValue[selected.element])
            pods.valueDisplay = options[selected.element]
            pods.serverErrorCode = null
            if (pods.error != null) {
                pods.error = null
                TextInputHelper.setMessage(
                    (binding as PodsFormBinding).titleView, (binding as PodsFormBinding).inputText,
                    (binding as PodsFormBinding).instructionView)
            }
            controller.onUpdated()
            controller.binding = null
            controller.selectedPods = null
        }
    }
}
