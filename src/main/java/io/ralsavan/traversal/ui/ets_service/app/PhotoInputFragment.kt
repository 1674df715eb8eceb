/*
 * Lets the user pick a gallery image, crop it, shrink it when large, and pass the result to a
 * PhotoUploadFragment handler, or shows an existing photo given by link. A gallery URI goes
 * through the storage permission check, then the crop screen. The cropped bitmap comes back in
 * onActivityResult and goes to handler.applyImage. Uploads move through two view-model results: a
 * presigned SUCCESS starts the upload of SingletonItem.filePath, and an upload SUCCESS deletes
 * that file and calls handler.onUploadComplete. onCreateView must load arguments, create the
 * handler and wire it before views and observers are set up.
 */
package io.ralsavan.traversal.ui.ets_service.app

import android.Manifest
import android.app.Activity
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
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.yalantis.ucrop.UCrop
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.SelectionBinding
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.resource.ResourceStatus as Status
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import org.parceler.Parcels
import java.io.IOException
import java.util.Objects

open class PhotoInputFragment: BaseFragment(), OnBackPressedHandler  {

    /**
     * Holds the current photo bytes. setupViews sets both fields to the same loaded bytes, so
     * onBackPressed counts the photo as changed only when the two MD5 hashes later differ.
     */
    var imageBytes: ByteArray? = null
    var originalImageBytes: ByteArray? = null
    var showSkipButton: Boolean = false
    var title: String? = null
    var description: String? = null
    var instruction: String? = null
    var confirmText: String? = null
    var md5: String? = null
    /**
     * Comes from the "LINK" argument. When it is not blank, setupViews loads the existing photo,
     * the footer offers a retake, and submit is enabled even with no bytes.
     */
    private var link: String? = null


    /**
     * Read from SingletonItem.listener in loadArguments. It is called with null whenever the user
     * leaves without saving.
     */
    var listener: ResultCallback<GetPresignedResponse>? = null
    var pods: Pods? = null
    var taskInfo: ETSTaskInfo? = null
    /**
     * Lateinit, so initHandler must run before observeViewModel, onBackPressed or any menu action.
     * Otherwise the first access throws.
     */
    lateinit var handler: PhotoUploadFragment
    open lateinit var binding: AutoClearedValue<SelectionBinding>


    private val bindingComponent = BindingComponent(this)
    private val requests = ArrayList<Any>()
    val viewModel by viewModels<ExtraServiceViewModel>()

    /**
     * Hook that observeViewModel calls once both observers are attached. Subclasses can add their
     * own observers here.
     */
    open fun onViewModelBound() {

    }

    /**
     * Open so subclasses can supply a different handler. The navigator is copied onto it before
     * anything else uses it.
     */
    open fun initHandler() {
        handler = PhotoUploadFragment()
        handler.navigationController = navigator
    }

    fun handleGalleryUri(url: Uri) {
        requestStoragePermission(url)
    }

    /**
     * Both LiveData results are guarded by a pending-request tag. LOADING sets the tag, and ERROR
     * or SUCCESS is acted on only while the tag still names that same request. Removing old
     * observers first means that running this again on the same view owner does not stack
     * duplicate callbacks.
     */
    fun observeViewModel() {
        handler.viewModel = viewModel
        viewModel.presignedImageResult.removeObservers(viewLifecycleOwner)

        viewModel.presignedImageResult.observe(viewLifecycleOwner, Observer { resources ->
            if (resources != null) {
                val status = resources.status
                when (status) {
                    Status.LOADING -> {
                        setLoading(true)
                        // This tag is what the ERROR and SUCCESS branches below check for.
                        setPendingRequest("getPreSignedImageResponse")
                        showMessage(localizedString("uploading"))
                    }

                    Status.NOTFOUND, Status.ERROR -> {
                        if (hasPendingRequest() &&
                            "getPreSignedImageResponse" == getPendingRequest()
                        ) {
                            setLoading(false)
                            hideLoading()
                            onRequestError(resources.code, resources.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (hasPendingRequest() &&
                            "getPreSignedImageResponse" == getPendingRequest()
                        ) {
                            setLoading(false)
                            // Clearing the tag means a redelivered copy of this SUCCESS fails the
                            // equality check, so the upload is not started twice.
                            setPendingRequest("")
                            presignedResponse = resources.data
                            // The upload starts only when a local file path is stored. If it is
                            // null, only the presigned response is kept.
                            val filePath = SingletonItem.filePath
                            if (filePath != null)
                            viewModel.setUploadImageRequest(
                                RequestWithToken(
                                    requireContext(),
                                    UploadImageRequest(resources.data?.url, filePath)
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
        })

        viewModel.uploadImageResult.removeObservers(viewLifecycleOwner)

        viewModel.uploadImageResult.observe(viewLifecycleOwner, Observer { resources ->
            if (resources != null) {
                val status = resources.status
                when (status) {
                    Status.LOADING -> {
                        setLoading(true)
                        setPendingRequest("createImageResponse")
                        showMessage(localizedString("uploading"))
                    }

                    Status.NOTFOUND, Status.ERROR -> {
                        if (hasPendingRequest() &&
                            "createImageResponse" == getPendingRequest()
                        ) {
                            setLoading(false)
                            hideLoading()
                            onRequestError(resources.code, resources.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (hasPendingRequest() &&
                            "createImageResponse" == getPendingRequest()
                        ) {
                            setLoading(false)
                            setPendingRequest("")

                            // Deletes the uploaded local file and clears the shared path, so a
                            // later presigned SUCCESS cannot re-upload it.
                            SingletonItem.filePath?.let {
                                ImageHelper.removeImage(requireContext(), it)
                                SingletonItem.filePath = null
                            }
                            hideLoading()
                            handler.onUploadComplete()
                        }
                    }
                    else -> {}
                }
            }
        })

        onViewModelBound()

    }

    var presignedResponse: GetPresignedResponse? = null


    /**
     * The existing photo is fetched only when a link is set. The icon is cleared first so a
     * previous bitmap does not show while it loads.
     */
    open fun setupViews() {
        bindTexts()
        if (!link.isNullOrBlank()) {
            binding.get().icon.setImageBitmap(null)
            ImageHelper.loadImageByQueue(
                TraversalApp.getRunningContext(),
                link,
                binding.get().icon,
                object: ResultCallback<ByteArray>{
                    override fun onResult(data: ByteArray?) {
                        // The callback writes both byte fields, so a freshly loaded photo is never
                        // treated as an unsaved change.
                        if (binding.get() != null && binding.get().icon != null) {
                            imageBytes = data
                            originalImageBytes = data
                            binding.get().icon.setImageBitmap(ImageHelper.convertToImage(data))
                        }
                    }
                }
            )
        }

        binding.get().cancelButton.visibility =
            if (showSkipButton) View.VISIBLE
            else View.GONE

        // The footer is shown only when pods has a warning. Otherwise its visibility is left as
        // the layout sets it.
        if (pods?.warning != null) {
            binding.get().footer.root.visibility = View.VISIBLE
            binding.get().footer.setSubtitle(localizedString("warning_validation"))
            binding.get().footer.setTitle(pods?.warning)
        }

    }

    /**
     * The toolbar lives inside the divider view. The default up arrow is turned off and replaced
     * by a custom icon that calls onBackPressed, so the toolbar and the system back key share the
     * same unsaved-change check. requireNonNull throws if the activity has no action bar.
     */
    open fun setupToolbar() {

        setHasOptionsMenu(true)
        val toolbar =
            binding.get().divider.findViewById<View>(R.id.toolbar) as Toolbar
        val toolbarTitle =
            toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        toolbarTitle.text = title
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        Objects.requireNonNull<ActionBar>(activity.getSupportActionBar())
            .setDisplayHomeAsUpEnabled(false)
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_left)
        toolbar.setNavigationOnClickListener(View.OnClickListener { onBackPressed() })
    }

    /**
     * The toolbar is set up here, after the activity exists, because setupToolbar casts the host
     * activity to AppCompatActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
    }


    fun initToolbar() {
        setupToolbar()
    }


    /**
     * Always returns true, so the back event is consumed even when the double-click guard blocks
     * it. If the hashes differ, the dialog's save choice runs handler.validateInputs and its leave
     * choice notifies the listener with null and goes back. No action is given for cancel.
     */
    override fun onBackPressed(): Boolean {
        if (handler.isNotDoubleClick()) if (ImageHelper.calculateMD5(imageBytes) != ImageHelper.calculateMD5(
                originalImageBytes
            )
        ) {
            DialogHelper.displayConfirmDialog(
                context, null,
                localizedString("save_your_changes"),
                localizedString("save"),
                localizedString("leave"),
                localizedString("cancel"),
                 {
                        i, d -> handler.validateInputs(requireContext())
                },
                {i, d ->
                    listener?.onResult(null)
                    navigator.goBack()
                }
            )
        } else {
            listener?.onResult(null)
            navigator.goBack()
        }
        return true
    }

    /**
     * Handles two request codes: crop results with UCrop.REQUEST_CROP, and gallery picks with
     * Constants.REQUEST_PICK_IMAGE, which start the crop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            UCrop.REQUEST_CROP -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val imageUri =
                        UCrop.getOutput(data)
                    // The bitmap is decoded from the crop output URI and then rotated by
                    // modifyOrientation. An IOException shows the upload error message.
                    var selectedImage: Bitmap? = null
                    try {
                        selectedImage =
                            ImageHelper.getBitmap(
                                requireActivity().contentResolver,
                                imageUri
                            )
                        if (imageUri != null)
                            selectedImage = ImageHelper.modifyOrientation(
                                requireContext(),
                                selectedImage!!,
                                imageUri
                            )
                    } catch (e: IOException) {
                        e.printStackTrace()
                        DialogHelper.displaySimpleMessage(
                            requireContext(),
                            localizedString("error_upload_image")
                        )
                    }
                    if (selectedImage != null) {

                        // The flag is false while cropping, because the permission grant resets
                        // it. It becomes true only here, once a cropped image is actually applied.
                        SingletonItem.shouldSaveApplication = true
                        // The same resized bitmap is shown in the icon and converted to bytes for
                        // the handler, so the preview matches what gets applied.
                        selectedImage = resizeIfTooLarge(selectedImage)
                        binding.get().icon.setImageBitmap(selectedImage)
                        handler.applyImage(ImageHelper.tobyte(selectedImage!!))
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                DialogHelper.displaySimpleMessage(
                    requireContext(),
                    localizedString("error_upload_image")
                )
            }
            // Picker results carry the picked image URI in data.data. It goes through the
            // permission check and then cropping.
            Constants.REQUEST_PICK_IMAGE -> if (resultCode == Activity.RESULT_OK) {
                data?.data?.let {
                    handleGalleryUri(it)
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                DialogHelper.displaySimpleMessage(
                    requireContext(),
                    localizedString("error_upload_image")
                )
            }
        }
    }


    /**
     * The limit is 1024 * 1024 * 4 = 4,194,304 bytes. Only one shrink step is made, so the result
     * may still be above the limit. For example, a 3000-pixel-wide bitmap over the limit becomes
     * 3000 / 1.1 = 2727.27, truncated to 2727.
     */
    open fun resizeIfTooLarge(selectedImage: Bitmap): Bitmap? {
        val imageBytes = ImageHelper.byteSizeOf(selectedImage)
        if (imageBytes > 1024 * 1024 * 4) {
            // shrink the width by a factor of 1.1
            val newWidth = (selectedImage.width / 1.1).toInt()
            return ImageHelper.getResizedBitmapByLength(true, selectedImage, newWidth)
        }
        return selectedImage
    }

    /**
     * Reached only from the permission-granted callback. Open so subclasses can pass other crop
     * options to CropImageHelper.
     */
    open fun startCrop(uri: Uri) {
        CropImageHelper.selectToCropImage(
            uri,
            requireContext(),
            this,
            0f,
            false,
            true,
            false
        )
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE through TedPermission. On denial the listener does nothing,
     * so the flow stops after the library's denied message.
     */
    fun requestStoragePermission(uri: Uri) {

        TedPermission.with(requireActivity())
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    SingletonItem.shouldSaveApplication = false
                    startCrop(uri)
                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {
                }

            })
            .setDeniedMessage(localizedString("denied_permission"))
            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
    }

    /**
     * Newlines become <br /> because Html.fromHtml would otherwise fold them into spaces.
     * updateButtons runs here so the footer label is set together with the texts.
     */
    fun bindTexts() {
        binding.get().titleText.text = Html.fromHtml(description?.replace("\n", "<br />"))
        updateButtons()
        binding.get().subtitleText.text = Html.fromHtml(instruction?.replace("\n", "<br />"))
    }

    /**
     * Cases: no bytes and blank link give "take_photo" with submit disabled; no bytes and a link
     * give "retake_photo" with submit enabled; any non-empty bytes give "retake_photo" with submit
     * enabled.
     */
    open fun updateButtons() {
        binding.get().footerText.text =
            if (imageBytes == null || (imageBytes!!.isEmpty())) {
                if (link.isNullOrBlank())
                    localizedString("take_photo")
                else
                    localizedString("retake_photo")

            } else {
                localizedString("retake_photo")
            }

        // enabled once there is a picked photo or a link to an existing one
        binding.get().submitButton.isEnabled = !((imageBytes == null || imageBytes!!.isEmpty()) && link.isNullOrBlank())

    }

    /**
     * Must run before the layout is inflated, because setupViews, the handler and the toolbar read
     * these values. Note that the link key is the uppercase "LINK".
     */
    open fun loadArguments() {
        arguments?.apply {
            showSkipButton = getBoolean("showSkip", false)
            title = getString("title", null)
            description = getString("description", null)
            instruction = getString("instruction", null)
            confirmText = getString("confirmText", null)
            md5 = getString("md5", null)
            link = getString("LINK", null)

            // The parceled arguments are unwrapped with Parceler. requireArguments on the next
            // line refers to the same bundle that apply is working on.
            taskInfo = Parcels.unwrap(this.getParcelable<Parcelable>("ETSTask")) as ETSTaskInfo?
            pods = Parcels.unwrap(requireArguments().getParcelable<Parcelable>("pods")) as Pods?

        }

        // An unchecked cast of a shared listener. A listener with another result type is not
        // detected here.
        listener = SingletonItem.listener as ResultCallback<GetPresignedResponse>?

    }

    /**
     * The order matters: arguments are loaded first; the handler is created before it becomes the
     * binding's viewModel; the handler gets taskInfo, the fragment and the binding before
     * setupViews. observeViewModel runs last because it hands the view model to the handler.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadArguments()
        val dataBinding =
            DataBindingUtil.inflate<SelectionBinding>(
                inflater,
                R.layout.apply_visa_base_input_photo_fragment,
                container,
                false,
                bindingComponent
            )
        // AutoClearedValue ties the binding to this fragment, and every later view access goes
        // through binding.get().
        binding = AutoClearedValue(this, dataBinding)

        initHandler()
        binding.get().viewModel = handler
        handler.taskInfo = taskInfo
        handler.fragment = this
        handler.binding = binding
        setupViews()
        // Keeps this instance and its fields across configuration changes.
        setRetainInstance(true)
        setupInputFields()
        observeViewModel()
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Clears menu items added by the activity or other fragments before the normal inflation.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // Submits only when the double-click guard passes and the navigator allows leaving
            // this fragment. The item is still passed to super in every case.
            R.id.action_done -> {
                if (handler.isNotDoubleClick() && navigator.canNavigateFrom(this))
                    context?.apply {
                        handler.submitPhoto(this)
                    }
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
