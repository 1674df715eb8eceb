package io.ralsavan.traversal.ui.visaapply.adapters

import androidx.lifecycle.Observer
import io.ralsavan.traversal.resource.Resource
import okhttp3.ResponseBody

internal object ResourceStatusObserver : Observer<Resource<ResponseBody>> {

    override fun onChanged(resource: Resource<ResponseBody>?) {
        // A null update is ignored, and so is any other update.
        resource ?: return

        // The status is read, but no status is acted upon.
        resource.status.ordinal
    }
}
