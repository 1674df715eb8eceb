/*
 * Builds the form screen around a VisaApplyPresenter, which onCreateView wires to the view model,
 * this fragment, the category and the binding before the pods adapter and the save button are
 * given it. An image flows through three steps: a picked image goes to cropping, the cropped
 * bitmap is handed to the presenter, and the two observed upload results carry on from there. The
 * presigned-link result starts the upload of the file at SingletonItem.filePath, and the upload
 * result deletes that file and lets the presenter show the image. Each result is acted on only
 * while its tag is the request in progress.
 */
package io.ralsavan.traversal.ui.visaapply.dynamiclayout

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.yalantis.ucrop.UCrop
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.HandlerListBinding
import io.ralsavan.traversal.databinding.InputByImageBinding
import io.ralsavan.traversal.model.Key
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.ui.visaapply.basephoto.VisaPodsCategoryAdapter
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.io.IOException

/**
 * One category step of a visa application's form (for example the traveler's details, the trip
 * or the support documents): the category's pods, grouped by sub-category, as editable fields.
 * Save validates them with the application's rules; an image field is filled from the camera or a
 * picked image, cropped and uploaded through a presigned URL. VisaApplyPresenter does the work.
 */
class ApplyVisaDynamicLayoutFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * Both view models are scoped to this fragment through viewModels(), so each instance of the
     * screen gets its own.
     */
    val viewModel: VisaApplyViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)

    lateinit var binding: AutoClearedValue<HandlerListBinding>
    /**
     * This is set only in onCreateView, so anything that reads it before the view exists throws.
     */
    lateinit var handler: VisaApplyPresenter
    var dynamicAdapter: AutoClearedValue<VisaPodsCategoryAdapter>? = null

    var category: String? = null
    var isEnable = true
    var isEdit = false
    /** The id of the image field being filled. */
    var errorCode: Int? = null
    /**
     * Both are lateinit: a crop result that arrives before selectImageBinding is set throws
     * UninitializedPropertyAccessException in onActivityResult.
     */
    lateinit var selectImageBinding: InputByImageBinding
    lateinit var selectedPods: Pods
    var presignedResponse: GetPresignedResponse? = null
    /**
     * The picked image's URI is kept so that its file can be removed once the crop has produced a
     * bitmap.
     */
    private var imageUri: Uri? = null

    override fun readArguments() {
        arguments?.let {
            category = it.getString(Key.KEY_CATEGORY)
            // With no arguments, or without this key, fields are editable; false hides the save
            // button.
            isEnable = it.getBoolean(Key.IS_ENABLE, true)
            isEdit = it.getBoolean(Key.IS_EDIT, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<HandlerListBinding>(
            inflater, R.layout.apply_visa_dynamic_layout_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        // The presenter is fully set up before the adapter below, which receives it as both the
        // field handler and the item click target.
        handler = VisaApplyPresenter(navigationController)
        handler.viewModel = viewModel
        handler.fragment = this
        handler.setCategory(category)
        handler.setBinding(binding)
        handler.setProfileViewModel(profileViewModel)

        // The adapter takes the inverse flag (!isEnable), so true there means read only.
        val adapter = VisaPodsCategoryAdapter(dataBindingComponent, navigationController, true, handler,
            ItemClickListener { v, items, _ -> handler.onPodsItemClicked(v, items) }, !isEnable, requireActivity())
        dataBinding.recyclerView.adapter = adapter
        dataBinding.recyclerView.isNestedScrollingEnabled = false
        dynamicAdapter = AutoClearedValue(this, adapter)

        dataBinding.button.text = getLocalizedString("complete_section")
        dataBinding.button.visibility = if (isEnable) View.VISIBLE else View.GONE
        // The binding's first pass sets the button's own listener (to a click handler this screen
        // does not use): it runs now, so the listener below is the one that stays.
        dataBinding.executePendingBindings()
        // isNotDoubleClick filters repeated taps before save runs validation.
        dataBinding.button.setOnClickListener { if (handler.isNotDoubleClick) handler.onSaveClicked(it.context) }
        handler.onValueChanged()
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val toolbar = binding.get().footer.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar title is looked up under the key category plus "_category", e.g. "trip"
        // becomes "trip_category"; a blank or missing text falls back to the raw category.
        val title = category?.let { getLocalizedString(it + "_category") }
        setupToolbarWithTitle(toolbar, if (title.isNullOrBlank()) category ?: "" else title,
            R.drawable.ic_arrow_left, View.OnClickListener { onBackPressed() })
        observeUploads()
    }

    /**
     * LOADING records the tag and shows the uploading message. SUCCESS and ERROR/NOTFOUND act only
     * while the fragment is active and requestTag still equals this tag, so the result of another
     * request is ignored. A null resource or any other status does nothing.
     */
    private fun <T> handle(resource: Resource<T>?, tag: String, onSuccess: (T?) -> Unit) {
        when (resource?.status) {
            ResourceStatus.LOADING -> {
                requestTag = tag
                showLoadingMessage(getLocalizedString("uploading"))
            }
            ResourceStatus.SUCCESS -> if (isActive() && requestTag == tag) {
                requestTag = ""
                onSuccess(resource.data)
            }
            ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (isActive() && requestTag == tag) {
                requestTag = ""
                hideLoading()
                handleError(resource.code, resource.message)
            }
            else -> {}
        }
    }

    private fun observeUploads() {
        // Old observers are removed first, so calling this again adds no second observer and does
        // not run each result twice.
        viewModel.preSignedLink.removeObservers(viewLifecycleOwner)
        viewModel.preSignedLink.observe(viewLifecycleOwner) { res ->
            handle(res, "getPreSignedImageResponse") { response ->
                presignedResponse = response
                val path = SingletonItem.filePath
                // When no file path is stored, nothing is uploaded and only the loading message is
                // cleared.
                if (path == null) hideLoading()
                else viewModel.uploadImage(RequestWithToken(requireContext(), UploadImageRequest(response?.url, path)))
            }
        }
        viewModel.createImageResult.removeObservers(viewLifecycleOwner)
        viewModel.createImageResult.observe(viewLifecycleOwner) { res ->
            handle(res, "createImageResponse") {
                hideLoading()
                // The temporary file is deleted after a successful upload, and the path is cleared
                // so a later presigned link cannot upload it again.
                SingletonItem.filePath?.let { ImageHelper.removeImage(requireContext(), it) }
                SingletonItem.filePath = null
                handler.setDownloadedImage()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val resultUri = UCrop.getOutput(data)
                var image: Bitmap? = null
                try {
                    image = ImageHelper.getBitmap(requireActivity().contentResolver, resultUri)
                    // The orientation step runs only when both the bitmap and the URI exist; an
                    // IOException leaves image null, and then nothing is shown or uploaded.
                    if (image != null && resultUri != null) image = ImageHelper.modifyOrientation(requireContext(), image, resultUri)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (image != null) {
                    // Marks that the application has changed and needs saving.
                    SingletonItem.shouldSaveApplication = true
                    selectImageBinding.iconImage.setImageBitmap(image)
                    // The picked original is removed, since only the cropped bitmap is uploaded.
                    imageUri?.let { ImageHelper.removeImage(requireContext(), it) }
                    handler.uploadImage(image, requireContext())
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                DialogHelper.displaySimpleMessage(requireContext(), getLocalizedString("error_upload_image"))
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                imageUri = it
                CropImageHelper.selectToCropImage(it, requireContext(), this, 0f, false, true, false)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press; what happens next is up to the presenter's
        // cancel.
        handler.onCancelClicked()
        return true
    }

    companion object {
        private const val TAG = "ApplyVisaDynamicLayoutFragment"

        fun getTag(): String = TAG
    }
}
