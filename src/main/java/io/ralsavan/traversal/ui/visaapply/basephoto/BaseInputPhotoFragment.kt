/*
 * Base screen for capturing one visa-application photo: it reads its setup from arguments, shows
 * the current image (downloaded from link when one is given), lets the user pick and crop a new
 * one, and drives the upload through VisaApplyViewModel. onCreateView fixes the order: arguments
 * are read, the layout is bound, the VisaPhotoUploadController handler is created and wired to
 * this fragment and binding, views are filled, and then observers are attached. A picked image
 * goes through the storage permission and the crop screen, comes back in onActivityResult, and is
 * resized and handed to the handler as bytes. The observers chain the server steps: a
 * presigned-link success calls uploadImage with SingletonItem.filePath, an image-creation success
 * queues AI checks by pod id, and each AI registration success sends the next queued check until
 * the queue is empty and handler.completeUpload runs. A loading tag set through setLoadingTag
 * makes each observer ignore emissions that belong to another step.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.yalantis.ucrop.UCrop
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.SelectionBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.apirequest.AiServiceType
import io.ralsavan.traversal.model.apirequest.RegisterAiServiceRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.model.apiresponse.RegisterAiServiceResponse
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import okhttp3.ResponseBody
import java.io.IOException

open class BaseInputPhotoFragment : BaseFragment(), OnBackPressedHandler {
    companion object {
        var TAG = "BaseInputPhotoFragment"
    }

    /**
     * When true, setupViews shows cancelButton; otherwise it is GONE.
     */
    var showSkip = false

    var title: String? = null
    var description: String? = null
    var instruction: String? = null
    private var confirmText: String? = null

    var md5: String? = null
    /**
     * Remote image address from the "LINK" argument; when it is non-blank, setupViews downloads it
     * and updateRetakeButton treats the photo as already taken.
     */
    private var link: String? = null
    /**
     * Current image bytes; originalBytes is set to the same array only when the remote image
     * loads, and onBackPressed compares the two to decide whether to ask about unsaved changes.
     */
    var photoBytes: ByteArray? = null
    var originalBytes: ByteArray? = null

    var presignedResponse: GetPresignedResponse? = null

    /**
     * Taken from SingletonItem.listener with an unchecked cast in readArguments; it gets
     * onResult(null) when the user leaves without saving.
     */
    private var listener: ResultCallback<GetPresignedResponse?>? = null
    var pods: Pods? = null

    /**
     * FIFO queue of AI check types that still have to be registered; the registerAiServiceResults
     * observer sends the head on each success, and both error branches clear it.
     */
    val pendingAiServices: MutableList<String> = ArrayList()

    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters are resolved through
     * BindingComponent for this fragment.
     */
    private var bindingComponent: DataBindingComponent? =
        BindingComponent(this)

    /**
     * Wrapped in AutoClearedValue, so it is tied to this fragment and is read only through get().
     */
    open lateinit var binding: AutoClearedValue<SelectionBinding>

    /**
     * Assigned in initHandler; a subclass that overrides initHandler must still assign it, because
     * onCreateView uses it right after that call.
     */
    lateinit var handler: VisaPhotoUploadController

    /**
     * Obtained with viewModels(), so the instance is scoped to this fragment, not shared with the
     * activity.
     */
    val viewModel: VisaApplyViewModel by viewModels()

    override fun readArguments() {
        arguments?.apply {
            showSkip = getBoolean("showSkip", false)
            title = getString("title", null)
            description = getString("description", null)
            instruction = getString("instruction", null)
            confirmText = getString("confirmText", null)
            md5 = getString("md5", null)
            link = getString("LINK", null)
            getInt("id", 0)
            // The "pods" parcelable is unwrapped with Parceler; it is read through
            // requireArguments(), which is the same bundle that the surrounding apply block
            // already null-checked.
            pods = org.parceler.Parcels.unwrap(requireArguments().getParcelable<Parcelable>("pods"))
        }
        listener =
            SingletonItem.listener as ResultCallback<GetPresignedResponse?>?
    }


    fun updateDescriptionAndInstruction() {
        // Newlines become <br /> because Html.fromHtml collapses plain line breaks in its input.
        binding.get().titleText.text = Html.fromHtml(description?.replace("\n", "<br />"))
        updateRetakeButton()
        binding.get().subtitleText.text =
            Html.fromHtml(instruction?.replace("\n", "<br />"))
    }

    open fun updateRetakeButton() {
        binding.get().footerText.text =
            if ((photoBytes == null || photoBytes!!.isEmpty()) && link.isNullOrBlank()) {
                getLocalizedString("take_photo")
            } else {
                getLocalizedString("retake_photo")
            }
    }

    override fun onBackPressed(): Boolean {
        // Both the toolbar arrow and the back key land here, so the double-click guard stops a
        // second tap from opening a second dialog or navigating twice.
        if(handler.isNotDoubleClick()) {
            // On ByteArray, != compares references, so the dialog appears whenever photoBytes
            // holds a different array object than originalBytes, whatever the contents.
            if (photoBytes != originalBytes) {
                // Save runs handler.validateFields, Leave reports null to the listener and
                // navigates back, and Cancel gets no listener, so it only dismisses the dialog.
                DialogHelper.displayConfirmDialog(context,
                    null,
                    getLocalizedString("save_your_changes"),
                    getLocalizedString("save"),
                    getLocalizedString("leave"),
                    getLocalizedString("cancel"),
                    DialogInterface.OnClickListener { _, _ ->
                        handler.validateFields(requireContext())
                    },
                    DialogInterface.OnClickListener { _, _ ->
                        getListener()?.onResult(null)
                        getNavigationController().navigateBack()
                    })
            } else {
                listener?.onResult(null)
                getNavigationController().navigateBack()
            }
        }

        // Returns true in every branch, so the back event is always consumed here and navigation
        // happens only through navigateBack.
        return true
    }

    /**
     * Queues the same-person check when pod 901028 already has a value.
     * */
    fun checkSamePersonPhoto() {
        // Only the first pod whose id equals SpecialIDPods.copyOfPassport is checked; any non-null
        // value, of any type, is enough to queue PHOTO_PASSPORT_SAME_PERSON.
        val pods = handler.getPodWithOptionChoice(null, true, false)
        var checkPod = pods.filter { it.id == SpecialIDPods.copyOfPassport }.firstOrNull()
        if (checkPod?.value != null) {
            pendingAiServices.add(AiServiceType.PHOTO_PASSPORT_SAME_PERSON)
        }
    }

    /**
     * Called at the end of observeViewModel, so in spite of its name it runs once the observers
     * are attached during onCreateView, not after a finished upload.
     */
    open fun onPhotoUploaded() {}

    /** Runs once the view, handler and binding are set up, before the view model is observed. */
    open fun onViewReady() {}

    open fun initHandler() {
        handler = VisaPhotoUploadController()
        // The handler gets the same navigation controller that this fragment uses for navigateBack
        // and isCurrentFragment.
        handler.navigationController = getNavigationController()
    }

    fun onIntegerChanged(integer: Int?) {}

    open fun setupViews() {
        // Relies on readArguments having filled description and instruction before setupViews is
        // called from onCreateView.
        updateDescriptionAndInstruction()

        if (!link.isNullOrBlank()) {
            // The icon is cleared first so a previous bitmap is not shown while the remote image
            // loads.
            binding.get().icon.setImageBitmap(null)

            ImageHelper.loadImageByQueue(TraversalApp.getRunningContext(),
                link,
                binding.get().icon,
                object :
                    ResultCallback<ByteArray?> {
                    // Both fields get the same array, so onBackPressed sees no change right after
                    // the download until a new image replaces photoBytes.
                    override fun onResult(result: ByteArray?) {
                        // Check if view is not detached.
                        if (binding.get() != null && binding.get().icon != null) {
                            photoBytes = result
                            originalBytes = result
                            binding.get().icon.setImageBitmap(ImageHelper.convertToImage(photoBytes))
                        }
                    }
                })
        }

        binding.get().cancelButton.visibility = if (showSkip) View.VISIBLE else View.GONE

        // The warning footer is shown only when the pod carries a warning; otherwise the footer
        // keeps its layout visibility.
        if (pods != null) {
            pods?.warning?.let { warning ->
                with(binding.get().footer) {
                    root.visibility = View.VISIBLE
                    setSubtitle(getLocalizedString("warning_validation"))
                    setTitle(warning)
                }
            }
        }
    }

    open fun setupToolbar() {
        setHasOptionsMenu(true)

        // The toolbar is looked up inside the divider view of the binding, then installed as the
        // activity's support action bar.
        val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = title

        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        // Up is turned off so the default up arrow is not used; the custom arrow below sends
        // clicks to onBackPressed, which shares the unsaved-change check with the back key.
        appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_left)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun initToolbar() {
        setupToolbar()
    }

    /**
     * Bitmaps whose size from ImageHelper.byteSizeOf exceeds 4194304 are passed to
     * getResizedBitmapByLength with the width divided by 1.1 and truncated; for example, width
     * 1100 gives 1000. Smaller bitmaps come back unchanged.
     */
    open fun resizeBitmapIfNeeded(selectedImage: Bitmap): Bitmap? {
        val bitmapLength=ImageHelper.byteSizeOf(selectedImage)
        return if (bitmapLength > 4194304) {
            // isPortait, image, length
            ImageHelper.getResizedBitmapByLength(
                true,
                selectedImage,
                (selectedImage.width / 1.1).toInt()
            )
        } else {
            selectedImage
        }

    }

    /**
     * Crops with a free aspect ratio, hidden bottom controls and no instruction popup, using this
     * fragment as the host.
     */
    open fun startCrop(url: Uri) {
        CropImageHelper.selectToCropImage(
            url,
            requireContext(),
            this@BaseInputPhotoFragment,
            showPopupInstruction = false,
            hideBottomControls = true,
            fixAspectRatio = false
        )
    }

    fun requestStoragePermission(url: Uri) {
        val permission = object : com.gun0912.tedpermission.PermissionListener {
            override fun onPermissionGranted() {
                // The flag is cleared before cropping and set back to true in onActivityResult
                // once a cropped bitmap is applied.
                SingletonItem.shouldSaveApplication = false
                startCrop(url)
            }

            // Denial takes no action here; TedPermission shows the localized denied message set
            // below.
            override fun onPermissionDenied(deniedPermissions: List<String>) {
            }
        }

        com.gun0912.tedpermission.TedPermission.with(requireActivity())
            .setPermissionListener(permission)
            .setDeniedMessage(getLocalizedString("denied_permission"))
            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Toolbar setup needs the host cast to AppCompatActivity, so it runs once the activity is
        // created, after onCreateView has built the binding.
        initToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Two request codes are handled: the crop result, which becomes the new photo, and the
        // image-pick result, which starts the permission-then-crop path.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return
                }
                val resultUri: Uri? = UCrop.getOutput(data)
                var bitmap: Bitmap? = null
                try {
                    // On IOException the error dialog is shown and bitmap stays null, so the block
                    // below is skipped and nothing is applied.
                    bitmap = ImageHelper.getBitmap(requireActivity().contentResolver, resultUri)
                    resultUri?.apply {
                        // The decoded bitmap is rotated according to the result URI before it is
                        // resized, so the preview and the uploaded bytes share one orientation.
                        bitmap = ImageHelper.modifyOrientation(requireContext(), bitmap!!, resultUri)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    DialogHelper.displaySimpleMessage(
                        requireContext(),
                        getLocalizedString("error_upload_image")
                    )
                }

                // A non-null bitmap is resized, shown in the icon and converted to bytes for
                // handler.applyImageBytes; the same resized bitmap is used for both, so the
                // preview matches the upload.
                if (bitmap?.let { bitmap ->
                        SingletonItem.shouldSaveApplication = true
                        val resizedImage = resizeBitmapIfNeeded(bitmap)
                        binding.get().icon.setImageBitmap(resizedImage)
                        handler.applyImageBytes(ImageHelper.tobyte(resizedImage!!))
                        true
                    } == true) {
                    return
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                DialogHelper.displaySimpleMessage(
                    requireContext(),
                    getLocalizedString("error_upload_image")
                )
            }
        } else if (requestCode == Constants.REQUEST_PICK_IMAGE) {
            // Picked image: crop it after the storage permission is granted
            if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                data?.data?.let { uri ->
                    handleImageUri(uri)
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                DialogHelper.displaySimpleMessage(
                    requireContext(),
                    getLocalizedString("error_upload_image")
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared before inflating so repeated calls do not add a second Done item;
        // the title change expects only_done to have an item at index 0.
        menu.clear()
        inflater.inflate(R.menu.only_done, menu)

        menu.getItem(0).title =
            getLocalizedString("done")

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        readArguments()

        val dataBinding =
            DataBindingUtil.inflate<SelectionBinding>(inflater,
                R.layout.apply_visa_base_input_photo_fragment,
                container,
                false,
                bindingComponent)
        // AutoClearedValue holds the binding for this fragment; handler.binding and setupViews
        // below both read it, so it must be assigned before either.
        binding = AutoClearedValue(this@BaseInputPhotoFragment, dataBinding)

        initHandler()
        binding.get().viewModel = handler
        handler.fragment = this@BaseInputPhotoFragment
        handler.binding = binding
        setupViews()
        // retainInstance keeps the fragment instance across configuration changes, which is why
        // observeViewModel removes old observers before adding new ones.
        retainInstance = true
        onViewReady()

        observeViewModel()

        return dataBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Done starts handler.onTakePhotoRequested only when the tap passes the double-click guard
        // and this fragment is the current one in the navigation controller.
        if (id == R.id.action_done) {
            if (handler.isNotDoubleClick()) {
                if (getNavigationController().isCurrentFragment(this)) {
                    context?.let {
                        handler.onTakePhotoRequested(it)
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun handleImageUri(url: Uri) {
        // A picked image is cropped only after READ_EXTERNAL_STORAGE is granted; nothing is
        // cropped otherwise.
        requestStoragePermission(url)
    }

    fun observeViewModel() {
        handler.setViewModel(viewModel)

        viewModel.preSignedLink.let {
            // Removing first keeps a single observer per LiveData when the view, and so this
            // method, is created again.
            it.removeObservers(viewLifecycleOwner)
            it.observe(viewLifecycleOwner, Observer<Resource<GetPresignedResponse>> { resource: Resource<GetPresignedResponse>? ->
                resource?.apply {
                    when (status) {
                        ResourceStatus.LOADING -> {
                            setLoading(true)
                            // The tag marks the presigned-link step as the active one; the other
                            // branches act only while loading is on and the tag still matches.
                            setLoadingTag("getPreSignedImageResponse")
                            showLoadingMessage(getLocalizedString("uploading"))
                        }
                        ResourceStatus.NOTFOUND -> {
                            if (isLoading() == true && getLoadingTag() == "getPreSignedImageResponse") {
                                setLoading(false)
                                hideProgress()

                                displayErrorWithMessage(
                                    code,
                                    message
                                )
                            }
                        }
                        ResourceStatus.ERROR -> {
                            if (isLoading() == true && getLoadingTag() == "getPreSignedImageResponse") {
                                setLoading(false)
                                hideProgress()
                                displayErrorWithMessage(
                                    code,
                                    message
                                )
                            }
                        }
                        ResourceStatus.SUCCESS -> {
                            if (isLoading() == true && getLoadingTag() == "getPreSignedImageResponse") {
                                setLoading(false)
                                setLoadingTag("")
                                // The response is stored because its downloadUrl is later sent to
                                // every AI registration; the upload runs only when
                                // SingletonItem.filePath is set.
                                presignedResponse = data
                                SingletonItem.filePath?.let { path ->
                                    viewModel.uploadImage(
                                        RequestWithToken(requireContext(), UploadImageRequest(data?.url, path)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            })
        }

        viewModel.registerAiServiceResults.let {
            it.removeObservers(viewLifecycleOwner)
            it.observe(viewLifecycleOwner, Observer<Resource<RegisterAiServiceResponse>> { resource ->
                resource?.apply {
                    when (status) {
                        ResourceStatus.LOADING -> {
                            setLoading(true)
                            // The tag is set on every LOADING emission, so it must still read
                            // registerAiServiceResponse when the matching result arrives.
                            setLoadingTag("registerAiServiceResponse")
                            showProgress()
                        }
                        ResourceStatus.ERROR -> {
                            if (isLoading() == true && getLoadingTag() == "registerAiServiceResponse") {
                                setLoading(false)
                                // An error drops all queued checks, so a later success cannot send
                                // leftovers from the failed chain.
                                pendingAiServices.clear()
                                hideProgress()
                                displayErrorWithMessage(code, message)
                            }
                        }
                        ResourceStatus.NOTFOUND -> {
                            if (isLoading() == true && getLoadingTag() == "registerAiServiceResponse") {
                                setLoading(false)
                                pendingAiServices.clear()
                                hideProgress()
                                displayErrorWithMessage(code, message)
                            }
                        }
                        ResourceStatus.SUCCESS -> {
                            if (isLoading() == true && getLoadingTag() == "registerAiServiceResponse") {
                                setLoading(false)
                                setLoadingTag("")
                                // Each success sends at most one request; for example, a photo pod
                                // with a passport value starts with [WEARING_SUNGLASSES,
                                // PHOTO_PASSPORT_SAME_PERSON], the next two successes send those
                                // two, and the third finds the queue empty and completes the
                                // upload.
                                if(pendingAiServices.size==0){
                                    hideProgress()
                                    handler.completeUpload()
                                }
                                else {
                                    // Registers the next queued AI check, one per response
                                    val nextAiService = pendingAiServices[0]
                                    if(nextAiService == AiServiceType.PHOTO_PASSPORT_SAME_PERSON) {
                                        // A value that is not a String becomes an empty string in
                                        // the request.
                                        val passportCopy = handler.getPods()?.filter { it.id == SpecialIDPods.copyOfPassport }?.firstOrNull()?.value
                                        // The same-person check sends two URLs, the uploaded
                                        // photo's download URL first and the passport copy value
                                        // second.
                                        viewModel.setRegisterAiServiceRequests(
                                            RequestWithToken(requireContext(), RegisterAiServiceRequest(
                                                    listOf(
                                                        presignedResponse?.downloadUrl ?: "",
                                                        passportCopy as? String ?: ""
                                                    ),
                                                    nextAiService,
                                                    handler.getApplicationRequest()?.packageId.toString(),
                                                    handler.getApplicationRequest()?.applicationId.toString()
                                                )
                                            )
                                        )
                                    }
                                    else{
                                        viewModel.setRegisterAiServiceRequests(
                                            RequestWithToken(requireContext(), RegisterAiServiceRequest(
                                                    listOf(presignedResponse?.downloadUrl ?: ""),
                                                    nextAiService,
                                                    handler.getApplicationRequest()?.packageId.toString(),
                                                    handler.getApplicationRequest()?.applicationId.toString()
                                                )
                                            )
                                        )
                                    }
                                    // The head is removed only after its request is issued, so the
                                    // queue always holds just the checks not yet sent.
                                    pendingAiServices.removeAt(0)
                                }

                            }
                        }
                    }
                }
            })
        }
        viewModel.createImageResult.let {
            it.removeObservers(viewLifecycleOwner)
            it.observe(viewLifecycleOwner, Observer<Resource<ResponseBody>> { resource ->
                resource?.apply {
                    when (status) {
                        ResourceStatus.LOADING -> {
                            setLoading(true)
                            setLoadingTag("createImageResponse")
                            showLoadingMessage(getLocalizedString("uploading"))
                        }
                        ResourceStatus.ERROR -> {
                            if (isLoading() == true && getLoadingTag() == "createImageResponse") {
                                setLoading(false)
                                hideProgress()
                                displayErrorWithMessage(code, message)
                            }
                        }
                        ResourceStatus.NOTFOUND -> {
                            if (isLoading() == true && getLoadingTag() == "createImageResponse") {
                                setLoading(false)
                                hideProgress()
                                displayErrorWithMessage(code, message)
                            }
                        }
                        ResourceStatus.SUCCESS -> {
                            if (isLoading() == true && getLoadingTag() == "createImageResponse") {
                                setLoading(false)
                                setLoadingTag("")
                                // The local file used for the upload is deleted, and the shared
                                // path is cleared so it is not uploaded again.
                                SingletonItem.filePath?.let { path ->
                                    ImageHelper.removeImage(requireContext(), path)
                                    SingletonItem.filePath = null
                                }
                                // The pod id picks the first AI check sent at once; later checks
                                // wait in pendingAiServices. Pods other than these two finish the
                                // upload with no AI check.
                                when (pods?.id) {
                                    SpecialIDPods.copyOfPhoto -> {
                                        viewModel.setRegisterAiServiceRequests(
                                            RequestWithToken(requireContext(), RegisterAiServiceRequest(
                                                    listOf(presignedResponse?.downloadUrl ?: ""),
                                                    AiServiceType.PHOTO_VALIDATION,
                                                    handler.getApplicationRequest()?.packageId.toString(),
                                                    handler.getApplicationRequest()?.applicationId.toString()
                                                    )
                                            )
                                        )

                                        // Sunglasses is queued behind PHOTO_VALIDATION, and
                                        // checkSamePersonPhoto may add the same-person check after
                                        // it.
                                        pendingAiServices.addAll(listOf(
                                            AiServiceType.WEARING_SUNGLASSES
                                        ))
                                        checkSamePersonPhoto()
                                    }
                                    SpecialIDPods.copyOfPassport -> {
                                        viewModel.setRegisterAiServiceRequests(
                                            RequestWithToken(requireContext(), RegisterAiServiceRequest(
                                                    listOf(presignedResponse?.downloadUrl ?: ""),
                                                    AiServiceType.PASSPORT_IMAGE,
                                                    handler.getApplicationRequest()?.packageId.toString(),
                                                    handler.getApplicationRequest()?.applicationId.toString()
                                                    )
                                            )
                                        )
                                        // For a passport pod the same-person check is queued only
                                        // when the passport pod found through the handler already
                                        // has a value.
                                        checkSamePersonPhoto()
                                    }
                                    else -> {
                                        hideProgress()
                                        handler.completeUpload()
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }

        onPhotoUploaded()
    }

    /**
     * Read by onBackPressed's Leave button, so it returns the listener set in readArguments.
     */
    fun getListener(): ResultCallback<GetPresignedResponse?>? = listener

    fun getConfirmText(): String? = confirmText
}
