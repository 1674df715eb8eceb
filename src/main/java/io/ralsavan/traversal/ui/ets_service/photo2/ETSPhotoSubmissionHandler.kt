/*
 * Drives submission for ETSPhotoSubmissionFragment. showConfirmDialog chooses the path. A disabled
 * screen finishes at once. A changed photo is uploaded after a warning. An unchanged photo just
 * closes and posts ReloadState. onUploadComplete writes the download URL into the pod, posts an
 * event and navigates back. Photo options appear only when the screen is enabled. A camera result
 * is shown at once and stored without touching the baseline bytes.
 */
package io.ralsavan.traversal.ui.ets_service.photo2

import android.content.Context
import android.content.DialogInterface
import android.view.View
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.navigate.SingleAppViewFragment
import io.ralsavan.traversal.model.eventbus.ReloadState
import io.ralsavan.traversal.ui.ets_service.app.PhotoUploadFragment
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import org.greenrobot.eventbus.EventBus

class ETSPhotoSubmissionHandler : PhotoUploadFragment() {
    override fun onUploadComplete() {
        val response = fragment.presignedResponse

        // Does nothing, not even navigate, unless a presigned response exists and the fragment is
        // an ETSPhotoSubmissionFragment.
        if (response != null && fragment is ETSPhotoSubmissionFragment) {
            fragment.pods?.let {
                // The pod's value becomes the uploaded image's download URL.
                it.value = response.downloadUrl
            }

            // An enabled screen posts the task info to subscribers, while a disabled one posts
            // only ReloadState.
            EventBus.getDefault().post(if ((fragment as ETSPhotoSubmissionFragment).isEnable()) fragment.taskInfo else ReloadState())
            // In edit mode, navigation returns to the SingleAppViewFragment screen. Otherwise only
            // this screen is popped.
            if ((fragment as ETSPhotoSubmissionFragment).isEdit()) {
                navigationController.popToFragment(SingleAppViewFragment.getTag())
            } else {
                navigationController.popFragment()
            }
        }
    }

    override fun showConfirmDialog(context: Context) {
        // A disabled screen skips the comparison. onUploadComplete then acts only if a presigned
        // response already exists.
        if (!(fragment as ETSPhotoSubmissionFragment).isEnable()) {
            onUploadComplete()
            return
        }
        // Uses the same MD5 change test as the fragment's back press.
        if (ImageHelper.calculateMD5(fragment.imageBytes) != ImageHelper.calculateMD5(fragment.originalImageBytes)) {
            DialogHelper.displayConfirmDialog(context, null,
                TraversalApp.localizedString("user_photo_warning"),
                TraversalApp.localizedString("agree"),
                TraversalApp.localizedString("cancel"),
                DialogInterface.OnClickListener { dialog, which ->
                    uploadImage(context)
                },
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    (fragment as ETSPhotoSubmissionFragment).setConfirmed(false)
                })
        } else {
            navigationController.popFragment()
            EventBus.getDefault().post(ReloadState())
        }
    }

    override fun showPhotoOptions(v: View) {
        // Tapping the photo does nothing on a disabled screen.
        if((fragment as ETSPhotoSubmissionFragment).isEnable()) {
            DialogHelper.displaySelectDialog(v.context, TraversalApp.localizedString("select_option"), getPhotoOptions(), DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    0 -> takePhoto(v)
                    1 -> openGallery()
                }
                dialog.dismiss()
            })
        }
    }

    override fun takePhoto(v: View) {
        navigationController.openCamera(object : ResultCallback<ByteArray?> {
            override fun onResult(result: ByteArray?) {
                // The preview is updated before the bytes are stored.
                fragment.binding.get().icon.setImageBitmap(ImageHelper.convertToImage(result))
                applyImage(result)
            }
        })
    }

    override fun applyImage(result: ByteArray?) {
        // Only imageBytes changes, and originalImageBytes keeps the baseline, so the MD5 test
        // later reports the new photo as changed.
        fragment.imageBytes = result
        fragment.updateButtons()
    }
}
