/*
 * Pairs an optional image url with the local content Uri to upload.
 */
package io.ralsavan.traversal.model.apirequest

import android.net.Uri
import com.google.gson.annotations.Expose

data class UploadImageRequest(
    @Expose
    var url: String? = null,
    @Expose
    var content: Uri
)
