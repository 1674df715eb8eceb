/*
 * Drives the dynamic visa-application form screen on top of the inherited VisaApplyValidator,
 * acting on an ApplyVisaDynamicLayoutFragment and a VisaApplyViewModel that must be assigned
 * before use. An image field goes through uploadFile, then the camera or gallery, then
 * uploadImage, which asks the view model for a pre-signed link; once the fragment holds that
 * response, setDownloadedImage writes the link back into the pod remembered in the fragment.
 * Profile-backed fields open an address or emergency-contact picker and copy the chosen object's
 * properties into the pods. Save runs validation and, when the form is complete, leaves through
 * notifyAndNavigate. onValueChanged rebuilds the adapter's grouped pod lists on the main thread.
 */
package io.ralsavan.traversal.ui.visaapply.dynamiclayout

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.databinding.ViewDataBinding

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.HandlerListBinding
import io.ralsavan.traversal.databinding.InputByImageBinding
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TravelerToPodsKeyMapping
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdatePackageRequest
import io.ralsavan.traversal.model.eventbus.VisaApplicationInfoChangedEvent
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.SingletonItem

import org.greenrobot.eventbus.EventBus

import java.io.File

/**
 * The constructor's navigator goes into the inherited navigationController, which every navigation
 * call here uses; viewModel and fragment are lateinit, so calling a method before they are set
 * throws.
 */
class VisaApplyPresenter(nav: FragmentNavigator) : VisaApplyValidator() {

    init {
        navigationController = nav
    }

    lateinit var viewModel: VisaApplyViewModel
    lateinit var fragment: ApplyVisaDynamicLayoutFragment
    lateinit var residence: String

    override fun uploadFile(view: View, pods: Pods, binding: ViewDataBinding) {
        val context = view.context
        // The pod id is stored on the fragment before the dialog opens, so it is recorded even if
        // the user cancels.
        fragment.errorCode = pods.id
        DialogHelper.displaySelectDialog(
            context, TraversalApp.localizedString("select_option"),
            dialogOptions
        ) { dialog, which ->
            fragment.selectImageBinding = binding as InputByImageBinding
            // The binding and pod are kept on the fragment because the upload result arrives
            // later, in setDownloadedImage, which reads them back; the cast throws if the binding
            // is not an InputByImageBinding.
            fragment.selectedPods = pods
            // Indexes follow dialogOptions: 0 is take photo and 1 is upload photo; 2 (cancel) only
            // dismisses the dialog.
            if (which == 0) {
                captureAndUploadPhoto(context)
            } else if (which == 1) {
                selectImageFromGallery()
            }
            dialog.dismiss()
        }
    }

    fun captureAndUploadPhoto(context: Context) {
        // The flag is cleared before the camera screen opens, the same as before the gallery
        // picker.
        SingletonItem.shouldSaveApplication = false
        navigationController.showCameraCapture(true, callback = object : ResultCallback<ByteArray> {
            override fun onResult(result: ByteArray) {
                // The bytes are decoded twice, once for the icon and once for the upload; an
                // upload starts only if decoding gives a bitmap.
                fragment.selectImageBinding.iconImage.setImageBitmap(ImageHelper.convertToImage(result))
                fragment.selectImageBinding.setSelected(true)
                val image = ImageHelper.convertToImage(result)
                if (image != null) {
                    uploadImage(image, context)
                }
            }
        })
    }


    fun uploadImage(image: Bitmap, context: Context) {
        // The saved image's URI is also kept in SingletonItem.filePath, and the MD5 of the saved
        // file becomes the upload name, e.g. a hash abc123 gives "abc123.jpg".
        val imageUri = ImageHelper.saveImage(context, image)
        SingletonItem.filePath = imageUri
        val md5 = ImageHelper.calculateMD5(File(ImageHelper.getPath(imageUri)))
        val packageId = getApplicationRequest()?.packageId.toString()
        val applicationId = getApplicationRequest()?.applicationId.toString()
        val presignedLinkRequest = GetPreSignedLinkRequest(
            packageId,
            applicationId,
            "$md5.jpg",
            "image/jpg",
            "application", null
        )
        viewModel.requestPreSignedLink(RequestWithToken(context, presignedLinkRequest))
    }

    /**
     * The getter builds a new localized array on each access, and its order fixes the indexes
     * checked in uploadFile.
     */
    val dialogOptions: Array<String>
        get() = arrayOf(
            TraversalApp.localizedString("take_photo"),
            TraversalApp.localizedString("upload_photo"),
            TraversalApp.localizedString("cancel")
        )

    fun onCancelClicked() {
        notifyAndNavigate()
    }

    fun showTravelerNotExistDialog(context: Context){
        DialogHelper.displayConfirmDialog(
            context,
            TraversalApp.localizedString("traveler_not_exist"),
            TraversalApp.localizedString("ok")
        ) { dialog, which ->
            val visaApplyStore = VisaApplyStore.instance
            // On confirmation, the current application's entry is removed from the stored traveler
            // map and, only if a package config exists, the updated config is sent as a package
            // update.
            visaApplyStore.packageConfigRequest?.travelerIds?.remove(getApplicationRequest()?.applicationId.toString())
            val updatePackageRequest = visaApplyStore.packageConfigRequest?.let {
                UpdatePackageRequest(getApplicationRequest()?.packageId.toString(), it, null)
            }
            updatePackageRequest?.let {
                viewModel.setUpdatePackageRequests(RequestWithToken(context, it))
            }
        }
    }

    fun applyFieldValues(items : List<Pods>, mObject: Any){
        items.forEach {
            // The second ":"-separated part of each pod's profile is the serialized property name
            // looked up on mObject, e.g. "a:b:c" reads property "b"; the profile needs at least
            // two parts.
            val parts = it.profile?.split(":")
            val propName = parts?.get(1) ?: ""
            val address = CommonHelper.getFieldValueBaseOnSerializedName(mObject, propName)
            if (address != null) {
                // A found value is kept only if the pod has no option list or the list contains
                // it, else the pod is cleared; with options the value must be a String. Pods whose
                // property yields null stay unchanged.
                if (it.options == null || it.options?.contains(address as String) == true) {
                    it.value = address
                }
                else{
                    it.value = null
                }
                it.valueDisplay = null
                it.error = null
            }
        }
        onValueChanged()
    }

    fun notifyAndNavigate() {
        // The change event is posted only when the form is editable; edit mode returns to the visa
        // application screen, otherwise the top screen is popped.
        if (fragment.isEnable) {
            EventBus.getDefault().post(VisaApplicationInfoChangedEvent())
        }
        if (fragment.isEdit) {
            navigationController.showApplyVisa(fragment.isEnable)
        } else {
            navigationController.popTop()
        }
    }

    fun onDoneClicked() {
        notifyAndNavigate()
    }

    fun onSaveClicked(context: Context) {
        // A read-only form skips validation and just navigates back.
        if (!fragment.isEnable) {
            onCancelClicked()
        } else {
            validateAndSubmit(context)
        }
    }

    fun onPodsItemClicked(view: View, items : List<Pods>) {
        val applyStore = VisaApplyStore.instance
        // The profile id comes from the traveler map entry for the current application, if any.
        applyStore.packageConfigRequest?.travelerIds?.get(getApplicationRequest()?.applicationId.toString())?.let {
            SingletonItem.profileId = it
        }
        // Only the first pod's profile is read, so items must not be empty: part 0 chooses the
        // picker, and part 2 is passed on only when there are exactly three parts. Other prefixes
        // do nothing.
        val parts = items[0].profile?.split(":")
        val propName = if  (parts != null && parts.size == 3) parts[2] else null
        when (parts?.get(0)) {
            TravelerToPodsKeyMapping.ADDRESS -> {
               navigationController.showTravelerAddress(true, object: ResultCallback<MailingAddress?>{
                    override fun onResult(result: MailingAddress?) {
                        // A null result means no traveler exists, so the removal dialog opens;
                        // otherwise the fields are filled and the picker screen is popped.
                        if (result == null) {
                            showTravelerNotExistDialog(view.context)
                        }
                        else {
                            applyFieldValues(items, result)
                            navigationController.popTop()
                        }
                    }
               }, propName )
            }
            TravelerToPodsKeyMapping.CONTACT -> {
                navigationController.showEmergencyContact(true, object : ResultCallback<EmergencyContact?>{
                    override fun onResult(result: EmergencyContact?) {
                        if (result == null) {
                            showTravelerNotExistDialog(view.context)
                        }
                        else {
                            applyFieldValues(items, result)
                            navigationController.popTop()
                        }
                    }
                }, propName )
            }
        }
    }

    fun selectImageFromGallery() {
        SingletonItem.shouldSaveApplication = false
        ImageHelper.createSelectImage(fragment)
    }

    fun setBinding(value: AutoClearedValue<HandlerListBinding>) {

    }

    fun setProfileViewModel(profileViewModel: ProfileViewModel) {

    }

    fun setDownloadedImage() {
        val pods = fragment.selectedPods
        // Runs after the pre-signed response reached the fragment: the remembered pod takes the
        // download URL and drops its errors, and the `!!` throws if the URL is null.
        pods.value = fragment.presignedResponse?.downloadUrl
        pods.serverErrorCode = null
        pods.error = null

        fragment.selectImageBinding.setSelected(fragment.presignedResponse?.downloadUrl?.isNotEmpty())

        ImageHelper.loadImageByQueue(TraversalApp.getRunningContext(), fragment.presignedResponse?.downloadUrl!!, fragment.selectImageBinding.iconImage, NoOpResultCallback.instance)
    }

    fun validateAndSubmit(context: Context) {
        // Cleared before collecting pods, as onValueChanged also does.
        subCategory2 = null
        val pods = getPodWithOptionChoice()
        // Collected before validate runs, so this holds the pods that already had errors; a fully
        // valid form is redrawn only when some were shown before.
        val invalid = pods.filter { it.error != null }
        val validStatus = validate(true, pods)

        // 3: all values valid; 1 and 2: missing or incorrect values
        if (validStatus == 3){
            if (invalid.isNotEmpty()) {
                onValueChanged()
            }
            onCancelClicked()
        }
        else if (validStatus == 2 || validStatus == 1) {
            if (category2 != CategoryList.support_document.name) {
                onValueChanged()
            }
            DialogHelper.displaySimpleMessage(context, TraversalApp.localizedString("enter_missing_info"))
        }
        else {
            DialogHelper.displaySimpleMessage(context, TraversalApp.localizedString("correct_info_red"))
            if (category2 != CategoryList.support_document.name) {
                onValueChanged()
            }
        }
    }

    override fun onValueChanged() {
        // The rebuild is posted to the main looper, so it runs on the UI thread whatever thread
        // calls it.
        Handler(Looper.getMainLooper()).post(object : Runnable{
            override  fun run(){
            subCategory2 = null

                val items = mutableListOf<List<Pods>>()
                // For each sub-category, subCategory2 is set and the pods are collected again,
                // giving one list per sub-category, e.g. two sub-categories give two lists.
                // Warnings count only for supporting documents, and subCategory2 ends on the last
                // sub-category.
                VisaHelper.getSubCategory(getPodWithOptionChoice(includeWarning = category2 == CategoryList.support_document.name)).forEach {
                    subCategory2 = it
                    items.add(getPodWithOptionChoice(includeWarning = category2 == CategoryList.support_document.name))
                }
                // If the adapter reference is empty, nothing is updated.
                fragment.dynamicAdapter?.get()?.items = items
            }
        })
    }
}
