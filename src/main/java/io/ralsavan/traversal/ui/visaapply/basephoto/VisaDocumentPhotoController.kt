/*
 * Runs a document-photo step of a visa application: each photo taken or picked is added at index 0
 * of both the fragment's adapter (bitmaps) and imageBytes (raw bytes). On done or skip,
 * saveSelectedImage writes the first byte entry to a file and hashes it. It then either asks the
 * view model for a pre-signed upload link, or drops the entry through advanceUpload when no file
 * results or the hash is already in selectedPaths. advanceUpload saves the next entry until one is
 * left, then completes the fragment and pops it. fragment must be set, and binding and viewModel
 * attached, before these methods run.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.VisaApplyBinding
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.io.File
import java.util.Locale

open class VisaDocumentPhotoController : VisaApplyValidator() {

    /**
     * Read by nearly every method; any call before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var fragment: BaseInputPhotosFragment

    /**
     * May be null or cleared; every view update goes through safe calls and is silently skipped
     * then.
     */
    private var binding: AutoClearedValue<VisaApplyBinding>? = null
    private var viewModel: VisaApplyViewModel? = null
    val photoUri: Uri? = null

    /**
     * Rebuilt on each read. Indexes 0 and 1 are the ones showPhotoOptions acts on; index 2 only
     * closes the dialog.
     */
    val photoOptions: Array<String>
        get() = arrayOf(
            TraversalApp.localizedString("take_photo"),
            TraversalApp.localizedString("upload_photo"),
            TraversalApp.localizedString("cancel")
        )

    fun attachBinding(binding: AutoClearedValue<VisaApplyBinding>?) {
        this.binding = binding
    }

    fun attachViewModel(viewModel: VisaApplyViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * With no photos, confirming adds a null entry and saves. For an empty list, get(0) is null,
     * so advanceUpload sees size 1 and completes. For a null list, nothing is added and
     * advanceUpload sees size 0. With photos, confirming saves them as they are. fragment.title
     * must be non-null.
     */
    private fun showSkipPhotoDialog(context: Context) {
        val imagesData = fragment.imageBytes
        val message: String
        val yesMessage: String
        val noMessage: String
        val onClickListener: DialogInterface.OnClickListener
        if (imagesData.isNullOrEmpty()) {
            message = TraversalApp.localizedString(
                "skip_upload_additional_document",
                fragment.title!!.lowercase(Locale.ROOT)
            )
            yesMessage = TraversalApp.localizedString("yes")
            noMessage = TraversalApp.localizedString("no")
            onClickListener = DialogInterface.OnClickListener { _, _ ->
                addImageBytes(null)
                saveSelectedImage(context)
            }
        } else {
            message = TraversalApp.localizedString(
                "skip_upload_additional_document_if_dont_have",
                fragment.title!!.lowercase(Locale.ROOT),
                fragment.title!!.lowercase(Locale.ROOT)
            )
            yesMessage = TraversalApp.localizedString("ok")
            noMessage = TraversalApp.localizedString("cancel")
            onClickListener = DialogInterface.OnClickListener { _, _ ->
                saveSelectedImage(context)
            }
        }
        DialogHelper.displayConfirmDialog(
            context,
            message,
            yesMessage,
            noMessage,
            onClickListener,
            null
        )
    }

    open fun showPhotoOptions(view: View) {
        DialogHelper.displaySelectDialog(
            view.context,
            TraversalApp.localizedString("select_option"), photoOptions
        ) { dialog, item ->
            when (item) {
                0 -> takePhoto(view)
                1 -> openImageSelector()
            }
            // Runs for every choice, including cancel.
            dialog.dismiss()
        }
    }

    open fun takePhoto(view: View) {
        SingletonItem.shouldSaveApplication = false
        navigationController.openCamera(true, object : ResultCallback<ByteArray?> {
            override fun onResult(value: ByteArray?) {
                // A capture that does not decode to a bitmap is dropped entirely.
                val image = ImageHelper.convertToImage(value)
                if (image != null) {
                    addImage(image)
                    // The bytes are stored only when they decode to a bitmap, so imageBytes stays
                    // in step with the adapter.
                    addImageBytes(value)
                }
            }
        })
    }

    /**
     * Inserts at index 0 to match addImageBytes, hides the empty-state icon and enables the action
     * button, then hands the same list back to the adapter.
     */
    fun addImage(image: Bitmap) {
        val list: MutableList<Bitmap> = fragment.adapter.get()!!.items
        list.add(0, image)
        if (binding?.get()?.iconView != null && binding?.get()?.iconView?.visibility == View.VISIBLE) {
            binding?.get()?.iconView?.visibility = View.GONE
        }
        binding?.get()?.actionButton?.isEnabled = true
        fragment.adapter.get()!!.setItems(list)
    }

    /**
     * Does nothing while imageBytes is null; a null entry is allowed and marks a skipped photo.
     */
    open fun addImageBytes(data: ByteArray?) {
        if (fragment.imageBytes != null) {
            fragment.imageBytes!!.add(0, data)
        }
    }

    fun openImageSelector() {
        SingletonItem.shouldSaveApplication = false
        ImageHelper.createSelectImages(fragment)
    }

    override fun onSingleClick(view: View) {
        // Ignores rapid repeat taps.
        if (!isNotDoubleClick) {
            return
        }
        val context = view.context
        when (view.id) {
            R.id.retake -> showPhotoOptions(view)
            R.id.btnDone -> {
                // Only the visible top fragment may submit.
                if (navigationController.isTopFragment(fragment)) {
                    validateAndSubmit(context)
                }
            }
            R.id.skipPhoto -> {
                showSkipPhotoDialog(context)
            }
        }
    }

    fun validateAndSubmit(context: Context) {
        submitOrWarn(context)
    }

    open fun submitOrWarn(context: Context) {
        val validator = InputValidator()
        // A null or empty byte list gets the warning; any entry, even a null one, leads to the
        // confirmation dialog.
        if (fragment.imageBytes == null || fragment.imageBytes!!.isEmpty()) {
            showTakePhotoWarning(context, validator)
        } else {
            showSubmitConfirm(context)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    open fun showTakePhotoWarning(context: Context, v: InputValidator) {
        DialogHelper.displaySimpleMessage(context, TraversalApp.localizedString("take_photo_warning"))
    }

    open fun showSubmitConfirm(context: Context) {
        // A disabled fragment just closes without saving or uploading.
        if (!fragment.enabled) {
            navigationController.popTop()
        } else {
            // A title is shown only when confirmText equals the localized
            // confirm_information_content text; otherwise the dialog has none.
            val title = if (fragment.confirmText == TraversalApp.localizedString(
                    "confirm_information_content"
                )
            ) TraversalApp.localizedString("confirm_info_title") else null
            // Falls back to a review message built from the lowercased title, which must then be
            // non-null.
            val message = if (fragment.confirmText != null) {
                fragment.confirmText
            } else {
                TraversalApp.localizedString(
                    "review_certificate",
                    fragment.title!!.lowercase(Locale.ROOT)
                )
            }
            val onClickListener = DialogInterface.OnClickListener { dialog, which -> saveSelectedImage(context) }
            DialogHelper.displayConfirmDialog(
                context,
                title,
                message,
                TraversalApp.localizedString("continue_text"),
                TraversalApp.localizedString("cancel"),
                onClickListener,
                null
            )
        }
    }

    /**
     * Handles only the entry at index 0; advanceUpload moves on to the rest.
     * SingletonItem.filePath holds the saved file between steps.
     */
    fun saveSelectedImage(context: Context) {
        val imagesData = fragment.imageBytes
        val imageUrl = imagesData?.get(0)?.let { ImageHelper.saveImage(context, it) }
        SingletonItem.filePath = imageUrl
        val imagePath = if (imageUrl != null) ImageHelper.getPath(imageUrl) else null
        // A null entry or an unresolved path is treated as skipped and the next entry follows.
        if (imagePath == null) {
            advanceUpload(context)
            return
        }
        val md5 = ImageHelper.calculateMD5(File(imagePath))
        // A hash already in a non-empty selectedPaths counts as a duplicate: the just-saved file
        // is deleted and nothing is uploaded.
        if (fragment.selectedPaths != null && !fragment.selectedPaths!!.isEmpty()) {
            val isExisted = fragment.selectedPaths?.contains(md5) ?: true
            if (isExisted) {
                // delete saved image
                if (SingletonItem.filePath != null) ImageHelper.removeImage(context, SingletonItem.filePath!!)
                SingletonItem.filePath = null
                advanceUpload(context)
                return
            }
        }
        if (md5 != null) {
            uploadImage(context, md5)
        }
    }

    /**
     * Requests a link for the file name md5 plus ".jpg"; without an attached view model nothing is
     * sent.
     */
    open fun uploadImage(context: Context, md5: String) {
        viewModel?.let { model ->
            val packageId = getApplicationRequest()?.packageId.toString()
            val applicationId = getApplicationRequest()?.applicationId.toString()
            val request = GetPreSignedLinkRequest(
                packageId,
                applicationId,
                md5 + ".jpg",
                "image/jpg",
                "application", null
            )
            model.requestPreSignedLink(
                RequestWithToken(
                    context, request
                )
            )
        }
    }

    /**
     * With 3 entries it drops index 0 and saves the next, then again, leaving 1. With 1 or 0 left,
     * the fragment completes and the result is delivered; the last entry is never removed here.
     */
    open fun advanceUpload(context: Context) {
        val imagesData = fragment.imageBytes
        if (imagesData?.size ?: 0 > 1) {
            imagesData?.removeAt(0)
            saveSelectedImage(context)
        } else {
            fragment.completeUpload()
            deliverResult()
        }
    }

    /**
     * Passes the fragment's presignedResponse to its listener if there is one; the pop happens
     * either way.
     */
    open fun deliverResult() {
        if (fragment.listener != null) {
            fragment.listener!!.onResult(fragment.presignedResponse)
        }
        navigationController.popTop()
    }

    /**
     * Replaces the adapter's bitmaps without touching imageBytes, so the caller keeps the two
     * lists in step.
     */
    fun setImages(listImage: List<Bitmap>) {
        if (binding?.get()?.iconView != null && binding?.get()?.iconView?.visibility == View.VISIBLE) {
            binding?.get()?.iconView?.visibility = View.GONE
        }
        binding?.get()?.actionButton?.isEnabled = true
        fragment.adapter.get()!!.setItems(listImage)
    }


    fun setSingleImage(image: Bitmap) {
        // The full-screen view reads the bitmap from this shared field.
        SingletonItem.image = image
        navigationController.showFullScreen(false)
    }


    /**
     * position must be valid in the adapter; imageBytes is only trimmed when it has entries. The
     * icon and disabled button come back once the last bitmap is gone.
     */
    fun removeImageAt(position: Int) {
        val imagesData = fragment.imageBytes
        if ((imagesData?.size ?: 0) > 0) {
            imagesData?.removeAt(position)
        }
        fragment.adapter.get()!!.items.removeAt(position)
        if (fragment.adapter.get()!!.items.size == 0) {
            binding?.get()?.iconView?.visibility = View.VISIBLE
            binding?.get()?.actionButton?.isEnabled = false
        } else {
            binding?.get()?.actionButton?.isEnabled = true
        }
        fragment.adapter.get()!!.notifyItemRemoved(position)
    }
}
