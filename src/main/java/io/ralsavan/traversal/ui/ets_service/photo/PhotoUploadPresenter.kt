/*
 * Drives a task-input screen whose fields are Pods, covering photo capture or picking, presigned
 * image upload, profile autofill, button state and submission. A photo pick records the target pod
 * and binding, then the image is saved and hashed, and a presigned-link request goes to the view
 * model. applyPresignedUrl later writes the download URL from the fragment back into that pod.
 * Autofill copies values from a mailing address or emergency contact into the pods, and
 * onValueChanged rebuilds the adapter lists for each subcategory. The fragment property must be
 * set before any click, upload or submit path runs.
 */
package io.ralsavan.traversal.ui.ets_service.photo

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.databinding.HandlerListBinding
import io.ralsavan.traversal.databinding.InputByImageBinding
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TravelerToPodsKeyMapping
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.eventbus.ReloadState
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.SingletonItem
import org.greenrobot.eventbus.EventBus
import java.io.File

class PhotoUploadPresenter(nav: FragmentNavigator) : ExtraServiceFragment() {

    /**
     * Its button is enabled or disabled by onUpdated.
     */
    lateinit var binding: AutoClearedValue<HandlerListBinding>
    /**
     * The pod chosen in the last uploadFile call, which applyPresignedUrl fills with the uploaded
     * image URL.
     */
    var pods: Pods? = null
    /**
     * The row binding that matches pods; it is used to show the picked image and its selected
     * state.
     */
    var inputBinding: InputByImageBinding? = null
    /**
     * Supplies task state, the adapter and the presigned response, so it must be assigned before
     * use.
     */
    lateinit var fragment: TaskInputFragment

    init {
        InputValidator()
        this.navigationController = nav
    }

    /**
     * The binding and pod are stored inside the click handler before branching, so later camera,
     * picker and presign callbacks update the row that was tapped. Choice 2 (cancel) only closes
     * the dialog.
     */
    override fun uploadFile(view: View, pod: Pods, binding: ViewDataBinding) {
        val context = view.context
        DialogHelper.displaySelectDialog(context, TraversalApp.localizedString("select_option"), photoOptions, DialogInterface.OnClickListener { dialog, which ->
            inputBinding = binding as InputByImageBinding
            pods = pod
            if (which == 0) {
                takePhoto(context)
            } else if (which == 1) {
                openImageSelector()
            }
            dialog.dismiss()
        })
    }

    /**
     * Only btnDone submits, and isNotDoubleClick keeps a fast double tap from submitting twice;
     * every view still reaches the superclass handler.
     */
    override fun onSingleClick(view: View) {
        if (view.id == R.id.btnDone) {
            if (isNotDoubleClick()) {
                fragment.submitClicked = true
                val context = view.context
                submitOrValidate(context)
            }
        }
        super.onSingleClick(view)
    }

    /**
     * The file name is the image's MD5 hash plus ".jpg", so the same image always asks for the
     * same name. If taskInfo is null, the ids become the text "null".
     */
    fun uploadImage(image: Bitmap, context: Context) {
        val uri = ImageHelper.saveImage(context, image)
        SingletonItem.filePath = uri
        val file = File(ImageHelper.getPath(uri))
        val hash = ImageHelper.calculateMD5(file)
        val orderId: String = taskInfo?.orderId.toString()
        val taskId: String = taskInfo?.id.toString()
        val request = GetPreSignedLinkRequest(orderId, taskId, "$hash.jpg", "image/jpg", null, null)
        val data = RequestWithToken(context, request)
        this.viewModel.setPresignedImageRequest(data)
    }

    /**
     * A new array is built on each access, and its indexes 0, 1 and 2 match the which values
     * handled in uploadFile.
     */
    val photoOptions: Array<String?>
        get() = arrayOf(TraversalApp.localizedString("take_photo"), TraversalApp.localizedString("upload_photo"), TraversalApp.localizedString("cancel"))

    /**
     * On OK, the current task id is removed from the stored package request's traveler ids.
     * Nothing changes when the request or its id list is null.
     */
    fun showMissingTravelerDialog(context: Context) {
        DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("traveler_not_exist"), TraversalApp.localizedString("ok"), DialogInterface.OnClickListener { dialog, which ->
            val request = VisaApplyStore.packageConfigRequest
            if (request != null) {
                val travelerIds = request.travelerIds
                if (travelerIds != null) {
                    travelerIds.remove(taskInfo?.id.toString())
                }
            }
        })
    }

    /**
     * Each pod profile reads "key:field[:extra]", and the field at index 1 is looked up by
     * serialized name on mObject. A value outside the pod's options is cleared; for example, "X"
     * with options ["A","B"] gives null. Pods whose lookup returns null keep all their state.
     */
    fun applyMappedValues(item: List<Pods>, mObject: Any) {
        var value: Any?
        for (pod in item) {
            val profile = pod.profile
            val profileName = profile?.split(":")
            value = CommonHelper.getFieldValueBaseOnSerializedName(mObject, profileName?.get(1).orEmpty())
            if (value != null) {
                val options = pod.options
                if (options != null && !options.contains(value as String)) {
                    pod.value = null
                } else {
                    pod.value = value
                }
                pod.valueDisplay = null
                pod.error = null
            }
        }
        onValueChanged()
    }

    /**
     * The button is enabled only when every non-optional pod has a non-empty valueDisplay. For
     * example, two required pods where one shows "" disable it, and a list with no required pods
     * enables it.
     */
    override fun onUpdated() {
        val pods = getPodWithOptionChoice()
        val button = binding.get().button
        val enabled: Boolean
        val requiredList = pods.filter { it.optional.not() }
        enabled = if (requiredList.isNotEmpty()) {
            requiredList.all {
                it.valueDisplay?.isNotEmpty() == true
            }
        } else {
            true
        }
        button.isEnabled = enabled
    }

    fun sendReloadEvent() {
        // An unchanged task (its serialized form equals the saved JSON) or a read-only fragment
        // posts a ReloadState. Otherwise the edited taskInfo itself is posted, and every branch
        // leaves the screen.
        if (fragment.taskInfoJson == StringHelper.exposeModelToString(fragment.taskInfo)) {
            EventBus.getDefault().post(ReloadState())
            navigationController.popTop()
        } else if (!fragment.isEnabled) {
            EventBus.getDefault().post(ReloadState())
            navigationController.popTop()
        } else {
            EventBus.getDefault().post(fragment.taskInfo)
            navigationController.popTop()
        }
    }

    fun refreshState() {
        sendReloadEvent()
    }

    /**
     * A read-only fragment is closed without validation.
     */
    fun submitOrValidate(context: Context) {
        if (!fragment.isEnabled) {
            navigationController.popTop()
        } else {
            validateAndSubmit(context)
        }
    }

    /**
     * Only the first pod with a profile decides the source screen. A third profile segment is
     * passed on as the address key, and keys other than ADDRESS or CONTACT do nothing.
     */
    fun fetchProfileData(view: View, item: List<Pods>) {
        SingletonItem.profileId = fragment.travelerId
        val pod = item.firstOrNull { it.profile != null }
        val profile = pod?.profile?.split(":")
        val address_key: String? = if (profile != null && profile.size == 3) profile[2] else null
        val key = profile?.get(0)
        if (key == TravelerToPodsKeyMapping.ADDRESS) {
            navigationController.showMailingAddress(true, object : ResultCallback<MailingAddress?> {
                override fun onResult(response: MailingAddress?) {
                    if (response == null) {
                        showMissingTravelerDialog(view.context)
                    } else {
                        applyMappedValues(item, response)
                        // This closes the picker screen only after its values have been copied in;
                        // a null result keeps it open and shows the missing-traveler dialog.
                        navigationController.popTop()
                    }
                }
            }, address_key)
        } else if (key == TravelerToPodsKeyMapping.CONTACT) {
            navigationController.showEmergencyContact(true, object : ResultCallback<EmergencyContact?> {
                override fun onResult(result: EmergencyContact?) {
                    if (result == null) {
                        showMissingTravelerDialog(view.context)
                    } else {
                        applyMappedValues(item, result)
                        navigationController.popTop()
                    }
                }
            }, address_key)
        }
    }

    /**
     * Value and display both get the download URL and old errors are cleared. onUpdated then
     * recomputes the button. Nothing happens when no pod was chosen.
     */
    fun applyPresignedUrl() {
        pods?.run {
            value = fragment.presignedResponse?.downloadUrl
            valueDisplay = fragment.presignedResponse?.downloadUrl
            serverErrorCode = null
            error = null
            inputBinding?.selected = fragment.presignedResponse?.downloadUrl?.isNotEmpty()
            ImageHelper.loadImageByQueue(TraversalApp.getRunningContext(), fragment.presignedResponse?.downloadUrl!!, inputBinding?.iconImage) {
            }
            onUpdated()
        }
    }

    fun openImageSelector() {
        // This flag is cleared before leaving for the picker or camera.
        SingletonItem.shouldSaveApplication = false
        ImageHelper.createSelectImage(fragment)
    }

    fun takePhoto(context: Context) {
        SingletonItem.shouldSaveApplication = false
        navigationController.showCamera(true, callback = object : ResultCallback<ByteArray?> {
            override fun onResult(result: ByteArray?) {
                // The preview is shown at once, and the image is then decoded again for upload. An
                // undecodable result updates nothing beyond the preview and uploads nothing.
                inputBinding?.iconImage?.setImageBitmap(ImageHelper.convertToImage(result))
                inputBinding?.selected = true
                val bitmap: Bitmap? = ImageHelper.convertToImage(result)
                bitmap?.let { uploadImage(it, context) }
            }
        })
    }

    fun validateAndSubmit(context: Context) {
        // subCategory2 is reset so the pod list is built without a subcategory filter left over
        // from onValueChanged.
        subCategory2 = null
        val pods = getPodWithOptionChoice()
        val validationResult = validate(true, pods, true)
        if (category2 != CategoryList.support_document.name) {
            onValueChanged()
        }

        // 3 means the form passed validation; 1 and 2 mean fields are still empty
        when (validationResult) {
            3 -> sendReloadEvent()

            1, 2 -> {
                DialogHelper.displaySimpleMessage(context, TraversalApp.localizedString("enter_missing_info"))
            }
            else -> {
                // Any other result code means some entered value is invalid.
                DialogHelper.displaySimpleMessage(context, TraversalApp.localizedString("correct_info_red"))
            }
        }
    }

    override fun onValueChanged() {
        // The first list is used only to find the subcategories. Each choice is then set into
        // subCategory2 before its list is fetched, so the adapter gets one list per subcategory,
        // or an empty list when there are none. subCategory2 is left at the last choice.
        subCategory2 = null
        val pods = getPodWithOptionChoice()
        val dependentOnSubCategory = VisaHelper.getSubCategory(pods)
        val listChoice: MutableList<List<Pods>> = ArrayList()
        for (choice in dependentOnSubCategory) {
            subCategory2 = choice
            listChoice.add(getPodWithOptionChoice())
        }
        val adapter = fragment.adapter
        if (adapter != null) {
            val podsAdapter = adapter.get()
            podsAdapter?.setItems(listChoice)
        }
    }
}
