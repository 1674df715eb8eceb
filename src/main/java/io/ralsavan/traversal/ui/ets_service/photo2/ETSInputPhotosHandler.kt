/*
 * Starts the first stage of an ETS photo upload. Given an image's MD5, it asks the view model for
 * a presigned link for that file, and the fragment's observers handle the rest of the chain.
 */
package io.ralsavan.traversal.ui.ets_service.photo2

import android.content.Context
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.ui.visaapply.basephoto.VisaDocumentPhotoController

class ETSInputPhotosHandler : VisaDocumentPhotoController() {

    private var extraServiceViewModel: ExtraServiceViewModel? = null

    fun setViewModel(
        viewModel: ExtraServiceViewModel
    ) {
        extraServiceViewModel = viewModel
    }

    override fun uploadImage(
        context: Context,
        md5: String
    ) {
        // Does nothing until setViewModel has been called.
        extraServiceViewModel?.let {
            val task = (fragment as ETSInputPhotosFragment).taskInfo
            // The IDs come from the fragment's task, and the file name is the hash plus ".jpg", so
            // "abc" becomes "abc.jpg". The cast throws unless the hosting fragment is an
            // ETSInputPhotosFragment.
            val request = GetPreSignedLinkRequest(task?.orderId.toString(), task?.id.toString(), "$md5.jpg", "image/jpg", null, null)

            it.setPresignedImageRequest(RequestWithToken(context, request))
        }
    }
}
