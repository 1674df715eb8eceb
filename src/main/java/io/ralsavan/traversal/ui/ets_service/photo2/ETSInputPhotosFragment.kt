/*
 * Runs the photo uploads for one ETS task as two chained requests through extraServiceViewModel.
 * ETSInputPhotosHandler first asks for a presigned link. When the link arrives, this fragment
 * stores the returned data and uploads the pending local file to that link. When the upload
 * succeeds, it deletes the local file and tells the handler to move on. The shared tagKey records
 * which of the two stages owns the progress bar, and each observer acts only on results from its
 * own stage. The handler must get the view model in initHandler before any upload starts.
 */
package io.ralsavan.traversal.ui.ets_service.photo2

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UploadImageRequest
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.ui.visaapply.basephoto.BaseInputPhotosFragment
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.SingletonItem
import org.parceler.Parcels

/**
 * Photo input screen for an ETS task. Each photo is sent in two steps through extraServiceViewModel: a
 * presigned link request, then the upload itself.
 */
class ETSInputPhotosFragment : BaseInputPhotosFragment(), OnBackPressedHandler {

    /**
     * A fragment-scoped instance, also passed to the handler in initHandler, so the requests it
     * issues and the observers below use the same LiveData.
     */
    val extraServiceViewModel by viewModels<ExtraServiceViewModel>()

    /**
     * Public to read and private to write. The handler reads orderId and id from it to build the
     * presigned link request.
     */
    var taskInfo: ETSTaskInfo? = null
        private set

    override fun readArguments() {
        arguments?.let {
            // Stays null when the fragment has no arguments.
            taskInfo = Parcels.unwrap(it.getParcelable("ETSTask"))
        }
        super.readArguments()
    }

    override fun onViewModelReady() {
        // Existing observers for this owner are removed first, so calling this method again does
        // not register a second observer for the same result.
        extraServiceViewModel.presignedImageResult.removeObservers(viewLifecycleOwner)
        extraServiceViewModel.presignedImageResult.observe(viewLifecycleOwner, { result ->
            result?.let {
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        setProgressBar(true)
                        // Marks the presigned stage as the owner of the spinner. The SUCCESS and
                        // ERROR branches check this tag, so they ignore results that belong to the
                        // upload stage.
                        tagKey = "getPreSignedImageResponse"
                        showLoadingMessage(localizedString("uploading"))
                    }
                    ResourceStatus.SUCCESS -> {
                        // LiveData re-delivers its last value to a new observer. This check makes
                        // sure a replayed success does not append the data again or start a second
                        // upload once the spinner is gone.
                        if (isProgressShowing() && tagKey == "getPreSignedImageResponse") {
                            setProgressBar(false)
                            tagKey = ""
                            // The returned data is added to presignedResponse.list only when both
                            // the data and presignedResponse are non-null.
                            result.data?.let { data ->
                                presignedResponse?.let {
                                    it.list?.add(data)
                                }
                            }

                            // The upload starts only when a local file path is pending, and it
                            // targets the url from this result. If no path is pending, the chain
                            // stops here with the spinner already hidden.
                            SingletonItem.filePath?.let {
                                extraServiceViewModel.setUploadImageRequest(
                                    RequestWithToken(
                                        requireContext(), UploadImageRequest(
                                            result.data?.url,
                                            it
                                        )
                                    )
                                )
                            }
                        }
                    }
                    // On an error or not-found result, tagKey is not cleared. It keeps the
                    // presigned tag until the next LOADING result.
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isProgressShowing() && tagKey == "getPreSignedImageResponse") {
                            setProgressBar(false)
                            hideLoading()
                            showMessage(result.code, result.message)
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        extraServiceViewModel.uploadImageResult.removeObservers(viewLifecycleOwner)
        extraServiceViewModel.uploadImageResult.observe(viewLifecycleOwner, { result ->
            if (result != null && result.status != null) {
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        setProgressBar(true)
                        tagKey = "createImageResponse"
                        showLoadingMessage(localizedString("uploading"))
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isProgressShowing() && tagKey == "createImageResponse") {
                            setProgressBar(false)
                            tagKey = ""
                            // The local file is deleted and the shared path cleared only after a
                            // confirmed upload. This keeps a later presigned success from
                            // uploading the same file again.
                            SingletonItem.filePath?.let {
                                ImageHelper.removeImage(requireContext(), it)
                                SingletonItem.filePath = null
                            }
                            // The handler is told to move on only after the current file has been
                            // cleaned up.
                            handler.advanceUpload(requireContext())
                        }
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isProgressShowing() && tagKey == "createImageResponse") {
                            setProgressBar(false)
                            hideLoading()
                            showMessage(result.code, result.message)
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun initHandler() {
        // setViewModel must run here. Without it, the handler's uploadImage finds no view model
        // and does nothing.
        handler = ETSInputPhotosHandler()
        (handler as ETSInputPhotosHandler).setViewModel(extraServiceViewModel)
        handler.navigationController = fragmentNavigation
    }

    override fun setupViews() {
        binding.get().actionButton.text = localizedString("complete_section")
        // When enabled is false, the action button is removed from the layout.
        binding.get().actionButton.visibility = if (enabled) View.VISIBLE else View.GONE

        super.setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu so this screen shows no options.
        menu.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private var TAG = "ETSInputPhotosFragment"

        /**
         * TAG
         *
         * @return Return the fragment tag
         * @see String
         */
        fun getTag(): String {
            return TAG
        }
    }
}
