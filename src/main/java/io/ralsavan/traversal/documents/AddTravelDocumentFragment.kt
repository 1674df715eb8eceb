/*
 * Runs the screen for adding or editing one travel document held as a `MembershipInfo`, and pushes
 * its changes through `ProfileViewModel`. `onCreate` reads the arguments. `onCreateView` inflates
 * the binding and builds a `TravelDocumentEditFragment` instance that serves as the binding's view
 * model and as the `handler` used by every later step. `onActivityCreated` then subscribes to the
 * view model's add, pre-signed link, image creation, update and delete results. Each result is
 * acted on only while `requestTag` still names that request. Picked images go through a storage
 * permission check and are then cropped one at a time, from the head of `handler.imageUris`, until
 * the queue is down to one entry.
 */
package io.ralsavan.traversal.documents

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.yalantis.ucrop.UCrop
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.MembershipBinding2
import io.ralsavan.traversal.model.MembershipInfo
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.model.eventbus.GetMembershipInfo
import io.ralsavan.traversal.resource.ResourceStatus as Status
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import io.ralsavan.traversal.util.svg.GlideApp
import io.ralsavan.traversal.util.svg.SvgSoftwareLayerSetter
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels

class AddTravelDocumentFragment : BaseFragment(), OnBackPressedHandler {
    companion object {
        var TAG = "AddMembershipFragment"
            private set
    }

    /**
     * Passed to `DataBindingUtil.inflate` in `onCreateView`, so the binding adapters for this
     * layout receive this fragment.
     */
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Scoped to this fragment, and handed to `handler` in `observeViewModel` so both use the same
     * instance.
     */
    val viewModel: ProfileViewModel by viewModels()
    /**
     * Set in `onCreate` from the "membership" argument, falling back to an empty `MembershipInfo`
     * when unwrapping gives null. Without any arguments it stays null. Its `type`, or "" when
     * null, is what the success handlers post to the event bus.
     */
    var membership: MembershipInfo? = null
    /**
     * Read from the "isEdit" argument, and false when that key is absent. It selects between edit
     * and add labels and tells `handler` whether it updates an existing record.
     */
    private var isEditMode: Boolean = false
    /**
     * Forwarded to `handler.setEditMode`, and only when `isEditMode` is true.
     */
    private var isAutoEditMode: Boolean = false
    private var textListener: EditTextFilledListener<*>? = null
    /**
     * Assigned in `onCreateView`, so reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: AutoClearedValue<MembershipBinding2>
    /**
     * Created fresh in each `onCreateView`. Every method below that touches it assumes the view
     * has been created.
     */
    lateinit var handler: TravelDocumentEditFragment

    /**
     * Watches the name and note inputs. After each change it re-evaluates the action button from
     * `handler.isSaveEnabled`, but only when both the saved snapshot and the bound membership
     * exist. The same listener is handed to `handler`.
     */
    fun setupTextListener() {
        val items = ArrayList<TextView>()
        items.add(binding.get().nameInput.inputField)
        items.add(binding.get().emailInput.inputField)
        textListener = EditTextFilledListener.newInstance(items, object : EditTextFilledListener.ItemCallBack {
            override fun onUpdate() {
                if (null != handler.savedMembership) {
                    if (null != binding.get().membership) {
                        binding.get().actionButton.isEnabled = handler.isSaveEnabled
                    }
                }
            }
        }).startListener()
        handler.setEditTextFilledListener(textListener)
    }

    /**
     * Detects unsaved edits by comparing the string forms of the snapshot taken in `onCreateView`
     * and the current bound membership. If they differ, a dialog offers save (delegated to
     * `handler.onSaveClicked`) or leave (pop). It always returns true, so the back press is
     * consumed either way.
     */
    override fun onBackPressed(): Boolean {
        val startPoint = StringHelper.exposeModelToString(handler.savedMembership)
        val endPoint = StringHelper.exposeModelToString(binding.get().membership)
        if (startPoint != endPoint) {
            DialogHelper.displayConfirmDialog(context, null, localize("save_your_changes"), localize("save"), localize("leave"), localize("cancel"), { dialog, which ->
                handler.onSaveClicked(requireView())
            }, { dialog, which -> navController.popBackStack() })
        } else {
            // there are no changes
            navController.popBackStack()
        }
        return true
    }

    /**
     * A null list becomes an empty queue. The permission is still requested, and `startCropImage`
     * then returns without doing anything.
     */
    fun onImagesSelected(list: List<Uri>?) {
        handler.imageUris = list?.toMutableList() ?: ArrayList<Uri>()
        // prompt user for permission to read external storage
        requestStoragePermission()
    }

    /**
     * Each observer is removed before it is added again, so repeated calls on the same view
     * lifecycle do not stack duplicate handlers. LOADING records a request tag. SUCCESS and ERROR
     * act only when `isReady()` and the tag still matches, so a result for a request this screen
     * did not start last is ignored. NOTFOUND is ignored.
     */
    fun observeViewModel() {
        handler.viewModel = viewModel
        viewModel.addMembershipResult.removeObservers(viewLifecycleOwner)
        viewModel.addMembershipResult.observe(viewLifecycleOwner, { resource ->
            resource?.let {
                when (resource.status) {
                    Status.LOADING -> {
                        requestTag = "addMembershipResponse"
                        hideKeyboard()
                        setLoading(true)
                    }
                    // On success the membership list for this type is refreshed through a
                    // `GetMembershipInfo` event, and the screen closes.
                    Status.SUCCESS -> {
                        if (isReady() && requestTag == "addMembershipResponse") {
                            hideLoading()
                            val type = membership?.type ?: ""
                            EventBus.getDefault().post(GetMembershipInfo(type))

                            navController.popBackStack()
                        }
                    }
                    Status.ERROR -> {
                        if (isReady() && requestTag == "addMembershipResponse") {
                            hideLoading()
                            setLoading(false)
                            showError(resource.code, resource.message)
                        }
                    }
                    Status.NOTFOUND -> {
                    }

                }
            }
        })

        viewModel.travelProfilePreSignedLink.removeObservers(viewLifecycleOwner)
        // The pre-signed link is the first step of an image upload. The tag is cleared on success
        // so a repeated emission is not handled twice.
        viewModel.travelProfilePreSignedLink.observe(viewLifecycleOwner, { resource ->
            resource?.let {
                when (resource.status) {
                    Status.LOADING -> {
                        setLoading(true)
                        requestTag = "getPreSignedImageTravelProfileResponse"
                        showProgressMessage(localize("uploading"))
                    }
                    Status.SUCCESS -> {
                        if (isReady() && requestTag == "getPreSignedImageTravelProfileResponse") {
                            setLoading(false)
                            requestTag = ""
                            // The response is kept on `handler` so the image-creation step can
                            // read its `downloadUrl`.
                            resource.data?.let { handler.presignedResponse = it }
                            val filePath = SingletonItem.filePath
                            // The local file comes from the shared `SingletonItem.filePath`. If it
                            // is null, no upload is started and the flow stops here.
                            if (filePath != null) {
                                viewModel.uploadImage(RequestWithToken(requireContext(),
                                        UploadImageRequest(resource.data?.url, filePath)))
                            }
                        }
                    }
                    Status.ERROR -> {
                        if (isReady() && requestTag == "getPreSignedImageTravelProfileResponse") {
                            setLoading(false)
                            hideLoading()
                            showError(resource.code, resource.message)
                        }
                    }
                    Status.NOTFOUND -> {
                    }

                }
            }
        })

        viewModel.createImageResult.removeObservers(viewLifecycleOwner)
        // Image creation completes the upload by deleting the local copy and clearing the shared
        // path, so it is not uploaded again. The error branch leaves both in place.
        viewModel.createImageResult.observe(viewLifecycleOwner, { resource ->
            resource?.let {
                when (resource.status) {
                    Status.LOADING -> {
                        setLoading(true)
                        requestTag = "createImageResponse"
                        showProgressMessage(localize("uploading"))
                    }
                    Status.SUCCESS -> {
                        if (isReady() && requestTag == "createImageResponse") {
                            setLoading(false)
                            requestTag = ""
                            val filePath = SingletonItem.filePath
                            if (filePath != null) {
                                ImageHelper.removeImage(requireContext(), filePath)
                                SingletonItem.filePath = null
                            }
                            hideLoading()
                            // The images map is replaced rather than merged, so after this step it
                            // holds at most the single entry under key "0". That entry is added
                            // only when a download URL came back, and then
                            // `handler.updateMembership` is called.
                            handler.membership?.images = HashMap()
                            if (null != handler.presignedResponse && handler.presignedResponse?.downloadUrl != null) {
                                handler.membership?.images!!.put("0", handler.presignedResponse!!.downloadUrl!!)
                            }
                            handler.updateMembership(requireContext())
                        }
                    }
                    Status.ERROR -> {
                        if (isReady() && requestTag == "createImageResponse") {
                            setLoading(false)
                            hideLoading()
                            showError(resource.code, resource.message)
                        }
                    }
                    else -> {}
                }
            }
        })

        viewModel.updateMembershipResult.removeObservers(viewLifecycleOwner)
        // Same handling as the add result, under its own tag.
        viewModel.updateMembershipResult.observe(viewLifecycleOwner, { resource ->
            resource?.let {
                when (resource.status) {
                    Status.LOADING -> {
                        requestTag = "updateMembershipResponse"
                        hideKeyboard()
                        setLoading(true)
                    }
                    Status.SUCCESS -> {
                        if (isReady() && requestTag == "updateMembershipResponse") {
                            hideLoading()
                            val type = membership?.type ?: ""
                            EventBus.getDefault().post(GetMembershipInfo(type))

                            navController.popBackStack()
                        }
                    }
                    Status.ERROR -> {
                        if (isReady() && requestTag == "updateMembershipResponse") {
                            hideLoading()
                            setLoading(false)

                            showError(resource.code, resource.message)

                        }

                    }
                    Status.NOTFOUND -> {
                    }

                }
            }
        })

        viewModel.deleteMembershipResult.removeObservers(viewLifecycleOwner)
        // Same handling as the add result. Note that the tag is spelled "deleteMemberResponse" in
        // both places that check it.
        viewModel.deleteMembershipResult.observe(viewLifecycleOwner, { resource ->
            resource?.let {
                when (resource.status) {
                    Status.LOADING -> {
                        requestTag = "deleteMemberResponse"
                        hideKeyboard()
                        setLoading(true)
                    }
                    Status.SUCCESS -> {
                        if (isReady() && requestTag == "deleteMemberResponse") {
                            hideLoading()
                            val type = membership?.type ?: ""
                            EventBus.getDefault().post(GetMembershipInfo(type))

                            navController.popBackStack()
                        }
                    }
                    Status.ERROR -> {
                        if (isReady() && requestTag == "deleteMemberResponse") {
                            hideLoading()
                            setLoading(false)
                            showError(resource.code, resource.message)
                        }
                    }
                    Status.NOTFOUND -> {
                    }

                }
            }
        })
    }

    /**
     * A preview is shown only when the images map has exactly one entry, keyed "0". In every other
     * case, including a null map, the logo is simply made visible.
     */
    fun loadImagePreview() {
        if (membership?.images != null && membership?.images?.isNotEmpty() == true && membership?.images?.size == 1 && membership?.images?.containsKey("0") == true) {
            binding.get().titleText.text = localize("retake")
            binding.get().logo.setImageBitmap(null)
            // SVG sources cannot be decoded into bytes here. Glide renders them as a
            // `PictureDrawable` through `SvgSoftwareLayerSetter`, and the original bytes are
            // cleared to null.
            if (membership?.getLogoByCustom?.contains("svg") == true) {
                val requestBuilder = GlideApp.with(this)
                        .`as`(PictureDrawable::class.java)
                        .listener(SvgSoftwareLayerSetter())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.progress_animation)

                requestBuilder
                        .load(Uri.parse(membership?.images!!["0"]))
                        .into(binding.get().logo)
                handler.setOriginalImageBytes(null)
            } else {
                // Raster images arrive as bytes. They are stored as both the current and the
                // original image on `handler`, then decoded and shown.
                ImageHelper.loadImageByQueue(TraversalApp.getRunningContext(), membership?.images!!["0"], binding.get().logo, object : ResultCallback<ByteArray> {
                    override fun onResult(bytes: ByteArray) {
                        handler.setImageBytes(bytes)
                        handler.setOriginalImageBytes(bytes)
                        val bitmap = ImageHelper.convertToImage(bytes)
                        binding.get().logo.setImageBitmap(bitmap)
                    }
                })
            }
        } else {
            binding.get().logo.visibility = View.VISIBLE
        }
    }

    /**
     * The view ids do not match their roles: `priceText` carries the delete label, `emailInput`
     * the note hint, and `statusText` the images heading.
     */
    fun bindLabels() {
        binding.get().titleText.text = localize("add_new")
        binding.get().noteText.text = localize("new_travel_document")
        binding.get().validityText.text = localize("edit")
        binding.get().nameInput.hint = localize("document_name")
        binding.get().emailInput.hint = localize("note")
        binding.get().priceText.text = localize("delete_travel_document")
        binding.get().actionButton.text = localize("save")
        binding.get().statusText.text = localize("images")
    }

    /**
     * The toolbar lives inside the `divider` include. Its back icon calls `onBackPressed`, so it
     * applies the same unsaved-changes check as the system back button.
     */
    fun setupToolbar() {
        val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar, null, R.drawable.ic_arrow_left, View.OnClickListener { onBackPressed() })
        if (isEditMode) {
            binding.get().noteText.text = localize("edit_travel_document")
            // The delete label is visible only in edit mode.
            binding.get().priceText.visibility = View.VISIBLE

            handler.setEditMode(isAutoEditMode)
        } else {
            // `INVISIBLE` keeps the edit label's space in the layout, while `GONE` removes the
            // delete label entirely.
            binding.get().validityText.visibility = View.INVISIBLE
            binding.get().noteText.text = localize("new_travel_document")
            binding.get().priceText.visibility = View.GONE
        }
    }

    /**
     * The limit is 4 × 1024 × 1024 = 4,194,304 bytes. A larger bitmap is shrunk once to width /
     * 1.1; for example, a width of 4000 becomes 3636. There is only one pass, so the result can
     * still be above the limit.
     */
    fun downscaleIfLarge(selectedImage: Bitmap): Bitmap {
        // Anything larger than 4MB is too big
        if (ImageHelper.byteSizeOf(selectedImage) > 4 * 1024 * 1024) {
            return ImageHelper.getResizedBitmapByLength(true, selectedImage, (selectedImage.width / 1.1).toInt())
        }
        return selectedImage
    }

    fun startCropImage() {
        // Only the first Uri is cropped on each call; an empty list starts nothing.
        val uri = handler.imageUris.firstOrNull() ?: return
        // The crop result is consumed by the `UCrop.REQUEST_CROP` branch of `onActivityResult`,
        // which starts the next crop from there.
        CropImageHelper.selectToCropImage(uri, requireContext(), this,
                hideBottomControls = false, fixAspectRatio = false)
    }

    /**
     * On grant, `SingletonItem.shouldSaveApplication` is cleared and cropping begins. A denial
     * runs no code here beyond the denied message configured below.
     */
    fun requestStoragePermission() {
        val permissionlistener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                SingletonItem.shouldSaveApplication = false
                // start crop image
                startCropImage()
            }

            override fun onPermissionDenied(deniedPermissions: List<String?>) {}
        }
        TedPermission.with(requireActivity())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(localize("denied_permission"))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .check()
    }

    /**
     * Runs after `onCreateView`, so `viewLifecycleOwner` and `handler` already exist when the
     * observers are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        observeViewModel()
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's result carries the images: several arrive in `clipData`, and a single one
        // arrives in `data`.
        if (requestCode == Constants.REQUEST_PICK_IMAGE) {
            // If `data` is null the OK result falls through and nothing happens.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val imageUris = ArrayList<Uri>()
                    if (data.clipData != null) {
                        val count = data.clipData!!.itemCount
                        for (i in 0 until count) {
                            val imageUri = data.clipData!!.getItemAt(i).uri
                            imageUris.add(imageUri)
                        }
                    } else if (data.data != null) {
                        val imageUri = data.data!!
                        imageUris.add(imageUri)
                    }
                    onImagesSelected(imageUris)
                    return
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                DialogHelper.displaySimpleMessage(requireContext(), localize("error_upload_image"))
                return
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // `UCrop.getOutput` gives the cropped file's Uri, which may be null. In that
                    // case the orientation fix is skipped.
                    var imageUri = data.let { UCrop.getOutput(it) }
                    var selectedImage: Bitmap? = null
                    try {
                        // On an IOException `selectedImage` stays null, so nothing is shown, an
                        // error is reported and the next queued crop is started.
                        selectedImage = ImageHelper.getBitmap(requireActivity().contentResolver, imageUri)
                        if (null != imageUri) {
                            selectedImage = ImageHelper.modifyOrientation(requireContext(), selectedImage!!, imageUri)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        selectedImage = null
                        DialogHelper.displaySimpleMessage(requireContext(), localize("error_upload_image"))
                        // With more than one Uri queued, the failed head is dropped and the next
                        // one is cropped.
                        if (handler.imageUris.size > 1) {
                            handler.imageUris.removeAt(0)
                            startCropImage()
                        }
                    }
                    // On success the bitmap is downscaled if needed, turned into bytes and shown
                    // through `handler`, and the temporary image file is deleted.
                    if (selectedImage != null) {
                        selectedImage = downscaleIfLarge(selectedImage)
                        handler.showImage(ImageHelper.tobyte(selectedImage))
                        // Delete the temporary file
                        val image = handler.getImageUri()
                        if (null != image) {
                            ImageHelper.removeImage(requireContext(), image)
                        }
                        val test = handler.isSaveEnabled
                        // start the next crop image
                        if (handler.imageUris.size > 1) {
                            handler.imageUris.removeAt(0)
                            startCropImage()
                        }
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                DialogHelper.displaySimpleMessage(requireContext(), localize("error_upload_image"))
            }
        }
    }

    /**
     * Boolean flags missing from the arguments read as false. `requireArguments()` cannot throw
     * here because it runs inside `arguments?.let`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceHelper.getSaveAccountInformation(context)
        arguments?.let {
            isEditMode = it.getBoolean("isEdit")
            isAutoEditMode = it.getBoolean("isAutoEditMode")
            membership = Parcels.unwrap<MembershipInfo>(requireArguments().getParcelable("membership"))
                    ?: MembershipInfo()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items contributed by the host or other fragments, so this screen
        // shows no options menu of its own.
        menu.clear() // remove the previous menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<MembershipBinding2>(
                inflater,
                R.layout.add_travel_document_fragment,
                container,
                false,
                dataBindingComponent
        )
        binding = AutoClearedValue(this, dataBinding)
        bindLabels()
        // In edit mode the argument membership is bound as is, even when null. In add mode a null
        // membership is replaced by an empty one.
        binding.get().membership = if (isEditMode) {
            membership
        } else {
            if (null != membership) {
                membership
            } else {
                MembershipInfo()
            }
        }
        handler = TravelDocumentEditFragment()
        handler.navigationController = navController
        // `handler` always gets a non-null membership. `savedMembership` is a copy taken before
        // any edits, and it is what `onBackPressed` and the text listener compare against.
        handler.membership = if (null != binding.get().membership) binding.get().membership else MembershipInfo()
        handler.savedMembership = binding.get().membership?.copy()
        binding.get().setViewModel(handler)
        handler.binding = binding
        handler.setUpdateExisting(isEditMode)
        handler.fragment = this
        // These three calls must follow the `handler` setup because each of them reads `handler`.
        setupToolbar()
        setupTextListener()
        loadImagePreview()
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
