/*
 * Shows a screen where the user views, adds and removes document photos, with
 * VisaDocumentPhotoController as the layout's presenter and VisaApplyViewModel carrying the
 * network calls. onCreateView reads the arguments, inflates the layout, wires the controller to
 * the binding and view model, builds the photo list and starts loading any existing image URLs.
 * Gallery URIs are queued in selectedUris and cropped one at a time through UCrop. Each crop
 * result is decoded, reoriented, shrunk if large and handed to the controller. Uploads run as two
 * observed steps: a presigned link result triggers an upload of SingletonItem.filePath, and the
 * upload result deletes that local file and tells the controller to advance.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.yalantis.ucrop.UCrop
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.VisaApplyBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.model.apiresponse.ListPresignedResponse
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.io.IOException

/**
 * Open so subclasses can replace the hooks initHandler, onViewModelReady, loadImages,
 * setupToolbar, setupViews, resizeImage and cropNextImage while keeping the crop and upload flow
 * below.
 */
open class BaseInputPhotosFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and not to its
     * activity.
     */
    lateinit var viewModel: VisaApplyViewModel

    /**
     * Filled from the "showSkip" argument; loadImages uses it to show or hide secondaryButton.
     */
    private var showSkipButton = false

    var title: String? = null
        private set
    /**
     * Rendered as HTML by setInstructionText after its newlines are turned into line breaks.
     */
    private var instruction: String? = null
    var confirmText: String? = null
        private set
    var selectedPaths: List<String>? = null
    /**
     * Images already on file. When null or empty, loadImages only shows the icon and starts no
     * loads.
     */
    var imageUrls: List<String>? = null
    /**
     * Created by initHandler during onCreateView, which needs it before setPresenter,
     * attachBinding and setupViewModel.
     */
    lateinit var handler: VisaDocumentPhotoController

    /**
     * Queue of picked images. Element 0 is the one currently in the cropper, and it is dropped
     * only when another follows, so the last picked URI stays in the list.
     */
    private var selectedUris: MutableList<Uri> = mutableListOf()
    /**
     * When the user leaves without saving, it receives null.
     */
    var listener: ResultCallback<ListPresignedResponse>? = null
        private set
    var pods: Pods? = null

    lateinit var adapter: AutoClearedValue<PhotoAdapter>

    open lateinit var binding: AutoClearedValue<VisaApplyBinding>

    /**
     * The same component is passed to the layout inflation and to PhotoAdapter.
     */
    private var bindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * Bytes of the bitmaps loaded from imageUrls, in arrival order; a failed load adds nothing.
     */
    val imageBytes: MutableList<ByteArray?> = mutableListOf()
    /**
     * Each non-null presigned link result is appended here by the preSignedLink observer.
     */
    val presignedResponse = ListPresignedResponse(mutableListOf())

    /**
     * Stays true when there are no arguments. With arguments, a missing "isEnable" key reads as
     * false.
     */
    var enabled = true
        private set

    /** The last image of the set is uploaded: the upload's progress ends. */
    fun completeUpload() = hideLoading()

    companion object {
        private var TAG = "BaseInputPhotosFragment"

        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Runs first in onCreateView, before inflation, so setupViews and the adapter already see
     * enabled.
     */
    override fun readArguments() {
        arguments?.run {
            showSkipButton = getBoolean("showSkip", false)
            title = getString("title", null)
            getString("description", null)
            instruction = getString("instruction", null)
            confirmText = getString("confirmText", null)
            getString("id", null)
            enabled = getBoolean("isEnable")
        }
        // Taken from the shared SingletonItem rather than from the arguments bundle, with an
        // unchecked cast.
        listener =
            SingletonItem.listener as ResultCallback<ListPresignedResponse>?
    }

    /**
     * Gives the controller this fragment's navigationController; an override must still assign
     * handler.
     */
    open fun initHandler() {
        handler =
            VisaDocumentPhotoController()
        handler.navigationController = navigationController
    }

    /**
     * Called at the end of setupViewModel, once both observers are attached.
     */
    open fun onViewModelReady() {

    }

    fun setupViewModel() {

        viewModel = ViewModelProvider(this).get(VisaApplyViewModel::class.java)
        this.handler.attachViewModel(viewModel)
        // Removing first means that if setupViewModel runs again, observers do not pile up on the
        // same owner.
        viewModel.preSignedLink.removeObservers(
            viewLifecycleOwner
        )
        viewModel.preSignedLink.observe(viewLifecycleOwner, Observer {
            when (it?.status) {
                null -> {}
                ResourceStatus.LOADING -> {
                    onViewModelLoading(true)
                    // Both observers share requestTag. An error or success is handled only when
                    // the tag still names this stream, that is when it was the last one to report
                    // LOADING.
                    requestTag = "getPreSignedImageResponse"
                    showLoadingMessage(localizedString("uploading"))
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    if (isActive) {
                        if (requestTag != "getPreSignedImageResponse") return@Observer
                        onViewModelLoading(false)
                        // Errors hide the loading message. Success keeps it, so it stays up until
                        // completeUpload.
                        hideLoading()
                        showMessage(it.code, it.message)
                    }
                }
                ResourceStatus.SUCCESS -> {
                    if (isActive) {
                        if (requestTag != "getPreSignedImageResponse") return@Observer
                        onViewModelLoading(false)
                        // Clearing the tag makes a repeated success emission return early.
                        requestTag = ""

                        it.data?.let { data ->
                            presignedResponse.list?.add(data)

                        }
                        // An upload starts only when a file path is waiting in SingletonItem. It
                        // goes to the URL of the presigned link just received.
                        SingletonItem.filePath?.let { fpath ->

                            this.viewModel.uploadImage(
                                RequestWithToken(
                                    requireContext(),

                                    UploadImageRequest(
                                        it.data?.url,

                                        fpath
                                    )
                                )
                            )
                        }
                    }
                }
            }
        })
        viewModel.createImageResult.removeObservers(
            viewLifecycleOwner
        )
        viewModel.createImageResult.observe(viewLifecycleOwner, Observer {
            when (it?.status) {
                null -> {}
                ResourceStatus.LOADING -> {
                    onViewModelLoading(true)
                    requestTag = "createImageResponse"
                    showLoadingMessage(localizedString("uploading"))
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    if (isActive) {
                        if (requestTag != "createImageResponse") return@Observer
                        onViewModelLoading(false)
                        hideLoading()
                        showMessage(it.code, it.message)
                    }
                }
                ResourceStatus.SUCCESS -> {
                    if (isActive) {
                        if (requestTag != "createImageResponse") return@Observer
                        onViewModelLoading(false)
                        requestTag = ""
                        // The local file is deleted and the shared path cleared after a successful
                        // upload, so a later presigned link does not upload it again.
                        SingletonItem.filePath?.let {
                            ImageHelper.removeImage(requireContext(), it)
                            SingletonItem.filePath = null
                        }
                        // The controller decides what comes next, for example another image or the
                        // end, which calls completeUpload.
                        handler.advanceUpload(requireContext())
                    }
                }
            }
        })
        onViewModelReady()
    }

    fun setInstructionText() {
        binding.get().detailView.text = Html.fromHtml(
            instruction?.replace("\n", "<br />")
        )

    }

    /**
     * Shows a spinner while existing images load, then gives the bitmaps to the controller. It
     * also sets the skip button and the warning banner.
     */
    open fun loadImages() {
        setInstructionText()
        if (imageUrls.isNullOrEmpty()) {
            binding.get().iconView.visibility = View.VISIBLE
        } else {
            val resultImages = mutableListOf<Bitmap>()
            var loadedCount = 0
            binding.get().iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_loading
                )
            )
            // Rotates a full turn around the icon's own centre, one turn per 1200 ms, until the
            // animation is cleared.
            val rotate =
                RotateAnimation(
                    0f,
                    360f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount = Animation.INFINITE
            rotate.duration = 1200
            binding.get().iconView.animation = rotate
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                // imageUrls is read again when the delayed block runs. If it is null by then, no
                // load starts and the spinner is left running.
                for (url in imageUrls ?: return@postDelayed) {
                    // Loaded with the application context rather than the fragment's.
                    ImageHelper.loadImageGlide(
                        TraversalApp.getAppContext(),
                        url,
                        object : ResultCallback<Bitmap> {
                            override fun onResult(resultValue: Bitmap?) {
                                loadedCount++
                                if (resultValue != null) {
                                    imageBytes.add(ImageHelper.tobyte(resultValue))
                                    resultImages.add(resultValue)
                                }

                                // Every callback is counted, including failed loads, so this step
                                // runs once every URL has answered. Images are in arrival order,
                                // not URL order, and imageBytes follows that same order.
                                if (loadedCount == imageUrls?.size) {
                                    // Views are touched on the UI thread. If the view was
                                    // destroyed before the last load answered, nothing is updated.
                                    activity?.runOnUiThread {
                                        if (view == null) return@runOnUiThread
                                        binding.get().iconView.visibility = View.GONE
                                        binding.get().iconView.animation = null
                                        binding.get().iconView.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                requireContext(),
                                                R.drawable.ic_camera
                                            )
                                        )
                                        // The controller gets only the bitmaps that loaded; with 3
                                        // URLs and 1 failure it receives 2.
                                        this@BaseInputPhotosFragment.handler.setImages(resultImages)
                                    }
                                }
                            }
                        }
                    )
                }
            }, 500)
        }
        binding.get().secondaryButton.visibility = if (showSkipButton) View.VISIBLE else View.GONE
        // A warning in pods shows the status banner with a localized title and the warning text as
        // subtitle.
        pods?.let { it ->
            it.warning?.let { warning ->
                binding.get().statusBinding.root.visibility = View.VISIBLE
                binding.get().statusBinding.setTitle(localizedString("warning_validation"))
                binding.get().statusBinding.setSubtitle(warning)
            }
        }
    }

    /**
     * Installs the layout's toolbar as the action bar. Its back arrow goes through onBackPressed2,
     * so it asks the same question as the back key.
     */
    open fun setupToolbar() {
        setHasOptionsMenu(true)
        val toolbar = binding.get().dividerView.findViewById<Toolbar>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.toolbar_title).text = title
        // This cast requires the host to be an AppCompatActivity.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_left)
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            onBackPressed2()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from earlier inflations from stacking up with the done
        // action.
        menu.clear()
        inflater.inflate(R.menu.only_done, menu)
        // Assumes the done action is the first item of only_done.
        menu.getItem(0).title = localizedString("done")
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            // Submits only when the tap is not a double click and navigationController accepts
            // this fragment.
            if (handler.isNotDoubleClick() && navigationController.isOk(this)) {
                context?.let { handler.submitOrWarn(it) }
            }
        }
        // The item is not reported as consumed here; the result comes from the superclass.
        return super.onOptionsItemSelected(item)
    }

    fun setupToolbarWrapper() {
        setupToolbar()
    }

    /**
     * Order matters: arguments before inflation, handler before presenter binding, view model
     * after the handler has the binding, and the adapter before loadImages fills it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        readArguments()
        val dataBinding = DataBindingUtil.inflate<VisaApplyBinding>(
            inflater, R.layout.apply_visa_base_input_photos_fragment, container, false,
            this.bindingComponent
        )
        binding = AutoClearedValue(this, dataBinding)
        initHandler()
        setupViews()
        binding.get().setPresenter(handler)
        handler.fragment = this
        handler.attachBinding(binding)
        // Keeps the fragment instance, and its fields such as selectedUris and imageBytes, across
        // activity recreation.
        retainInstance = true
        setupViewModel()
        // The first listener removes the tapped photo and the second shows the tapped bitmap
        // alone. A null position in the first throws.
        val adapter =
            PhotoAdapter(bindingComponent,
                enabled,
                object : ItemClickListener<Bitmap> {
                    override fun onItemClick(v: View?, item: Bitmap?, position: Int?) {
                        handler.removeImageAt(position!!)
                    }
                },
                object : ItemClickListener<Bitmap> {
                    override fun onItemClick(v: View?, item: Bitmap?, position: Int?) {
                        item?.let {
                            handler.setSingleImage(it)
                        }
                    }
                }

            )
        this.adapter = AutoClearedValue(this, adapter)
        binding.get().listView.adapter = (adapter)
        // The list starts empty. Loaded images arrive later through the controller's setImages.
        adapter.setItems(mutableListOf())
        loadImages()
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null result becomes an empty queue, so cropNextImage returns at once once permission is
     * granted.
     */
    fun onImagesSelected(result: List<Uri>?) {
        selectedUris = (result ?: mutableListOf()).toMutableList()
        selectToUploadImage()
    }

    /**
     * The toolbar is set up here because setupToolbar needs the activity's action bar.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbarWrapper()
    }

    open fun setupViews() {
        // When editing is disabled, the "add new" header is hidden.
        binding.get().headerView.text = localizedString("add_new")
        if (!enabled) {
            binding.get().headerView.visibility = View.GONE
        }
    }

    /**
     * A bitmap above 4 * 1024 * 1024 = 4,194,304 bytes has its target width cut by a factor of
     * 1.1, for example 4000 to 3636, in a single pass. It may still be above the limit afterwards.
     */
    open fun resizeImage(selectedImage: Bitmap): Bitmap {
        var selectedImage = selectedImage
        if (ImageHelper.byteSizeOf(selectedImage) > 4 * 1024 * 1024) {
            selectedImage = ImageHelper.getResizedBitmapByLength(
                true,
                selectedImage,
                (selectedImage.width / 1.1).toInt()
            )
        }
        return selectedImage
    }

    /**
     * Opens the cropper for the head of the queue without a fixed aspect ratio. The result arrives
     * in onActivityResult as UCrop.REQUEST_CROP.
     */
    open fun cropNextImage() {
        if (selectedUris.size <= 0) return

        val uri = selectedUris[0]
        CropImageHelper.selectToCropImage(
            uri, requireContext(), this,
            fixAspectRatio = false, hideBottomControls = false
        )
    }

    /**
     * Cropping starts only after storage read permission is granted. If it is denied,
     * TedPermission shows the denied message and nothing else happens.
     */
    fun selectToUploadImage() {
        val permissionlistener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                // Cleared while the crop queue is being worked through, then set again once a
                // cropped bitmap is accepted.
                SingletonItem.shouldSaveApplication = false
                cropNextImage()
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {}
        }
        TedPermission.with(requireActivity())
            .setPermissionListener(permissionlistener)
            .setDeniedMessage(localizedString("denied_permission"))
            .setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE

            ).check()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Crop results decode the output, fix orientation, resize, and pass both the bitmap and
        // its bytes to the controller.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    val resultUri = UCrop.getOutput(data)
                    var bitmap: Bitmap? = null
                    try {
                        bitmap = ImageHelper.getBitmap(
                            requireActivity().contentResolver, resultUri
                        )
                        if (resultUri != null) {
                            // Orientation is corrected from the crop output URI, and only when
                            // that URI is present.
                            bitmap = ImageHelper.modifyOrientation(
                                requireContext(),
                                bitmap!!, resultUri
                            )
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        bitmap = null
                        DialogHelper.displaySimpleMessage(
                            requireContext(),
                            localizedString("error_upload_image")
                        )
                        if (selectedUris.size > 1) {
                            selectedUris.removeAt(0)
                            cropNextImage()
                        }
                    }
                    bitmap?.let {
                        SingletonItem.shouldSaveApplication = true
                        val resultBitmap = resizeImage(it)
                        handler.addImage(resultBitmap)
                        // The bytes come from the resized bitmap, so they match what is shown.
                        handler.addImageBytes(ImageHelper.tobyte(resultBitmap))

                        // Any photo file the controller still points to is deleted once the
                        // cropped image is added.
                        handler.photoUri?.let { photoUri ->
                            ImageHelper.removeImage(
                                requireContext(),
                                photoUri
                            )
                        }
                        // With 3 URIs the sizes go 3, 2, 1. The last URI is never removed, which
                        // is what makes onBackPressed2 ask about saving.
                        if (selectedUris.size > 1) {
                            selectedUris.removeAt(0)
                            cropNextImage()
                        }

                    }

                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // On a crop error the queue is not advanced, so any remaining URIs are not
                // cropped.
                DialogHelper.displaySimpleMessage(
                    requireContext(),
                    localizedString("error_upload_image")
                )
            }
        } else if (requestCode == 1) {
            // Images picked from the gallery
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {

                        val result: MutableList<Uri> = mutableListOf()
                        // Multiple selections arrive in clipData, while a single pick arrives in
                        // data.data.
                        if (data.clipData != null) {
                            for (i in 0 until data.clipData!!.itemCount) {
                                val item = data.clipData!!.getItemAt(i)
                                result.add(item.uri)
                            }
                        } else {
                            data.data?.let {
                                result.add(it)
                            }
                        }
                        onImagesSelected(
                            result
                        )


                    }
                }
                // Here the gallery branch is compared with UCrop's error code.
                UCrop.RESULT_ERROR -> {
                    DialogHelper.displaySimpleMessage(
                        requireContext(),
                        localizedString("error_upload_image")
                    )
                }
            }
        }
    }

    /**
     * Always reports the back press as handled; double clicks are ignored.
     */
    override fun onBackPressed2(): Boolean {
        if (handler.isNotDoubleClick()) {
            // After any pick the queue holds at least one URI, so the user is asked whether to
            // save.
            if (selectedUris.size > 0){
                // title, message, save / leave / cancel labels, then the save and leave callbacks
                DialogHelper.displayConfirmDialog(
                    context,
                    null, localizedString("save_your_changes"),
                    localizedString("save"),
                    localizedString("leave"),
                    localizedString("cancel"),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Save hands the result to the controller.
                            handler.deliverResult()
                        }
                    }, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Leave reports null to the listener and pops the back stack, the same
                            // as when nothing was picked.
                            listener?.onResult(null)
                            navigationController.popBackStack()
                        }
                    }
                )
            } else {
                listener?.onResult(null)
                navigationController.popBackStack()
            }
        }
        return true
    }

}
