/*
 * Handles the photo-submission step on top of the shared visa photo upload controller. After an
 * upload that has a presigned response, completeUpload stores the download URL in the photo pod.
 * It then drops cached AI validation results of three photo-related service types for the current
 * application, schedules a VisaApplicationInfoChangedEvent if the fragment is enabled, and
 * navigates. Images from the custom camera go into the fragment's photoBytes and refresh its
 * retake button. showConfirmReviewDialog and showPhotoOptions cast fragment to
 * PhotoSubmissionFragment without a check, so they require that fragment type.
 */
package io.ralsavan.traversal.ui.visaapply.photosubmission

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.apirequest.AiServiceType
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.model.apiresponse.RegisterAiServiceResponse
import io.ralsavan.traversal.model.eventbus.VisaApplicationInfoChangedEvent
import io.ralsavan.traversal.ui.visaapply.basephoto.VisaPhotoUploadController
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import org.greenrobot.eventbus.EventBus

class PhotoSubmissionController : VisaPhotoUploadController() {
    override fun completeUpload() {
        val response: GetPresignedResponse? = fragment.presignedResponse
        // With no presigned response nothing happens: no pod update, no cache change, no
        // navigation.
        if (response != null) {
            if (fragment is PhotoSubmissionFragment) {
                fragment.pods?.value = response.downloadUrl
                // Matches are collected first and removed after the loop, because removing from
                // the list while forEach walks it would fail.
                val toBeRemoved: MutableList<RegisterAiServiceResponse> = ArrayList()
                store.aiValidationResults?.data?.forEach { register ->
                    if (register.applicationId == getApplicationRequest()?.applicationId) {
                        if (register.serviceType == AiServiceType.PHOTO_PASSPORT_SAME_PERSON || register.serviceType == AiServiceType.PHOTO_VALIDATION || register.serviceType == AiServiceType.WEARING_SUNGLASSES) {
                            toBeRemoved.add(register)
                        }
                    }
                }
                store.aiValidationResults?.data?.removeAll(toBeRemoved)
                if ((fragment as PhotoSubmissionFragment).isEnabled()) {
                    // postDelayed returns at once, so the navigation below runs first and the
                    // event is posted on the main thread about 500 ms later.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(LoadPhotoInfoChangedRunnable, 500)
                }
                // In edit mode the apply-visa screen is shown; otherwise the top screen is popped.
                if ((fragment as PhotoSubmissionFragment).isEditMode) {
                    navigationController.showApplyVisa((fragment as PhotoSubmissionFragment).isEnabled())
                } else {
                    navigationController.popTop()
                }
            }
        }
    }

    /**
     * A stateless singleton, so every delayed post reuses the same Runnable.
     */
    private object LoadPhotoInfoChangedRunnable : Runnable {
        override fun run() {
            EventBus.getDefault().post(VisaApplicationInfoChangedEvent())
        }
    }

    override fun showConfirmReviewDialog(context: Context) {
        // When the fragment is disabled, no warning is shown and control goes straight to the
        // photo step.
        if (!(fragment as PhotoSubmissionFragment).isEnabled()) {
            navigateToStep(CategoryList.photo.name, (fragment as PhotoSubmissionFragment).isEnabled())
        } else {
            // Agree runs saveAndUploadImage; Cancel closes the dialog and calls
            // setPhotoAccepted(false).
            DialogHelper.displayConfirmDialog(context, null, TraversalApp.localizedString("user_photo_warning"),
                    TraversalApp.localizedString("agree"), TraversalApp.localizedString("cancel"), DialogInterface.OnClickListener { dialog, which -> saveAndUploadImage(context) },
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        (fragment as PhotoSubmissionFragment).setPhotoAccepted(false)
                    })
        }
    }

    override fun showPhotoOptions(v: View) {
        if ((fragment as PhotoSubmissionFragment).isEnabled()) {
            DialogHelper.displaySelectDialog(v.context, TraversalApp.localizedString("select_option"),
                    getSelectOptions(), DialogInterface.OnClickListener { dialog, which ->
                if (which == 0) {
                    captureImage(v)
                } else if (which == 1) {
                    openImagePicker()
                }
                dialog.dismiss()
            })
        }
    }

    override fun applyImageBytes(data: ByteArray?) {
        fragment.photoBytes = data
        fragment.updateRetakeButton()
    }

    override fun captureImage(v: View) {
        navigationController.showCustomCamera(object : ResultCallback<ByteArray?> {
            override fun onResult(result: ByteArray?) {
                // The result can be null; it goes unchanged to both the preview and
                // applyImageBytes.
                fragment.binding.get().icon.setImageBitmap(ImageHelper.convertToImage(result))
                applyImageBytes(result)
            }
        })
    }
}
