/*
 * Records each tapped row index in the IntRef that RadioOptionClickListener reads on confirm.
 */
package io.ralsavan.traversal.ui.ets_service.form

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

internal class RadioSelectListener(
    private val selected: Ref.IntRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        selected.element = which
    }
}
