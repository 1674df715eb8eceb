/*
 * Fragment for the visa photo-submission step, with PhotoSubmissionController as its handler.
 * initHandler finds the pod whose category is the photo category. setupViews then either loads
 * that pod's stored image into the preview or shows an example drawable. loadPhoto stores the
 * loaded bytes as both photoBytes and originalBytes, so onBackPressed can compare their MD5s to
 * detect an edit. The fragment registers with EventBus in onStart and refreshes its pod on
 * AppUpdated events, and the controller reads isEnabled to decide whether to show its dialogs.
 */
package io.ralsavan.traversal.ui.visaapply.photosubmission

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.apiresponse.PhotoRatioConfigResponse
import io.ralsavan.traversal.model.eventbus.AppUpdated
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.visaapply.basephoto.BaseInputPhotoFragment
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.CommonHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoSubmissionFragment : BaseInputPhotoFragment(), OnBackPressedHandler {
    /**
     * Set from the "isEnable" argument in initHandler; stays true when there are no arguments.
     */
    private var isEnabled = true

    companion object {
        private var TAG6 = "PhotoSubmissionFragment"
        fun getTag(): String {
            return TAG6
        }
    }

    /**
     * @return isEditMode
     */
    var isEditMode = false
        private set

    override fun readArguments() {
        super.readArguments()
        // A missing bundle or a missing "isEdit" key both give false.
        isEditMode = if ((arguments != null)) arguments!!.getBoolean("isEdit") else false
        showSkip = false
    }

    fun loadPhoto() {
        binding.get().icon.setImageBitmap(null)
        ImageHelper.loadImageByQueue(TraversalApp.getRunningContext(), pods?.value as String?, binding.get().icon, object : ResultCallback<ByteArray> {
            override fun onResult(result: ByteArray?) {
                if (binding.get() != null && binding.get().icon != null) {
                    // Both fields get the same bytes, so right after loading their MD5s match and
                    // onBackPressed sees no change.
                    photoBytes = result
                    originalBytes = result
                    binding.get().icon.setImageBitmap(ImageHelper.convertToImage(result))
                    updateRetakeButton()
                }
            }
        })
    }

    fun setPhotoAccepted(accepted: Boolean) {}

    fun onRatioConfigLoaded(response: PhotoRatioConfigResponse?) {}

    override fun onPhotoUploaded() {
        // Earlier observers are removed first, so repeated uploads do not stack observers and each
        // result is handled once.
        viewModel.photoRatioConfigResults.removeObservers(viewLifecycleOwner)
        viewModel.photoRatioConfigResults.observe(viewLifecycleOwner, object : Observer<Resource<PhotoRatioConfigResponse?>?> {
            override fun onChanged(res: Resource<PhotoRatioConfigResponse?>?) {
                if (res != null) {
                    when (res.status) {
                        ResourceStatus.LOADING -> {
                            isLoading = true
                            loadingTag = "getPhotoRatioResponse"
                        }
                        // Error and success are handled only while isActive; otherwise isLoading
                        // keeps the value set by LOADING.
                        ResourceStatus.NOTFOUND, ResourceStatus.ERROR -> if (isActive) {
                            isLoading = false
                            loadingTag = ""
                            showError(res.code, res.message)
                        }
                        ResourceStatus.SUCCESS -> if (isActive) {
                            isLoading = false
                            loadingTag = ""
                            if (res.data != null) {
                                onRatioConfigLoaded(res.data!!)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initHandler() {
        // navigationController is handed over before the handler is used, so controller calls that
        // navigate have it.
        handler = PhotoSubmissionController()
        handler.navigationController = navigationController
        // Takes the first pod whose category equals the photo category name; if none matches, pods
        // is null and the title key below becomes "null_category".
        pods = handler.getPodWithOptionChoice(isCollectAll = true).firstOrNull { it.category == CategoryList.photo.name }
        title = localizedString("${pods?.category}_category")
        instruction = localizedString("passport_photo_action")
        description = localizedString("passport_photo_instruction")
        md5 = CommonHelper.getMd5FromS3Image(pods?.value as String?)
        onIntegerChanged(909001)
        if (arguments != null) {
            isEnabled = arguments!!.getBoolean("isEnable")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoChanged(event: AppUpdated) {
        // Repeats the lookup from initHandler so pods follows updated data; the preview is not
        // reloaded here.
        pods = handler.getPodWithOptionChoice(isCollectAll = true).firstOrNull { it.category == CategoryList.photo.name }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the fragment restarts, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun setupViews() {
        // With no stored value, the example drawable replaces any previous image.
        if (pods?.value != null) {
            loadPhoto()
        } else {
            binding.get().icon.setImageBitmap(null)
            binding.get().icon.setImageDrawable(requireContext().getDrawable(R.drawable.ic_photo_example))
        }
        val skipButton: Button = binding.get().cancelButton
        skipButton.visibility = View.GONE
        updateDescriptionAndInstruction()
        // The warning footer is shown only when the pod has a warning, and the warning text
        // becomes its title.
        pods?.warning?.let { warning ->
            val footer = binding.get().footer
            footer.root.visibility = View.VISIBLE
            footer.setSubtitle(localizedString("warning_validation"))
            footer.setTitle(warning)
        }
        // A disabled fragment also hides the footer and subtitle texts.
        if (!isEnabled) {
            binding.get().footerText.visibility = View.GONE
            binding.get().subtitleText.visibility = View.GONE
        }
    }

    override fun startCrop(url: Uri) {
        if (context != null) {
            // Cropping starts only while a context is attached; otherwise the picked image is
            // ignored.
            CropImageHelper.selectToCropImage(url, context!!, this, 0.0f, true, true, false, false)
        }
    }

    override fun onBackPressed(): Boolean {
        // A click rejected by isNotDoubleClick still falls through to return true, so the back
        // press is consumed.
        if (handler.isNotDoubleClick()) {
            // An edit is detected by MD5: for example, a retaken photo hashes differently from
            // originalBytes and triggers the save dialog, while a null photoBytes goes straight
            // back.
            if (photoBytes != null && ImageHelper.calculateMD5(photoBytes) != ImageHelper.calculateMD5(originalBytes)) {
                DialogHelper.displayConfirmDialog(context, null, localizedString("save_your_changes"),
                        localizedString("save"), localizedString("leave"), localizedString("cancel"), DialogInterface.OnClickListener { dialog, which ->
                    setPhotoAccepted(true)
                    // Save marks the photo accepted and asks the handler to take the photo; Leave
                    // returns to the apply-visa screen.
                    handler.onTakePhotoRequested(requireContext())
                },
                        DialogInterface.OnClickListener { dialog, which -> navigationController.showApplyVisa(isEnabled()) })
                return true
            }
            navigationController.showApplyVisa(isEnabled)
        }
        // Always true, so the back press is never passed on to the default handling.
        return true
    }

    /**
     * @return isEnabled
     */
    fun isEnabled(): Boolean {
        return isEnabled
    }
}
