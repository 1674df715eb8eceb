/*
 * Runs one photo step of a visa application. The user captures or picks an image, and its bytes
 * are kept on `fragment`. The bytes are checked as non-empty and confirmed in a dialog. They are
 * then saved to a file, and that file's MD5 decides between requesting a pre-signed upload link
 * from the view model and finishing the step at once. State is shared through `fragment`
 * (photoBytes, md5, title, presignedResponse) and `SingletonItem` (filePath,
 * shouldSaveApplication), so `fragment` must be assigned before any click handler or dialog runs.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import android.content.Context
import android.content.DialogInterface
import android.util.Pair
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.SelectionBinding
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.io.File
import java.util.ArrayList
import java.util.Locale

open class VisaPhotoUploadController: VisaApplyValidator() {

    /**
     * Every flow reads this, and touching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var fragment: BaseInputPhotoFragment
    var binding: AutoClearedValue<SelectionBinding>? = null
    /**
     * When never set through setViewModel, a changed photo triggers no link request and no
     * completeUpload, so the step simply stays open.
     */
    private var viewModel: VisaApplyViewModel? = null

    fun setViewModel(viewModel: VisaApplyViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Both message variants and both button sets depend on whether a photo is already held, and
     * both require a non-null fragment title.
     */
    private fun showSkipUploadDialog(context: Context) {
        val message = if (fragment.photoBytes != null) {
            val typeName = fragment.title!!.lowercase(Locale.ROOT)
            TraversalApp.localizedString("skip_upload_additional_document", typeName)
        } else {
            val typeName = fragment.title!!.lowercase(Locale.ROOT)
            TraversalApp.localizedString("skip_upload_additional_document_if_dont_have", typeName, typeName)
        }

        val clickListener: DialogInterface.OnClickListener
        val positive: String
        val negative: String
        if (fragment.photoBytes != null) {
            clickListener = object: DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    // The bytes are cleared first, so the save and MD5 comparison below run
                    // without the previously chosen photo.
                    applyImageBytes(null)
                    saveAndUploadImage(context)
                }
            }

            positive = TraversalApp.localizedString("yes")
            negative = TraversalApp.localizedString("no")
        } else {
            clickListener = object: DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    saveAndUploadImage(context)
                }
            }

            positive = TraversalApp.localizedString("ok")
            negative = TraversalApp.localizedString("cancel")
        }

        DialogHelper.displayConfirmDialog(context, message, positive, negative, clickListener, null)
    }

    /**
     * Saves the current bytes, records the saved URI in SingletonItem.filePath and hashes the
     * written file. A new hash asks for a link named "<md5>.jpg". A hash equal to fragment.md5,
     * for example the same image picked again, skips the request.
     */
    fun saveAndUploadImage(context: Context) {
        val imageUri = ImageHelper.saveImage(context, fragment.photoBytes)

        SingletonItem.filePath = imageUri
        val path = imageUri?.let { ImageHelper.getPath(it) }
        val md5 = ImageHelper.calculateMD5(File(path))

        if (fragment.md5 != md5) {
            viewModel?.requestPreSignedLink(
                RequestWithToken(
                    context, GetPreSignedLinkRequest(
                        getApplicationRequest()?.packageId.toString(),
                        getApplicationRequest()?.applicationId.toString(),
                        "$md5.jpg",
                        "image/jpg",
                        "application", null
                    )
                )
            )
        } else {
            // Nothing is uploaded on this path, so the saved copy is deleted and the shared path
            // cleared before finishing.
            SingletonItem.filePath?.let { ImageHelper.removeImage(context, it) }
            SingletonItem.filePath = null
            completeUpload()
        }
    }

    override fun onSingleClick(view: View) {
        // Clicks are acted on only while isNotDoubleClick is true.
        if (isNotDoubleClick) {
            val context = view.context
            when (view.id) {
                // The photo preview and the retake button both open the same option dialog.
                R.id.pictureReview, R.id.retake -> showPhotoOptions(view)
                R.id.skipPhoto -> showSkipUploadDialog(context)
            }
        }
    }

    /**
     * Order matters: showPhotoOptions maps index 0 to the camera and 1 to the picker, and any
     * other index, such as cancel at 2, only dismisses.
     */
    open fun getSelectOptions() = arrayOf(
        TraversalApp.localizedString("take_photo"),
        TraversalApp.localizedString("upload_photo"),
        TraversalApp.localizedString("cancel"))

    /**
     * Hands the fragment's current presignedResponse to its listener, then pops this screen. On
     * the unchanged-MD5 path that response was not refreshed here.
     */
    open fun completeUpload() {
        fragment.getListener()?.onResult(fragment.presignedResponse)
        navigationController.popTop()
    }

    fun onTakePhotoRequested(context: Context) {
        // The confirm dialog, and with it the save, is reached only when this validation passes.
        validateFields(context)
    }

    open fun showTakePhotoWarning(context: Context, validator: InputValidator) {
        // The validator argument is not used by this implementation.
        DialogHelper.displaySimpleMessage(context, TraversalApp.localizedString("take_photo_warning"))
    }

    open fun showConfirmReviewDialog(context: Context) {
        // A dialog title appears only when the confirm text equals the localized
        // confirm_information_content string. Otherwise the dialog has no title.
        val title = if (TraversalApp.localizedString("confirm_information_content") == fragment.getConfirmText()) {
            TraversalApp.localizedString("confirm_info_title")
        } else {
            null
        }
        val content = fragment.getConfirmText()
            ?: TraversalApp.localizedString("review_certificate", fragment.title!!.lowercase(Locale.ROOT))

        DialogHelper.displayConfirmDialog(
            context, title, content,
            TraversalApp.localizedString("continue_text"),
            TraversalApp.localizedString("cancel"),
            object: DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    saveAndUploadImage(context)
                }
            },
            null
        )
    }

    fun openImagePicker() {
        // Cleared before the picker opens, as captureImage does before the camera.
        SingletonItem.shouldSaveApplication = false
        ImageHelper.createSelectImage(fragment)
    }

    open fun showPhotoOptions(view: View) {
        val context = view.context
        DialogHelper.displaySelectDialog(
            context,
            TraversalApp.localizedString("select_option"),
            getSelectOptions(),
            object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    when (which) {
                        0 -> {
                            captureImage(view)
                        }
                        1 -> openImagePicker()
                    }
                    dialog.dismiss()
                }
            }
        )
    }

    /**
     * Camera results and the skip dialog both go through here, so the retake button always
     * reflects the stored bytes.
     */
    open fun applyImageBytes(bytes: ByteArray?) {
        fragment.photoBytes = bytes
        fragment.updateRetakeButton()
    }

    open fun captureImage(view: View) {
        SingletonItem.shouldSaveApplication = false
        navigationController.openCamera(true,
            object: ResultCallback<ByteArray?> {
                override fun onResult(t: ByteArray?) {
                    // The preview is updated only while the binding still holds a value.
                    binding?.get()?.icon?.setImageBitmap(ImageHelper.convertToImage(t))
                    applyImageBytes(t)
                }
            }
        )
    }

    open fun validateFields(context: Context) {
        val inputField = ValidationField(
            fragment.title!!,
            if (ImageHelper.convertToImage(fragment.photoBytes) != null) "A" else null
        )
        val inputRule = ValidationRule.NON_EMPTY
        val validator = InputValidator()
        validator.addItem(Pair(inputField, inputRule))
        validator.callback = object: ValidationCallback {

            override fun onValidated(
                validResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                errorResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                message: String?,
                validationPassed: Int
            ) {
                // A single error is enough to show the warning instead of the confirm dialog.
                if (errorResults.isNotEmpty()) {
                    showTakePhotoWarning(context, validator)
                } else {
                    showConfirmReviewDialog(context)
                }
            }
        }
        // The callback and displayErrors are set before validate(), so the result reaches the
        // callback above.
        validator.displayErrors = true
        validator.validate()
    }
}
