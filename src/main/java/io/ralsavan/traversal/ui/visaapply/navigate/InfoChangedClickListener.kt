/*
 * Dialog click listener that ignores which button was pressed and posts a
 * VisaApplicationInfoChangedEvent on the default EventBus.
 */
package io.ralsavan.traversal.ui.visaapply.navigate

import android.content.DialogInterface

import io.ralsavan.traversal.model.eventbus.VisaApplicationInfoChangedEvent

import org.greenrobot.eventbus.EventBus

internal object InfoChangedClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        EventBus.getDefault().post(VisaApplicationInfoChangedEvent())

    }
}
