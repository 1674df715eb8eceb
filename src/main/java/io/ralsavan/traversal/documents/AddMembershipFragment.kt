/*
 * Runs the add/edit screen for one membership: it binds a MembershipInfo to the form, hands most
 * editing work to a MembershipEditFragment helper, and sends add, update, delete and image
 * requests through ProfileViewModel. The image path runs from picking, through a storage
 * permission check, cropping and resizing, to a presigned link request, the upload, and a final
 * save that stores the download URL under key "0". All five request observers share one
 * requestTag. Each LOADING state sets the tag, and ERROR or SUCCESS is handled only when the tag
 * still matches and the view is active. The helper is created in onCreateView, so every method
 * that uses it must run after that.
 */
package io.ralsavan.traversal.documents

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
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
import androidx.lifecycle.Observer
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.yalantis.ucrop.UCrop
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.MembershipBinding
import io.ralsavan.traversal.model.MembershipInfo
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.model.apiresponse.DataResponse
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.model.eventbus.GetMembershipInfo
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.PatternInputFilter
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import org.parceler.Parcels
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import java.io.IOException

class AddMembershipFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * Assigned in onCreateView; calling observeViewModel, setupEditTextListener, onBackPressed2 or
     * onActivityResult before then throws UninitializedPropertyAccessException.
     */
    lateinit var handler: MembershipEditFragment

    val viewModel: ProfileViewModel by viewModels()
    /**
     * Wraps the inflated binding and is assigned in onCreateView; every get() call in this class
     * depends on that having happened.
     */
    lateinit var binding: AutoClearedValue<MembershipBinding>

    /**
     * Set only in onCreate from the "membership" argument; it stays null when the fragment has no
     * arguments.
     */
    var membershipInfo: MembershipInfo? = null
        private set
    private var isEdit: Boolean = false
    /**
     * Read from the arguments but used only when isEdit is true, where setupToolbar passes it to
     * handler.setEditMode.
     */
    private var isAutoEditMode = false
    private var textFilledListener: EditTextFilledListener<*>? = null


    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters receive this fragment
     * through BindingComponent.
     */
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * The pattern lets the second input hold only ASCII letters, digits, whitespace, dots and
     * hyphens. All four inputs are watched, and the listener is shared with the helper so it can
     * use the same fill tracking.
     */
    fun setupEditTextListener() {
        binding.get().secondInput.inputField.filters = arrayOf(PatternInputFilter("^[a-zA-Z0-9\\s.-]{1,}$"))
        val editTexts: MutableList<TextView> = ArrayList<TextView>()
        editTexts.add(binding.get().thirdInput.inputField)
        editTexts.add(binding.get().secondInput.inputField)
        editTexts.add(binding.get().firstInput.inputField)
        editTexts.add(binding.get().fourthInput.inputField)
        textFilledListener = EditTextFilledListener.newInstance(editTexts, object : EditTextFilledListener.ItemCallBack {
            override fun onUpdate() {
                // The action button follows handler.hasUnsavedChanges() only when there is an
                // original membership and a bound one; otherwise its enabled state is left as it
                // is.
                if (handler.originalMembership != null) {
                    if (binding.get().membershipInfo != null) {
                        binding.get().actionButton.isEnabled = handler.hasUnsavedChanges()
                    }
                }
            }
        }).startListener()
        handler.setFilledListener(textFilledListener)
    }

    override fun onBackPressed2(): Boolean {
        // Compares string forms of the baseline and the bound object, so any field the edit
        // changed makes them differ and triggers the confirm dialog.
        val originObject = StringHelper.exposeModelToString(handler.originalMembership)
        val editedObject = StringHelper.exposeModelToString(binding.get().membershipInfo)
        if (originObject != editedObject) {
            // The first listener runs validation and saving through the helper; the second
            // navigates back and drops the edits.
            DialogHelper.displayConfirmDialog(context, null, localizedString("save_your_changes"), localizedString("save"), localizedString("leave"), localizedString("cancel"), DialogInterface.OnClickListener { dialog, which -> handler.validateAndSave(requireView()) }, DialogInterface.OnClickListener { dialog, which ->
                getNavigationController().navigateBack()
            })
        } else {
            getNavigationController().navigateBack()
        }
        // Returns true on every path, so the back press counts as handled here even when
        // navigation happens later from the dialog.
        return true
    }

    /**
     * A null selection becomes an empty list. The permission request still runs, but
     * startImageCrop then returns early because no URI is queued.
     */
    fun onImagesSelected(imagesSelected: List<Uri>?) {
        var tempList: MutableList<Uri>
        tempList = imagesSelected?.toMutableList() ?: ArrayList()
        handler.setImageUris(tempList)
        requestStoragePermission()
    }

    /**
     * Each LiveData's observers are removed before a new one is added, so calling this again does
     * not leave duplicate handlers on the view lifecycle.
     */
    fun observeViewModel() {
        handler.setViewModel(viewModel)


        viewModel.addMembershipResult.removeObservers(viewLifecycleOwner)
        viewModel.addMembershipResult.observe(viewLifecycleOwner, Observer<Resource<DataResponse<MembershipInfo>>> { dataResource ->
            when (dataResource?.status) {
                ResourceStatus.LOADING -> {
                    // Any later LOADING state from another observer overwrites this tag, so a late
                    // result for this request is then ignored.
                    requestTag = "addMembershipResponse"
                    hideKeyboard()
                    loading = true
                }


                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (isViewActive && requestTag == "addMembershipResponse") {
                    hideProgress()
                    loading = false
                    showError(dataResource?.code, dataResource?.message)
                }

                ResourceStatus.SUCCESS -> if (isViewActive && requestTag == "addMembershipResponse") {
                    hideProgress()
                    // Posts the membership type, or an empty string when it is null, so EventBus
                    // subscribers can reload memberships before this screen navigates away.
                    val membershipType = membershipInfo?.type ?: ""
                    EventBus.getDefault().post(GetMembershipInfo(membershipType))

                    getNavigationController().navigateBack()
                }

                else -> {}
            }
        })

        viewModel.travelProfilePreSignedLink.removeObservers(viewLifecycleOwner)
        // First step of the image upload: this observer gets the presigned link and starts the
        // upload.
        viewModel.travelProfilePreSignedLink.observe(viewLifecycleOwner, Observer<Resource<GetPresignedResponse>> { dataResource ->
            when (dataResource?.status) {
                ResourceStatus.LOADING -> {
                    loading = true
                    requestTag = "getPreSignedImageTravelProfileResponse"
                    showProgressMessage(localizedString("uploading"))
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (isViewActive && requestTag == "getPreSignedImageTravelProfileResponse") {
                    loading = false
                    hideProgress()
                    showError(dataResource?.code, dataResource?.message)
                }

                ResourceStatus.SUCCESS -> if (isViewActive && requestTag == "getPreSignedImageTravelProfileResponse") {
                    loading = false
                    requestTag = ""
                    // The presigned response is stored on the helper so the createImageResult
                    // observer can later read its downloadUrl.
                    dataResource.data?.let { handler.setPresignedResponse(it) }
                    val filePath = SingletonItem.filePath
                    // The upload starts only when SingletonItem.filePath holds the local image
                    // path; when it is null, no upload request follows.
                    if (filePath != null) {
                        viewModel.uploadImage(RequestWithToken(requireContext(), UploadImageRequest(dataResource.data?.url, filePath)))
                    }

                }
                else -> {}
            }
        })

        viewModel.createImageResult.removeObservers(viewLifecycleOwner)
        // Upload completion: the local file is deleted, the shared path is cleared, and the
        // membership is saved with the new image URL.
        viewModel.createImageResult.observe(viewLifecycleOwner, Observer<Resource<ResponseBody>> { dataResource ->
            when (dataResource?.status) {
                ResourceStatus.LOADING -> {
                    loading = true
                    requestTag = "createImageResponse"
                    showProgressMessage(localizedString("uploading"))
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (isViewActive && requestTag == "createImageResponse") {
                    loading = false
                    hideProgress()
                    showError(dataResource?.code, dataResource?.message)
                }
                ResourceStatus.SUCCESS -> if (isViewActive && requestTag == "createImageResponse") {
                    loading = false
                    requestTag = ""

                    val filePath = SingletonItem.filePath
                    if (filePath != null) {
                        ImageHelper.removeImage(requireContext(), filePath)
                        SingletonItem.filePath = null
                    }

                    hideProgress()
                    // Replaces the whole images map. If downloadUrl is null the membership is
                    // saved with an empty map; otherwise the map holds exactly one entry under
                    // "0".
                    membershipInfo?.images = HashMap()

                    val downloadUrl = handler.presignedResponse?.downloadUrl
                    if (downloadUrl != null) {
                        membershipInfo?.images?.put("0", downloadUrl)
                    }

                    // The save result arrives through addMembershipResult or
                    // updateMembershipResult, which then navigate back.
                    handler.saveMembership(requireContext())
                }
                else -> {}
            }
        })

        viewModel.updateMembershipResult.removeObservers(viewLifecycleOwner)
        // Same LOADING, ERROR and SUCCESS handling as the add observer, keyed by its own tag.
        viewModel.updateMembershipResult.observe(viewLifecycleOwner, Observer<Resource<DataResponse<MembershipInfo>>> { dataResource ->
            when (dataResource?.status) {
                ResourceStatus.LOADING -> {
                    requestTag = "updateMembershipResponse"
                    hideKeyboard()
                    loading = true
                }

                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (isViewActive && requestTag == "updateMembershipResponse") {
                    hideProgress()
                    loading = false
                    showError(dataResource?.code, dataResource?.message)
                }

                ResourceStatus.SUCCESS -> if (isViewActive && requestTag == "updateMembershipResponse") {
                    hideProgress()
                    val membershipType = membershipInfo?.type ?: ""
                    EventBus.getDefault().post(GetMembershipInfo(membershipType))

                    getNavigationController().navigateBack()
                }

                else -> {}
            }
        })

        viewModel.deleteMembershipResult.removeObservers(viewLifecycleOwner)
        // After a delete succeeds, the EventBus post lets listeners drop the removed membership
        // before navigating back.
        viewModel.deleteMembershipResult.observe(viewLifecycleOwner, Observer<Resource<ResponseBody>> { dataResource ->
            when (dataResource?.status) {
                ResourceStatus.LOADING -> {
                    requestTag = "deleteMemberResponse"
                    hideKeyboard()
                    loading = true
                }

                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (isViewActive && requestTag == "deleteMemberResponse") {
                    hideProgress()
                    loading = false
                    showError(dataResource?.code, dataResource?.message)
                }

                ResourceStatus.SUCCESS -> if (isViewActive && requestTag == "deleteMemberResponse") {
                    hideProgress()
                    val membershipType = membershipInfo?.type ?: ""
                    EventBus.getDefault().post(GetMembershipInfo(membershipType))

                    getNavigationController().navigateBack()
                }

                else -> {}
            }
        })
    }

    /**
     * Loads an existing image only when the images map has exactly one entry and it is keyed "0".
     * For example, a map with keys "0" and "1" skips loading and just shows the badge view.
     */
    fun updateImagePreview() {
        val images = membershipInfo?.images
        if (!images.isNullOrEmpty() &&
                membershipInfo?.images?.size == 1 &&
                membershipInfo?.images?.containsKey("0") == true) {
            binding.get().titleText.text = localizedString("retake")
            binding.get().badgeImage.setImageBitmap(null)
            // The bytes are loaded asynchronously. When they arrive they go to the helper both as
            // image bytes and as pendingImage, and they are decoded into the badge view.
            ImageHelper.loadImageByQueue(TraversalApp.getRunningContext(), membershipInfo?.images!!["0"], binding.get().badgeImage, object : ResultCallback<ByteArray?> {
                override fun onResult(result: ByteArray?) {
                    handler.setImageBytes(result)
                    handler.pendingImage = result
                    binding.get().badgeImage.setImageBitmap(ImageHelper.convertToImage(result))
                }
            })
        } else {
            binding.get().badgeImage.visibility = View.VISIBLE
        }
        // The type field is set up whether or not an image was loaded.
        handler.setupTypeField()
    }

    /**
     * Sets default texts for the add case. setupToolbar runs after this in onCreateView and
     * overwrites noteText and the visibility of headingText and descriptionText according to
     * isEdit.
     */
    fun bindLabels() {
        val binding: MembershipBinding = binding.get()
        binding.titleText.text = localizedString("add_new")
        binding.noteText.text = localizedString("new_membership")
        binding.descriptionText.text = localizedString("edit")
        binding.lastInput.setError(localizedString("membership_type"))
        binding.lastInput.setHint(localizedString("choose_from_list"))
        binding.thirdInput.setError(localizedString("membership_company"))
        binding.thirdInput.setHint(localizedString("choose_from_list"))
        binding.secondInput.setHint(localizedString("membership_number"))
        binding.firstInput.setError(localizedString("expiration_date"))
        binding.firstInput.setHint(localizedString("select_a_date"))
        binding.fourthInput.setHint(localizedString("note"))
        binding.headingText.text = localizedString("delete_membership")
        binding.actionButton.text = localizedString("save")
        binding.footerText.text = localizedString("images")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceHelper.getSaveAccountInformation(getContext())
        if (arguments != null) {
            // Both flags default to false when the keys are missing from the arguments.
            isEdit = requireArguments().getBoolean("isEdit")
            isAutoEditMode = requireArguments().getBoolean("isAutoEditMode")

            // The membership arrives wrapped with Parceler. When it is absent or unwraps to null,
            // a fresh MembershipInfo is used, so membershipInfo is never null once arguments
            // exist.
            membershipInfo = Parcels.unwrap<MembershipInfo>(requireArguments().getParcelable("membership"))
            if (membershipInfo == null) {
                membershipInfo = MembershipInfo()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already in the menu before the superclass adds its own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    fun setupToolbar() {
        // The toolbar is looked up inside the divider view of the layout, not at the root.
        val toolbar: Toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)

        // The navigation icon goes through onBackPressed2, so it gets the same unsaved-changes
        // check as the back key.
        initToolbar(toolbar, null, R.drawable.ic_arrow_left, object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed2()
            }
        })

        // Edit mode shows the delete heading and lets the helper pick its edit state; add mode
        // hides descriptionText but keeps its space, and removes the heading from the layout.
        if (isEdit) {
            binding.get().noteText.text = localizedString("edit_membership")
            binding.get().headingText.visibility = View.VISIBLE
            handler.setEditMode(isAutoEditMode)
        } else {
            binding.get().descriptionText.visibility = View.INVISIBLE
            binding.get().noteText.text = localizedString("new_membership")
            binding.get().headingText.visibility = View.GONE
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val dataBinding: MembershipBinding = DataBindingUtil.inflate(inflater, R.layout.add_membership_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue<MembershipBinding>(this, dataBinding)
        bindLabels()

        // In edit mode the object from the arguments is bound as it is; in add mode a new
        // MembershipInfo is used when none was given.
        val boundMembership = if (isEdit) {
            membershipInfo
        } else membershipInfo ?: MembershipInfo()

        binding.get().membershipInfo = boundMembership
        // The helper is created here and wired before the later setup calls, because setupToolbar,
        // setupEditTextListener and updateImagePreview all call into it.
        handler = MembershipEditFragment()
        handler.setNavigationController(getNavigationController())
        handler.setMembership(binding.get().membershipInfo ?: MembershipInfo())
        // The result of copy() becomes the baseline that onBackPressed2 and the text listener
        // compare the bound object against.
        handler.setOriginalMembership(binding.get().membershipInfo?.copy())

        binding.get().setClickHandler(handler)
        handler.setBinding(binding)
        handler.setNeedsValidation(isEdit)
        handler.setFragment(this)
        setupToolbar()
        setupEditTextListener()
        updateImagePreview()
        return dataBinding.root
    }

    fun resizeIfLarge(selectedImage: Bitmap): Bitmap? {
        // The threshold is 4194304 bytes (4 × 1024 × 1024). A larger bitmap is scaled by width
        // divided by 1.10, for example 4000 px to 3636 px. This happens once, so the result can
        // still be above the threshold.
        if (ImageHelper.byteSizeOf(selectedImage) > 4194304) {
            return ImageHelper.getResizedBitmapByLength(true, selectedImage, (selectedImage.width / 1.10).toInt())
        }
        return selectedImage
    }

    /**
     * Starts the image cropping activity for the first uri in the list of URIs
     */
    fun startImageCrop() {
        // Returns without cropping when no URI is queued.
        val uri = handler.getImageUris().firstOrNull() ?: return
        CropImageHelper.selectToCropImage(uri, requireContext(), this, 0f, false, true, false)
    }


    fun requestStoragePermission() {
        val permissionlistener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                // The shared flag is cleared before cropping starts. A denied permission does
                // nothing beyond the denied message that TedPermission shows.
                SingletonItem.shouldSaveApplication = false
                startImageCrop()
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                // do nothing
            }
        }

        TedPermission.with(requireActivity())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(localizedString("denied_permission"))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .check()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Observers are attached here, after onCreateView, so both viewLifecycleOwner and the
        // helper exist. It runs before super.onActivityCreated.
        observeViewModel()
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cropping works through a queue: the head of the helper's URI list is cropped, and after
        // a success or a read failure the head is removed and the next crop starts while more than
        // one URI remains. For three picked images A, B and C, the order is crop A, remove A, crop
        // B, remove B, crop C, then stop with C left in the list.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val resultUri = UCrop.getOutput(data)
                    var resultBitmap: Bitmap? = null
                    try {
                        // Orientation is corrected only when UCrop returned a URI. If reading
                        // throws IOException, an error is shown and the next queued crop starts.
                        resultBitmap = ImageHelper.getBitmap(requireActivity().getContentResolver(), resultUri)
                        if (resultUri != null) {
                            resultBitmap = ImageHelper.modifyOrientation(requireContext(), resultBitmap!!, resultUri)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        resultBitmap = null
                        DialogHelper.displaySimpleMessage(requireContext(), localizedString("error_upload_image"))
                        if (handler.getImageUris().size > 1) {
                            // The failed image is dropped so the queue moves on; a single failing
                            // image leaves the list unchanged.
                            handler.getImageUris().removeAt(0)
                            startImageCrop()
                        }
                    }
                    if (resultBitmap != null) {
                        // The bitmap is resized if it is too large, then passed to the helper as
                        // bytes for display.
                        resultBitmap = resizeIfLarge(resultBitmap) ?: resultBitmap
                        handler.showImage(ImageHelper.tobyte(resultBitmap))
                        val originalUri = handler.imageUri
                        if (originalUri != null) {
                            // The file at the helper's imageUri is deleted after the cropped bytes
                            // are shown.
                            ImageHelper.removeImage(requireContext(), originalUri)
                        }
                        handler.hasUnsavedChanges()
                        // check for more images to crop
                        if (handler.getImageUris().size > 1) {
                            // remove the one we just viewed
                            handler.getImageUris().removeAt(0)
                            startImageCrop()
                        }
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // A crop error only shows a message and does not move to the next queued image.
                DialogHelper.displaySimpleMessage(requireContext(), localizedString("error_upload_image"))
            }
        } else if (requestCode == Constants.REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A multi-selection comes through clipData and a single pick through data. If
                    // neither is set, an empty list is passed on.
                    val mClipData: MutableList<Uri> = ArrayList()
                    if (data.clipData != null) {
                        val cout = data.clipData!!.itemCount
                        for (i in 0 until cout) {
                            val uri: Uri = data.clipData!!.getItemAt(i).uri
                            mClipData.add(uri)
                        }
                    } else if (data.data != null) {
                        mClipData.add(data.data!!)
                    }
                    onImagesSelected(mClipData)
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // Shows the same upload-error message when the picker returns UCrop's error code.
                DialogHelper.displaySimpleMessage(requireContext(), localizedString("error_upload_image"))
            }
        }
    }

    companion object {
        /**
         * Returned by getLogTag.
         */
        private var TAG = "AddMembershipFragment"

        fun getLogTag(): String? {
            return TAG
        }
    }
}
