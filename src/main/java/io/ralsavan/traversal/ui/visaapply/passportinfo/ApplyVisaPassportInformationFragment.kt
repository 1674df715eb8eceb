/*
 * Shows the passport section of a visa application and runs the passport-image upload and its AI
 * checks. onCreateView builds the PassportInfoPresenter, the two pod adapters and the binding,
 * then reads the arguments into both the fragment and the presenter. onActivityCreated attaches
 * LiveData observers that share requestTag, isLoading and the progress dialog from BaseFragment,
 * so each result is handled only by the observer whose tag is current. After a crop, the chain is
 * presigned link, then file upload, then PASSPORT_IMAGE registration, then any queued same-person
 * check, then handler.onAiServicesCompleted. EventBus events for deletion and saving arrive only
 * between onStart and onDestroy.
 */
package io.ralsavan.traversal.ui.visaapply.passportinfo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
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
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.databinding.VisaApplicationBinding
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.apirequest.AiServiceType
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RegisterAiServiceRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdateApplicationRequest
import io.ralsavan.traversal.model.apirequest.UpdatePPPhotoAndImageRequest
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.model.eventbus.DeleteApplication
import io.ralsavan.traversal.model.eventbus.SavePassportApplication
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.ui.visaapply.adapters.TravelerOverviewFragment
import io.ralsavan.traversal.ui.visaapply.basephoto.VisaPodsCategoryAdapter
import io.ralsavan.traversal.util.CollapseContainerHelper
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.parceler.Parcels

/**
 * Back presses come to onBackPressed through OnBackPressedHandler. Most of the screen logic is
 * delegated to the presenter in handler, which gets back-references to this fragment and its
 * binding.
 */
class ApplyVisaPassportInformationFragment : BaseFragment(), OnBackPressedHandler {
    /*View Models*/
    val visaViewModel by viewModels<VisaApplyViewModel>()
    val profileViewModel by viewModels<ProfileViewModel>()

    /**
     * The same component is passed to inflate and to both adapters, so every binding adapter on
     * this screen is built against this fragment.
     */
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * Assigned in onCreateView, so reading it earlier, from onCreate or argument parsing, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handler: PassportInfoPresenter
    /**
     * Wrapped in AutoClearedValue bound to this fragment, so get() is only meaningful while the
     * view exists.
     */
    lateinit var binding: AutoClearedValue<VisaApplicationBinding>
    /**
     * Stays null until onCreateView wraps the adapter that feeds secondaryList.
     */
    var passportInfoAdapter: AutoClearedValue<VisaPodsCategoryAdapter>? = null
        private set
    var additionalInfoAdapter: AutoClearedValue<VisaPodsCategoryAdapter>? = null
        private set
    /**
     * When true, a successful application update calls handler.onSaveClicked instead of
     * onValueChanged. checkGivenName sets it back to false once it has passed on the scan result.
     */
    var fromScanPassport = false
    /**
     * When true, a successful passports fetch makes the presenter autofill fields from those
     * passports.
     */
    var manuallyEntered = false
        private set
    /**
     * Feeds updateEnabledState, the adapters' isDisabled flag and the footer text re-enable after
     * an image loads. Both onCreateView and readPassportArguments set it from the "isEnable"
     * argument.
     */
    var enabled = true
        private set
    var editMode = false
        private set
    /**
     * Replaced on every passports fetch that succeeds, including with null when the response
     * carries no data, and mirrored into handler.passports.
     */
    var passports: List<Passport>? = null
    /**
     * The url field is the upload target for the cached image. downloadUrl is the image link sent
     * in every AI service request.
     */
    var presignedResponse: GetPresignedResponse? = null
    /**
     * Set by bindPassportInfo, and null when no copyOfPassport pod is found.
     */
    var passportPod: Pods? = null
        private set
    /**
     * A first-in, first-out queue of AI service type strings still to register after the current
     * one. The create-image success may add PHOTO_PASSPORT_SAME_PERSON, and each later
     * registration success sends and removes element 0. Any registration error clears the queue.
     */
    val pendingRequests: MutableList<String> = ArrayList()

    companion object {
        // Returned by getFragmentTag so callers can name this fragment without an instance.
        private var TAG = "ApplyVisaPassportInformationFragment"
        fun getFragmentTag(): String {
            return TAG
        }
    }

    /**
     * Each LiveData first drops this view owner's observers, so calling this again from
     * setupToolbar does not stack duplicate handlers that would each fire per result. It finishes
     * by requesting the traveler's passports.
     */
    private fun observeViewModels() {
        // The presenter gets the very ViewModel observed here, so requests it issues come back
        // through these observers.
        handler.viewModel = visaViewModel
        visaViewModel.updateApplicationResults.removeObservers(viewLifecycleOwner)
        visaViewModel.updateApplicationResults.observe(viewLifecycleOwner, Observer {
            it?.let { result ->
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        // LOADING stores the tag that the SUCCESS and ERROR branches of the same
                        // observer compare against.
                        isLoading = true
                        requestTag = "updateVisaApplicationResponse"
                        showProgressDialog()
                    }
                    ResourceStatus.SUCCESS -> {
                        // Unlike the other observers, this branch checks only isRequestActive and
                        // not requestTag.
                        if (isRequestActive) {
                            isLoading = false
                            requestTag = ""
                            hideProgressDialog()
                            result.data?.let { response ->
                                handler.applyUpdatedData(response)
                            }
                            // Copies the new values into VisaApplyStore.pods by id. An old pod
                            // with no match in inputPods gets a null value: with old ids A and B
                            // and new inputPods holding only A, B ends up null.
                            result.data?.data?.let { newApplication ->
                                VisaApplyStore.pods?.let { oldApplication ->
                                    oldApplication.forEach { oldPod ->
                                        oldPod.value = newApplication.inputPods?.find { it.id == oldPod.id }?.value
                                    }
                                }
                            }
                            // Reloads the passport picture from the refreshed copyOfPassport pod.
                            // The cast throws ClassCastException if that value is not a String.
                            val passportPhotoPod =
                                handler.getPodWithOptionChoice().find { it.id == SpecialIDPods.copyOfPassport }
                            passportPhotoPod?.value?.let { loadPassportImage(it as String) }
                            // The scan flow saves straight away, while a manual edit only re-runs
                            // validation through onValueChanged.
                            if (fromScanPassport) {
                                handler.onSaveClicked()
                            } else {
                                handler.onValueChanged()
                            }
                        }
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isRequestActive) {
                            isLoading = false
                            requestTag = ""
                            hideProgressDialog()
                        }
                    }
                }
            }
        })
        profileViewModel.passportsResult.removeObservers(viewLifecycleOwner)
        profileViewModel.passportsResult.observe(viewLifecycleOwner, Observer {
            it?.let { result ->
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        isLoading = true
                        requestTag = "getPassportResponse"
                        showProgressDialog()
                    }
                    ResourceStatus.SUCCESS -> {
                        // The tag check drops a passports result that arrives while a different
                        // request owns the progress state.
                        if (isRequestActive && requestTag == "getPassportResponse") {
                            isLoading = false
                            requestTag = ""
                            hideProgressDialog()
                            passports = result.data?.data
                            handler.passports = passports
                            if (manuallyEntered) {
                                handler.autofillFromPassports()
                            }
                        }
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isRequestActive && requestTag == "getPassportResponse") {
                            isLoading = false
                            requestTag = ""
                            hideProgressDialog()
                        }
                    }
                }
            }
        })
        visaViewModel.preSignedLink.removeObservers(viewLifecycleOwner)
        visaViewModel.preSignedLink.observe(viewLifecycleOwner, Observer {
            // A null resource gives a null status, which falls into the empty else branch.
            when (it?.status) {
                ResourceStatus.LOADING -> {
                    isLoading = true
                    requestTag = "getPreSignedImageResponse"
                    showProgressMessage(localizedString("uploading"))
                }
                ResourceStatus.SUCCESS -> {
                    if (isRequestActive && requestTag == "getPreSignedImageResponse") {
                        isLoading = false
                        requestTag = ""
                        // Kept because the later create-image and AI registration steps read
                        // downloadUrl from it.
                        presignedResponse = it.data
                        // The upload runs only when a cached file path is set. The file goes to
                        // the presigned url.
                        SingletonItem.filePath?.let {
                            visaViewModel.uploadImage(
                                RequestWithToken(
                                    requireContext(),
                                    UploadImageRequest(
                                        presignedResponse?.url,
                                        it
                                    )
                                )
                            )
                        }
                    }
                }
                // On failure the error is shown and the upload chain stops at this step.
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    if (isRequestActive && requestTag == "getPreSignedImageResponse") {
                        isLoading = false
                        hideProgressDialog()
                        it?.let {
                            showError(it.code, it.message)
                        }
                    }
                }
                else -> {
                }
            }
        })
        visaViewModel.registerAiServiceResults.removeObservers(viewLifecycleOwner)
        // Registrations run one at a time: each success sends the next queued service type until
        // the queue is empty.
        visaViewModel.registerAiServiceResults.observe(viewLifecycleOwner, Observer {
            it?.let { result ->
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        isLoading = true
                        requestTag = "registerAiServiceResponse"
                        showProgressDialog()
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isRequestActive && requestTag == "registerAiServiceResponse") {
                            isLoading = false
                            requestTag = ""
                            // An empty queue means the last registration just finished, so the
                            // dialog closes and the presenter is notified. return@Observer leaves
                            // only this lambda.
                            if (pendingRequests.size == 0) {
                                hideProgressDialog()
                                handler.onAiServicesCompleted()
                                return@Observer
                            }
                            // The head is read here but removed only after its request is
                            // dispatched, at the end of this branch.
                            val aiServiceType = pendingRequests[0]
                            // The same-person check sends two images: the passport download link,
                            // then the copyOfPhoto pod's value, or "" when that value is missing
                            // or not a String.
                            if (aiServiceType == AiServiceType.PHOTO_PASSPORT_SAME_PERSON) {
                                visaViewModel.setRegisterAiServiceRequests(
                                    RequestWithToken(
                                        requireContext(),
                                        RegisterAiServiceRequest(
                                            // images, service type, package id, application id
                                            listOf(
                                                presignedResponse?.downloadUrl.orEmpty(),
                                                (handler.getPodWithOptionChoice(isCollectAll = true, removePassport = false).find { pod -> pod.id == SpecialIDPods.copyOfPhoto }?.value as? String).orEmpty(),
                                            ),
                                            aiServiceType,
                                            handler.getApplicationRequest()?.packageId.toString(),
                                            handler.getApplicationRequest()?.applicationId.toString(),
                                        )
                                    )
                                )
                            } else {
                                // Other service types send only the passport image. If there is no
                                // application request, toString on the null id yields the text
                                // "null".
                                visaViewModel.setRegisterAiServiceRequests(
                                    RequestWithToken(
                                        requireContext(),
                                        RegisterAiServiceRequest(
                                            listOf(presignedResponse?.downloadUrl.orEmpty()),
                                            aiServiceType,
                                            handler.getApplicationRequest()?.packageId.toString(),
                                            handler.getApplicationRequest()?.applicationId.toString(),
                                        )
                                    )
                                )
                            }
                            pendingRequests.removeAt(0)
                        }
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isRequestActive && requestTag == "registerAiServiceResponse") {
                            isLoading = false
                            // One failed registration cancels every check still queued.
                            pendingRequests.clear()
                            hideProgressDialog()
                            showError(result.code, result.message)
                        }
                    }
                }
            }
        })
        visaViewModel.createImageResult.removeObservers(viewLifecycleOwner)
        visaViewModel.createImageResult.observe(viewLifecycleOwner, Observer {
            when (it?.status) {
                ResourceStatus.LOADING -> {
                    isLoading = true
                    requestTag = "createImageResponse"
                    showProgressMessage(localizedString("uploading"))
                }
                ResourceStatus.SUCCESS -> {
                    if (isRequestActive && requestTag == "createImageResponse") {
                        isLoading = false
                        requestTag = ""
                        // The cached file is deleted only after the upload is confirmed, and the
                        // shared path is cleared so a later presigned result will not upload it
                        // again.
                        SingletonItem.filePath?.let { imagePath ->
                            // The cached image file is no longer needed
                            ImageHelper.removeImage(requireContext(), imagePath)
                            SingletonItem.filePath = null
                        }
                        // PASSPORT_IMAGE is always the first registration after an upload.
                        visaViewModel.setRegisterAiServiceRequests(
                            RequestWithToken(
                                requireContext(),
                                RegisterAiServiceRequest(
                                    listOf(presignedResponse?.downloadUrl ?: ""),
                                    AiServiceType.PASSPORT_IMAGE,
                                    handler.getApplicationRequest()?.packageId.toString(),
                                    handler.getApplicationRequest()?.applicationId.toString()
                                )
                            )
                        )
                        // The same-person check is queued only when the applicant photo pod has a
                        // value. With a photo set, the queue becomes [PHOTO_PASSPORT_SAME_PERSON];
                        // the first success sends it and empties the queue, and the second success
                        // completes.
                        val passportSamePersonPod = handler
                            .getPodWithOptionChoice(isCollectAll = true, removePassport = false)
                            .find { pod -> pod.id == SpecialIDPods.copyOfPhoto }
                        if (passportSamePersonPod?.value != null) {
                            pendingRequests.add(AiServiceType.PHOTO_PASSPORT_SAME_PERSON)
                        }
                    }
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    if (isRequestActive && requestTag == "createImageResponse") {
                        isLoading = false
                        hideProgressDialog()
                        it?.let {
                            showError(it.code, it.message)
                        }
                    }
                }
                else -> {
                }
            }
        })
        // observePhotoUpdates does not remove observers itself, so they are cleared here first.
        removePhotoObservers()
        observePhotoUpdates()

        // Passports are fetched only when packageConfigRequest maps this application id, as a
        // string, to a traveler id.
        VisaApplyStore.packageConfigRequest?.travelerIds?.get(
            handler.getApplicationRequest()?.applicationId.toString()
        )?.let { travelerId ->
            profileViewModel.setPassportsRequest(
                RequestWithToken(
                    requireContext(), ProfileDetails(
                        "", travelerId
                    )
                )
            )
        }
    }

    /**
     * Pairs each expandable area with the left icon of its header so the icon toggles that area.
     */
    private fun initCollapseViews() {
        CollapseContainerHelper.initCollapse(
            binding.get().expandableFooter,
            binding.get().footerContainer.leftIcon
        )
        CollapseContainerHelper.initCollapse(
            binding.get().expandableContainer,
            binding.get().headerContainer.leftIcon
        )
    }

    /**
     * A disabled screen greys out the scan and photo labels and blanks the action icon. An enabled
     * one leaves them as the layout set them.
     */
    private fun updateEnabledState() {
        binding.get().titleText.isEnabled = enabled
        binding.get().footerText.isEnabled = enabled
        if (!enabled) {
            binding.get().actionIcon.setImageBitmap(null)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupToolbar() {
        val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar, localizedString("passport_category"), R.drawable.ic_arrow_left) { onBackPressed() }
        observeViewModels()
    }

    /**
     * The footer text stays disabled while the image loads. When the bytes arrive it returns to
     * the screen's enabled state.
     */
    fun loadPassportImage(url: String) {
        binding.get().footerText.isEnabled = false
        ImageHelper.loadImageByQueue(TraversalApp.getRunningContext(), url, binding.get().statusIcon, object :
            ResultCallback<ByteArray> {
            override fun onResult(byteArray: ByteArray) {
                val imageView = binding.get().statusIcon
                // Clears the old bitmap before decoding the new one, so a stale picture is not
                // left in place.
                imageView.setImageBitmap(null)
                binding.get().footerText.isEnabled = enabled
                imageView.setImageBitmap(ImageHelper.convertToImage(byteArray))
            }
        })
    }

    /**
     * Resizing sets the target length to width / 1.1: a 2200-pixel-wide image becomes 2000. A
     * single pass is made, so the result can still be above the limit.
     */
    fun resizeBitmapIfNeeded(selectedImage: Bitmap): Bitmap? {
        // Images above 4 MB are scaled down
        return if (ImageHelper.byteSizeOf(selectedImage) > 4194304) {
            ImageHelper.getResizedBitmapByLength(
                true,
                selectedImage,
                (selectedImage.width / 1.1).toInt()
            )
        } else selectedImage
    }

    fun observePhotoUpdates() {
        // A successful photo update is followed by a full application update with all pods. That
        // result is handled in the updateApplicationResults observer.
        visaViewModel.photoUpdateResults.observe(viewLifecycleOwner, Observer {
            it?.let { result ->
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        isLoading = true
                        showProgressDialog()
                        requestTag = "updatePPPhotoResponse"
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isRequestActive && requestTag == "updatePPPhotoResponse") {
                            isLoading = false
                            requestTag = ""
                            hideProgressDialog()
                            handler.getApplicationRequest()?.let { request ->
                                visaViewModel.setUpdateApplicationRequests(
                                    RequestWithToken(
                                        TraversalApp.getRunningContext(),
                                        UpdateApplicationRequest(
                                            request.packageId!!,
                                            request.applicationId,
                                            handler.getPods()!!.toList()
                                        )
                                    )
                                )
                            }
                        }
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isRequestActive && requestTag == "updatePPPhotoResponse") {
                            isLoading = false
                            hideProgressDialog()
                            showError(result.code, result.message)
                        }
                    }
                }
            }
        })
    }

    /**
     * Opens the crop screen with a free aspect ratio and visible bottom controls. onActivityResult
     * handles UCrop.REQUEST_CROP results.
     */
    fun cropImage(url: Uri) {
        CropImageHelper.selectToCropImage(
            url,
            requireContext(),
            this,
            fixAspectRatio = false,
            hideBottomControls = false
        )
    }

    /**
     * Used on back and on deletion, so a late update result cannot act on a screen being left.
     */
    fun removeApplicationObservers() {
        visaViewModel.updateApplicationResults.removeObservers(viewLifecycleOwner)
    }

    fun removePhotoObservers() {
        visaViewModel.photoUpdateResults.removeObservers(viewLifecycleOwner)
    }

    /**
     * Saving is switched off before cropping, and the crop result switches it back on. A denial
     * changes nothing and does not crop.
     */
    fun requestStoragePermissionThenCrop(url: Uri) {
        val permissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                SingletonItem.shouldSaveApplication = false
                cropImage(url)
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                // do nothing
            }
        }
        TedPermission.with(requireActivity())
            .setPermissionListener(permissionListener)
            .setDeniedMessage(localizedString("denied_permission"))
            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
    }

    override fun onBackPressed(): Boolean {
        // The double-click guard keeps a repeated back press from clearing and refreshing twice.
        // The method returns true either way, so back is always consumed.
        if (handler.isNotDoubleClick()) {
            removeApplicationObservers()
            SingletonItem.queue.clear()
            if (SingletonItem.asyncTaskList.isNotEmpty()) {
                // Only the most recent task is cancelled, with mayInterruptIfRunning false, so a
                // running task finishes its current work.
                SingletonItem.asyncTaskList.last().cancel(false)
            }
            handler.refreshFragmentState()
        }
        return true
    }

    /**
     * A blank given name is always replaced with the default constant. In the scan flow that
     * default makes the user confirm: yes keeps it, no clears it to "". Every scan path resets
     * fromScanPassport before passing the result on.
     */
    fun checkGivenName() {
        if (handler.scanResult?.givenName.isNullOrBlank()) {
            handler.scanResult?.givenName = Constants.EMPTY_GIVENNAME_DEFAULT
        }

        if (fromScanPassport) {
            if (handler.scanResult?.givenName == Constants.EMPTY_GIVENNAME_DEFAULT) {
                DialogHelper.displayConfirmDialog(requireContext(),
                    localizedString("fnu_confirm_message"),
                    localizedString("yes"),
                    localizedString("no"),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        fromScanPassport = false
                        handler.onScanResultReceived(requireContext(), scanResult = handler.scanResult)
                    },
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        handler.scanResult?.givenName = ""
                        fromScanPassport = false
                        handler.onScanResultReceived(requireContext(), scanResult = handler.scanResult)
                    })
            } else {
                fromScanPassport = false
                handler.onScanResultReceived(requireContext(), scanResult = handler.scanResult)
            }
        }
    }

    /**
     * Observers are attached here because observeViewModels needs the handler, binding and view
     * owner that onCreateView has just created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultIntent)
        when (requestCode) {
            // Image picked from the gallery
            1 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // data.getData returns the content URI for the selected Image
                    val selectedImage: Uri = resultIntent?.data ?: return
                    onImageSelected(selectedImage)
                }
                UCrop.RESULT_ERROR -> DialogHelper.displaySimpleMessage(
                    requireContext(), localizedString("error_upload_image")
                )
            }
            UCrop.REQUEST_CROP -> when (resultCode) {
                Activity.RESULT_OK -> {
                    resultIntent?.let { data ->
                        val selectedImage = UCrop.getOutput(data)
                        var bitmap: Bitmap? = null
                        try {
                            bitmap = ImageHelper.getBitmap(requireActivity().contentResolver, selectedImage)
                            if (selectedImage != null) {
                                bitmap = ImageHelper.modifyOrientation(requireContext(), bitmap!!, selectedImage)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        if (bitmap != null) {
                            // Saving is switched back on whether or not the crop decodes.
                            // Starting the crop switched it off.
                            SingletonItem.shouldSaveApplication = true
                            val resizedBitmap = resizeBitmapIfNeeded(bitmap)
                            // The presenter takes the possibly resized bitmap and starts the
                            // upload that the presigned-link observer continues.
                            handler.uploadScannedImage(resizedBitmap!!, requireContext())
                        } else {
                            SingletonItem.shouldSaveApplication = true
                            DialogHelper.displaySimpleMessage(
                                requireContext(), localizedString("error_upload_image")
                            )
                        }
                    }
                }
                UCrop.RESULT_ERROR -> DialogHelper.displaySimpleMessage(
                    requireContext(), localizedString("error_upload_image")
                )
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps menu items from earlier screens off this toolbar. The done item is
        // expected at index 0.
        menu.clear()
        inflater.inflate(io.ralsavan.traversal.R.menu.only_done, menu)
        val saveView = menu.getItem(0)
        saveView.title = localizedString("done")
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local binding shadows the property, which is why the property is assigned through
        // the qualified this.
        val binding = DataBindingUtil.inflate<VisaApplicationBinding>(
            inflater,
            R.layout.apply_visa_passport_information_fragment,
            container,
            false,
            dataBindingComponent
        )
        enabled = arguments?.getBoolean("isEnable") ?: true
        this@ApplyVisaPassportInformationFragment.binding =
            AutoClearedValue(this@ApplyVisaPassportInformationFragment, binding)
        // The labels are posted with a delay, so they appear about 300 ms after the view is
        // created.
        setupTextLabels()
        handler =
            PassportInfoPresenter(navigator)
        // The adapter without alwaysShowSelect fills secondaryList and is kept as
        // passportInfoAdapter. The one that always shows select fills listView and is kept as
        // additionalInfoAdapter.
        val primaryAdapter = VisaPodsCategoryAdapter(
            dataBindingComponent, navigator, alwaysShowSelect = false, handler = handler, isDisabled = !enabled, activity = requireActivity()
        )
        val adapter = VisaPodsCategoryAdapter(
            dataBindingComponent, navigator, alwaysShowSelect = true, handler = handler, isDisabled = !enabled, activity = requireActivity()
        )
        with(this@ApplyVisaPassportInformationFragment.binding.get()) {
            secondaryList.adapter = primaryAdapter
            secondaryList.isNestedScrollingEnabled = false
            listView.adapter = adapter
            listView.isNestedScrollingEnabled = false
            with(this@ApplyVisaPassportInformationFragment) {
                passportInfoAdapter = AutoClearedValue(this, primaryAdapter)
                additionalInfoAdapter = AutoClearedValue(this, adapter)
                // The category is set before the request and references are bound, so the
                // presenter filters pods for the passport category.
                handler.setCategory(CategoryList.passport.name)
                setRequest(handler.getApplicationRequest())
                bindHandler()
            }
        }
        with(this@ApplyVisaPassportInformationFragment) {
            // Arguments are read only after the presenter exists, because they write scanResult
            // into it.
            readPassportArguments()
            binding.setPresenter(handler)
            setHasOptionsMenu(true)
            initCollapseViews()
            // Runs after readPassportArguments so scanResult and fromScanPassport are filled in.
            checkGivenName()
            updateEnabledState()
            // Gives an initial validation pass over the freshly bound pods.
            handler.onValueChanged()
        }
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteApp(event: DeleteApplication) {
        if (view != null) {
            removeApplicationObservers()
        }
        navigator.popToTag(TravelerOverviewFragment.getTag())
    }

    /**
     * Registration starts in onStart but ends only here, so events still arrive while the fragment
     * is stopped. The isRegistered check in onStart avoids registering twice on restart.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Done acts only on a single tap and only while this fragment is the navigator's current one.
     * Otherwise the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                if (handler.isNotDoubleClick() && navigator.isCurrentFragment(this)) {
                    handler.onNextClicked(requireContext())
                    true
                } else super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A save event sends a photo and image update with the current package and application ids, a
     * passport image list holding one empty string and no photos. Its results reach the observer
     * from observePhotoUpdates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPPInfoChange(event: SavePassportApplication) {
        visaViewModel.setUpdatePhotoAndImageRequests(
            RequestWithToken(
                TraversalApp.getRunningContext(), UpdatePPPhotoAndImageRequest(
                    // package id, application id, passport images, passport photos
                    handler.getApplicationRequest()?.packageId.toString(), handler.getApplicationRequest()?.applicationId.toString(), listOf(
                        ""
                    ), null
                )
            )
        )
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Not BaseFragment.readArguments: that runs in onCreate, before the presenter this writes to
     * exists. onCreateView calls this once the presenter is built.
     */
    fun readPassportArguments() {
        // With no arguments bundle, every field keeps its current value.
        arguments?.let {
            fromScanPassport = it.getBoolean("fromScanPassport", false)
            handler.scanResult = Parcels.unwrap(it.getParcelable("scanResult"))
            editMode = it.getBoolean("isEdit")
            manuallyEntered = it.getBoolean("isManually")
            enabled = it.getBoolean("isEnable")
        }
    }

    /**
     * Every selected image goes through the storage permission check before cropping.
     */
    fun onImageSelected(url: Uri) {
        requestStoragePermissionThenCrop(url)
    }

    /**
     * Gives the presenter its references to this fragment and the binding, which it needs before
     * any pod rendering or clicks.
     */
    fun bindHandler() {
        handler.fragment = this
        handler.binding = binding
    }

    /**
     * removeHidden false lets a hidden passport pod still be found. With no value, the example
     * passport drawable replaces any earlier bitmap.
     */
    fun bindPassportInfo() {
        passportPod = handler.getPodWithOptionChoice(removeHidden = false, removePassport = false).find { pod -> pod.id == SpecialIDPods.copyOfPassport }
        if (passportPod?.value != null) {
            loadPassportImage(passportPod?.value as String)
        } else {
            binding.get().statusIcon.setImageBitmap(null)
            binding.get().statusIcon.setImageDrawable(
                resources.getDrawable(
                    R.drawable.passport_example
                )
            )
        }
        with(binding.get().pageState) {
            // The warning banner is shown only when the passport pod carries a warning, and the
            // pod's warning becomes its title.
            root.visibility = if (passportPod?.warning != null) View.VISIBLE else View.GONE
            setSubtitle(localizedString("warning_validation"))
            setTitle(passportPod?.warning)
        }
    }

    fun setupTextLabels() {
        // The delayed block calls binding.get() when it runs, 300 ms later on the main looper, not
        // when it is posted.
        Handler(Looper.getMainLooper()).postDelayed({
            with(binding.get()) {
                subtitleText.text = localizedString("passport_info_header")
                footerContainer.setText(localizedString("passport_photo"))
                headerContainer.setText(localizedString("passport_info"))
                titleText.text = localizedString("scan")
                footerText.text = localizedString("take_passport_image")
            }
        }, 300)
    }
}
