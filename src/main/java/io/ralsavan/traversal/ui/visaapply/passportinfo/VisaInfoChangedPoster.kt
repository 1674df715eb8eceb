/*
 * A single Runnable that posts a new VisaApplicationInfoChangedEvent to the default EventBus each
 * time it runs.
 */
package io.ralsavan.traversal.ui.visaapply.passportinfo

import io.ralsavan.traversal.model.eventbus.VisaApplicationInfoChangedEvent
import org.greenrobot.eventbus.EventBus

object VisaInfoChangedPoster: Runnable {
    override fun run() {
        EventBus.getDefault().post(VisaApplicationInfoChangedEvent())
    }

}
