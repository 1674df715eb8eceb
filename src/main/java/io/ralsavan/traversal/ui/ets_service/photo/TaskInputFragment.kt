/*
 * Shows a task's input pods in a list and handles picking, cropping and uploading a photo for
 * them. onCreateView reads the arguments, builds a PhotoUploadPresenter and a PodsCategoryAdapter,
 * and wires the binding and upload observers, in that order. A picked URI goes through a
 * permission check, the crop screen and onActivityResult, and the resulting bitmap is handed to
 * the presenter. The view model's presigned result then queues an upload of
 * SingletonItem.filePath; a successful upload deletes that file and calls applyPresignedUrl. Both
 * upload stages share one current tag, so each observer reacts only to results of the stage that
 * set it.
 */
package io.ralsavan.traversal.ui.ets_service.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.yalantis.ucrop.UCrop
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.HandlerListBinding
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.model.eventbus.AppUpdated
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import org.parceler.Parcels
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException

class TaskInputFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * Source URI for cropping, set from the picked-photo result; once a crop succeeds it is passed
     * to ImageHelper.removeImage.
     */
    private var imageUri: Uri? = null
    var taskInfo: ETSTaskInfo? = null
        private set
    /**
     * Starts true but is overwritten from the "isEnable" argument, which reads as false when the
     * key is missing; it decides whether the Done button shows and is passed inverted to the
     * adapter.
     */
    var isEnabled: Boolean = true
        private set

    private var category: String? = null

    /**
     * String form of taskInfo, built in readArguments right after taskInfo is unwrapped.
     */
    var taskInfoJson: String? = null
        private set

    var travelerId: String? = null
        private set
    /**
     * Holds the data of the last SUCCESS from the presigned-image result.
     */
    var presignedResponse: GetPresignedResponse? = null
    /** Set once Done is tapped. */
    var submitClicked = false

    /**
     * Created in onCreateView; any method that runs before that and touches it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handler: PhotoUploadPresenter

    lateinit var binding: AutoClearedValue<HandlerListBinding>

    /**
     * Stays null until onCreateView assigns it.
     */
    var adapter: AutoClearedValue<PodsCategoryAdapter>? = null
        private set

    val viewModel: ExtraServiceViewModel by viewModels()

    /**
     * The same component is passed to both the layout inflation and the adapter.
     */
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * Observers are removed before being added again, so a rebuilt view does not stack duplicate
     * observers on the same owner.
     */
    private fun observeUploads() {
        // Gives the presenter the fragment's own view model instance, so both use the same
        // LiveData.
        handler.viewModel = viewModel
        viewModel.getPresignedImageResult().removeObservers(viewLifecycleOwner)
        viewModel.getPresignedImageResult().observe(viewLifecycleOwner,
            Observer<Resource<GetPresignedResponse>> { resource ->
                if (resource != null) {
                    when (resource.status) {
                        ResourceStatus.LOADING -> {
                            setLoading(true)
                            setCurrentTag("getPreSignedImageResponse")
                            showLoadingMessage(getLocalizedString("uploading"))
                        }

                        ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                            // A failure is acted on only while the tag still names this stage, so
                            // a late result from another stage is ignored.
                            if (isActive() && getCurrentTag() == "getPreSignedImageResponse") {
                                setLoading(false)
                                hideLoading()
                                handleError(resource.code, resource.message)
                            }
                        }

                        ResourceStatus.SUCCESS -> {
                            if (isActive() && getCurrentTag() == "getPreSignedImageResponse") {
                                setLoading(false)
                                // Clearing the tag makes a repeated SUCCESS emission fall through
                                // the tag check.
                                setCurrentTag("")
                                hideLoading()
                                presignedResponse = resource.data
                                // With no file path saved, no upload request is made, and the
                                // loading state has already been cleared.
                                SingletonItem.filePath?.let {
                                    viewModel.setUploadImageRequest(
                                        RequestWithToken(
                                            requireContext(), UploadImageRequest
                                                (resource.data?.getUrl(), it)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            })

        viewModel.getUploadImageResult().removeObservers(viewLifecycleOwner)
        viewModel.getUploadImageResult()
            .observe(viewLifecycleOwner, Observer<Resource<ResponseBody>> { resource ->
                when (resource?.status) {
                    ResourceStatus.LOADING -> {
                        setLoading(true)
                        setCurrentTag("createImageResponse")
                        showLoadingMessage(getLocalizedString("uploading"))
                    }

                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isActive() && getCurrentTag() == "createImageResponse") {
                            setLoading(false)
                            hideLoading()
                            handleError(resource.code, resource.message)
                        }
                    }

                    ResourceStatus.SUCCESS -> {
                        if (isActive() && getCurrentTag() == "createImageResponse") {
                            setLoading(false)
                            setCurrentTag("")
                            // The local file is deleted and the path cleared after upload, so no
                            // later upload picks it up again.
                            val imagePath = SingletonItem.filePath
                            imagePath?.let {
                                ImageHelper.removeImage(
                                    requireContext(), it
                                )
                                SingletonItem.filePath = null
                            }
                            hideLoading()
                            handler.applyPresignedUrl()
                        }
                    }
                    else -> {}
                }
            })
    }


    /**
     * Always reports back as consumed; what happens next is left to refreshState.
     */
    override fun onBackPressed2(): Boolean {
        handler.refreshState()
        return true
    }

    override fun readArguments() {
        arguments?.let {
            // Falls back to "traveler" only when the key is absent.
            category = it.getString("category", "traveler")
            taskInfo = Parcels.unwrap(it.getParcelable("ETSTask")) as ETSTaskInfo?
            it.getBoolean("isEdit")
            it.getString("serviceType", "")
            taskInfoJson = StringHelper.exposeModelToString(taskInfo)
            travelerId = it.getString("travelerId")
            isEnabled = it.getBoolean("isEnable")
        }
    }

    fun setImageUri(imageUri: Uri) {
        this.imageUri = imageUri
        // Storing the URI first matters, because cropImage reads it after permission is granted.
        requestStoragePermission()
    }

    fun bindHandler() {
        handler.fragment = this
        binding.get().setClickHandler(handler)
        handler.binding = binding
    }

    fun updateDoneButton() {
        binding.get().button.visibility = if (isEnabled) View.VISIBLE else View.GONE
        binding.get().button.text = getLocalizedString("complete_section")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        val mToolbar = binding.get().footer.findViewById<Toolbar>(R.id.toolbar)
        val mTitle: TextView = mToolbar.findViewById(R.id.toolbar_title)
        val title = category?.let { getLocalizedString(it + "_category") }
        // The check is true only for a non-null, non-blank title. For example, category "traveler"
        // looks up key "traveler_category" and shows the raw "traveler" if that string is missing
        // or blank.
        mTitle.text = if (title?.isNullOrBlank() == false) title else category
        val activity = getActivity() as AppCompatActivity
        activity.setSupportActionBar(mToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        mToolbar.navigationIcon = ContextCompat.getDrawable(activity, R.drawable.ic_arrow_left)
        // Routes the toolbar arrow through the same path as the back key.
        mToolbar.setNavigationOnClickListener { onBackPressed2() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        if (requestCode == UCrop.REQUEST_CROP) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A crop result without data is dropped silently.
                    if (resultData == null) return
                    val resultUri = UCrop.getOutput(resultData)
                    var selectedImage: Bitmap? = null
                    // A failed decode leaves selectedImage null and shows the error dialog. If
                    // decoding works but the orientation step throws, the unrotated bitmap is kept
                    // and no dialog appears.
                    try {
                        selectedImage = ImageHelper.getBitmap(requireActivity().contentResolver, resultUri)
                        if (resultUri != null) {
                            selectedImage = ImageHelper.modifyOrientation(
                                requireContext(), selectedImage!!, resultUri
                            )
                        }
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                        if (selectedImage == null) {
                            DialogHelper.displaySimpleMessage(
                                requireContext(), getLocalizedString("error_upload_image")
                            )
                        }
                    }

                    if (selectedImage != null) {
                        // Set true once a usable image exists; requestStoragePermission resets it
                        // to false before each crop.
                        SingletonItem.shouldSaveApplication = true
                        // Shrink images larger than 4 MB
                        if (ImageHelper.byteSizeOf(selectedImage) > 4194304) {
                            selectedImage = ImageHelper.getResizedBitmapByLength(
                                true, selectedImage, (selectedImage.width / 1.1).toInt()
                            )
                        }
                        handler.inputBinding?.iconImage?.setImageBitmap(selectedImage)
                        imageUri?.let {
                            ImageHelper.removeImage(requireContext(), it)
                        }
                        // The bitmap is known to be non-null here because of the enclosing check.
                        handler.uploadImage(selectedImage!!, requireContext())
                    }
                }

                UCrop.RESULT_ERROR -> {
                    DialogHelper.displaySimpleMessage(
                        requireContext(), getLocalizedString("error_upload_image")
                    )
                }
            }
        } else if (requestCode == REQUEST_INPUT_PHOTO) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Only a result carrying a data URI starts the permission and crop flow.
                    if (resultData != null) {
                        resultData.data?.let {
                            setImageUri(it)
                        }
                    }
                }
                UCrop.RESULT_ERROR -> {
                    DialogHelper.displaySimpleMessage(
                        requireContext(), getLocalizedString("error_upload_image")
                    )
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears every menu item before the superclass call, so this screen shows no inherited
        // actions.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<HandlerListBinding>(
            inflater, R.layout.apply_visa_dynamic_layout_fragment, container, false,
            dataBindingComponent
        )

        // Must run first, because taskInfo, travelerId, category and isEnabled feed the presenter
        // and adapter below.
        readArguments()
        this.binding = AutoClearedValue(this, binding)
        handler = PhotoUploadPresenter(navigator)
        handler.taskInfo = taskInfo
        handler.serviceId = travelerId
        handler.setPodList(taskInfo?.inputPods)
        // Forwards a click on a pod group to the presenter with the clicked view.
        val inputActionListener = object : ItemClickListener<List<Pods>> {
            override fun onItemClick(view: View, item: List<Pods>, position: Int?) {
                handler.fetchProfileData(view, item)
            }
        }

        val adapter = PodsCategoryAdapter(
            dataBindingComponent,
            navigator, false, handler,
            inputActionListener,
            !isEnabled,
            requireActivity()
        )

        binding.recyclerView.adapter = adapter
        // Stops the list from scrolling on its own inside the enclosing layout.
        binding.recyclerView.isNestedScrollingEnabled = false
        this.adapter = AutoClearedValue(this, adapter)
        handler.setCategory(category)
        // bindHandler needs both handler and binding assigned, which the lines above ensure.
        bindHandler()
        setupInputFields()
        observeUploads()
        updateDoneButton()
        // onValueChanged runs at once, and onUpdated runs 200 ms later on the main looper.
        handler.onValueChanged()
        Handler(Looper.getMainLooper()).postDelayed(
            {
                handler.onUpdated()
            }, 200
        )

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onStart and removal only here, so events still arrive while the
        // fragment is stopped.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so the presenter is updated there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoChanged(event: AppUpdated) {
        handler.onValueChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            // Submit runs only when the presenter's double-click guard passes and this fragment is
            // on top; otherwise the item goes to the superclass.
            if (handler.isNotDoubleClick() &&
                navigator.isTopFragment(this)
            ) {
                submitClicked = true
                handler.submitOrValidate(requireContext())
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice when onStart repeats, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Does nothing without a URI; the crop result comes back through onActivityResult as
     * UCrop.REQUEST_CROP.
     */
    fun cropImage() {
        imageUri?.let {
            CropImageHelper.selectToCropImage(
                it, requireContext(), this, 0F, false, true, false
            )
        }
    }

    fun requestStoragePermission() {
        TedPermission.with(requireActivity())
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    SingletonItem.shouldSaveApplication = false
                    cropImage()
                }

                // A denial only shows the denied message set below; no crop starts.
                override fun onPermissionDenied(deniedPermissions: List<String>) {
                }
            })
            .setDeniedMessage(getLocalizedString("denied_permission"))
            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
    }

    companion object {
        /**
         * Request code that onActivityResult matches for a picked photo.
         */
        private const val REQUEST_INPUT_PHOTO = 1
        private var TAG = "TaskInputFragment"
        fun getTag(): String = TAG
    }
}
