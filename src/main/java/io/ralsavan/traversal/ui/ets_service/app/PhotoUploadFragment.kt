/*
 * Lets the user supply a single photo for an extra-service step, check that one exists, confirm it
 * and upload it. The photo bytes, title, MD5, pod and result listener all live on the
 * PhotoInputFragment in fragment, which must be set before any click arrives. Done runs
 * submitPhoto, validateInputs, showConfirmDialog and uploadImage in that order. uploadImage either
 * asks viewModel for a pre-signed link or, when the photo is unchanged, goes straight to
 * onUploadComplete, which writes the download URL into the pod, notifies the listener and pops the
 * screen. Several methods are open, so subclasses can change validation, confirmation and
 * completion.
 */
package io.ralsavan.traversal.ui.ets_service.app

import android.content.Context
import android.content.DialogInterface
import android.util.Pair
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.SelectionBinding
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.io.File

open class PhotoUploadFragment : ExtraServiceFragment() {

    /**
     * Nullable wrapper around the view binding; takePhoto updates the preview only while both the
     * wrapper and its value exist.
     */
    var binding: AutoClearedValue<SelectionBinding>? = null

    open lateinit var fragment: PhotoInputFragment

    override fun onSingleClick(v: View) {
        // Clicks that isNotDoubleClick reports as repeats are dropped, so a rapid second tap does
        // nothing.
        if (isNotDoubleClick()) {
            val context = v.context
            when (v.id) {
                R.id.btnDone -> {
                    // Done submits only while fragment is the top screen, so a tap that arrives
                    // after navigating away is ignored.
                    val top = navigationController.isTopFragment(fragment)
                    if (top && context != null) {
                        submitPhoto(context)
                    }
                }
                R.id.pictureReview,
                R.id.retake -> {
                    showPhotoOptions(v)
                }
                R.id.skipPhoto -> {
                    showSkipConfirmDialog(context)
                }
            }
        }
    }

    private fun showSkipConfirmDialog(context: Context) {
        val positive: String
        val negative: String
        val confirmText: String
        val listener: DialogInterface.OnClickListener
        // With a photo already chosen, skipping clears it and then uploads with no bytes; without
        // one, skipping uploads straight away. In both cases fragment.title must be non-null, or
        // the !! throws.
        if (fragment.imageBytes != null) {
            confirmText = TraversalApp.localizedString(
                "skip_upload_additional_document",
                fragment.title!!.lowercase())
            positive = TraversalApp.localizedString("yes")
            negative = TraversalApp.localizedString("no")
            listener = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // The image is cleared before uploadImage so that the upload sees null bytes
                    // rather than the earlier photo.
                    applyImage(null)
                    uploadImage(context)
                }
            }
        } else {
            confirmText = TraversalApp.localizedString(
                "skip_upload_additional_document_if_dont_have",
                fragment.title!!.lowercase(), fragment.title!!.lowercase())
            positive = TraversalApp.localizedString("ok")
            negative = TraversalApp.localizedString("cancel")
            listener = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    uploadImage(context)
                }
            }
        }
        DialogHelper.displayConfirmDialog(context, confirmText,
            positive,
            negative,
            listener, null)
    }

    /**
     * Stores the bytes on fragment and refreshes its buttons; passing null removes the current
     * photo.
     */
    open fun applyImage(bytes: ByteArray?) {
        fragment.imageBytes = bytes
        fragment.updateButtons()
    }

    open fun takePhoto(v: View) {
        // The flag is cleared before leaving for the camera; openGallery sets it the same way.
        SingletonItem.shouldSaveApplication = false
        navigationController.showCustomCameraFragment(true,
            callback = object : ResultCallback<ByteArray?> {
                override fun onResult(result: ByteArray?) {
                    binding?.get()?.icon?.setImageBitmap(ImageHelper.convertToImage(result))
                    applyImage(result)
                }
            })
    }

    fun openGallery() {
        SingletonItem.shouldSaveApplication = false
        ImageHelper.createSelectImage(fragment)
    }

    open fun showPhotoOptions(v: View) {
        DialogHelper.displaySelectDialog(v.context, TraversalApp.localizedString("select_option"),
            getPhotoOptions(), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Indexes follow getPhotoOptions: 0 takes a photo, 1 opens the gallery, and 2
                    // (cancel) only dismisses the dialog.
                    when (which) {
                        0 -> {
                            takePhoto(v)
                        }
                        1 -> {
                            openGallery()
                        }
                    }
                    dialog?.dismiss()
                }
            })
    }

    fun submitPhoto(context: Context) {
        validateInputs(context)
    }

    fun getPhotoOptions(): Array<String> {
        return arrayOf(
            TraversalApp.localizedString("take_photo"),
            TraversalApp.localizedString("upload_photo"),
            TraversalApp.localizedString("cancel")
        )
    }

    open fun showConfirmDialog(context: Context) {
        // A title is shown only when confirmText equals the localized confirm_information_content.
        // A null confirmText falls back to review_certificate with the lowercased title.
        val reviewTitle = if (TraversalApp.localizedString("confirm_information_content")
            == fragment.confirmText) TraversalApp.localizedString("confirm_info_title") else null
        val confirmText = fragment.confirmText
            ?: TraversalApp.localizedString("review_certificate",
                fragment.title!!.lowercase())
        val ok = TraversalApp.localizedString("continue_text")
        DialogHelper.displayConfirmDialog(context, reviewTitle, confirmText, ok,
            TraversalApp.localizedString("cancel"),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    uploadImage(context)
                }
            }, null)
    }

    /**
     * The validator argument is not read here; overrides receive it along with the context.
     */
    open fun onValidationFailed(context: Context, validator: InputValidator?) {
        DialogHelper.displaySimpleMessage(context,
            TraversalApp.localizedString("take_photo_warning"))
    }

    open fun validateInputs(context: Context) {
        val validator = InputValidator()
        val image = ImageHelper.convertToImage(fragment.imageBytes)
        // Only the presence of a decodable photo is validated, so any non-empty marker will do
        validator.addItem(Pair(ValidationField(fragment.title!!,
            if (image != null) "A" else null), ValidationRule.NON_EMPTY))
        validator.callback = object : ValidationCallback {
            override fun onValidated(validResults: ArrayList<Pair<ValidationField<*>,
                    ValidationResult>>,
                                     failedResults: ArrayList<Pair<ValidationField<*>,
                                             ValidationResult>>, regex: String?, index: Int) {
                // Any failed rule, which here can only be the missing photo, shows the warning;
                // otherwise the user is asked to confirm before uploading.
                if (failedResults.size > 0) {
                    onValidationFailed(context, validator)
                } else {
                    showConfirmDialog(context)
                }
            }
        }
        validator.displayErrors = true
        validator.validate()
    }
    fun uploadImage(context: Context) {
        // The bytes are saved to a file first because the MD5 is computed over that file; the
        // saved URI is also kept in SingletonItem.filePath.
        val uri = ImageHelper.saveImage(context, fragment.imageBytes)
        SingletonItem.filePath = uri
        val path = uri?.let {
            ImageHelper.getPath(it)
        }
        val md5 = ImageHelper.calculateMD5(path?.let { File(it) })
        val oldMD5 = fragment.md5
        // An upload is requested only when the MD5 differs from fragment.md5. Resubmitting an
        // unchanged photo gives equal hashes and skips the request.
        val canUpload = oldMD5 != md5
        if (canUpload) {
            // The object name is the MD5 plus .jpg, so identical file content produces the same
            // name.
            val request = GetPreSignedLinkRequest(taskInfo?.orderId.toString(),
                taskInfo?.id.toString(), md5 + ".jpg", "image/jpg", null, null)
            viewModel.setPresignedImageRequest(RequestWithToken(context, request))
        } else {
            // On the unchanged path, the saved copy is deleted and the shared path is cleared
            // before completing.
            SingletonItem.filePath?.let { uri ->
                ImageHelper.removeImage(context, uri)
            }
            SingletonItem.filePath = null
            onUploadComplete()
        }
    }

    open fun onUploadComplete() {
        val presignedResponse = fragment.presignedResponse
        // The pod is updated only when a pre-signed response exists, but the listener is called
        // even with null, and the screen is popped either way.
        if (presignedResponse != null) {
            fragment.pods?.value = presignedResponse.downloadUrl
        }
        fragment.listener?.onResult(fragment.presignedResponse)
        navigationController.popTop()
    }
}
