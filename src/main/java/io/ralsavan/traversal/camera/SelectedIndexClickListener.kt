/*
 * Stores each tapped row index in the shared IntRef, so the dialog's confirm listener can read the
 * latest choice.
 */
package io.ralsavan.traversal.camera

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class SelectedIndexClickListener(private val selectedIndex: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        selectedIndex.element = which
    }
}
