/*
 * Shows the single photo pod of an ETS task and lets the user replace it. initHandler picks the
 * pod whose category is photo and derives the title, texts and md5 from it. setupViews then loads
 * the stored image, or a placeholder if the pod has no value. The loaded bytes are kept both as
 * the current image and as a baseline, and both the back press and the handler compare their MD5
 * hashes to detect a change. The fragment registers with EventBus in onStart and unregisters in
 * onDestroy, and each AppUpdated event picks the photo pod again.
 */
package io.ralsavan.traversal.ui.ets_service.photo2

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.eventbus.AppUpdated
import io.ralsavan.traversal.model.eventbus.ReloadState
import io.ralsavan.traversal.ui.ets_service.app.PhotoInputFragment
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.CommonHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Add Photo Fragment
 *
 */
class ETSPhotoSubmissionFragment : PhotoInputFragment(), OnBackPressedHandler {

    /**
     * This var for check if is in edit mode
     */
    private var edit = false

    /**
     * This var for check if is in enable mode
     */
    private var isEnable = true

    /**
     * Load all arguments that received from previous fragment
     */
    override fun loadArguments() {
        super.loadArguments()
        // Defaults to false when the argument is missing. The handler reads it to choose where to
        // navigate after an upload.
        edit = arguments?.getBoolean("isEdit") ?: false
        // The skip button is never offered on this screen.
        showSkipButton = false
    }

    /**
     * Check if is edit mode
     *
     * @see Boolean
     * @return Return result of checking in format Boolean
     */
    fun isEdit(): Boolean {
        return edit
    }

    /**
     * Check if is enable mode
     *
     * @see Boolean
     * @return Return result of checking in format Boolean
     */
    fun isEnable(): Boolean {
        return isEnable
    }

    /**
     * Load image from url and display
     */
    fun loadImage() {
        // Clears the previous bitmap so an old image is not shown while the queued load runs.
        binding.get().icon.setImageBitmap(null)
        val context = TraversalApp.getRunningContext()
        ImageHelper.loadImageByQueue(
            context,
            pods?.value as String?,
            binding.get().icon,
            object : ResultCallback<ByteArray> {
                override fun onResult(result: ByteArray?) {
                    // The callback can arrive after the view is gone, in which case the result is
                    // dropped.
                    if (binding.get()?.icon == null) {
                        return
                    }

                    // Both fields get the same bytes, so their MD5 hashes match until the user
                    // picks a new photo.
                    imageBytes = result
                    originalImageBytes = result

                    binding.get().icon.setImageBitmap(ImageHelper.convertToImage(result))

                    updateButtons()
                }
            })
    }

    /**
     * Called when leaving the submission view is confirmed or cancelled; does nothing here
     *
     * @param isConfirm has input value format Boolean
     */
    fun setConfirmed(isConfirm: Boolean) {}

    override fun onBackPressed2(): Boolean {
        // Repeated taps are ignored, but the method still returns true below.
        if (handler.isNotDoubleClick()) {
            // The photo counts as changed only when imageBytes is non-null and its MD5 differs
            // from the baseline. In that case a dialog offers Save, which submits through the
            // handler, or Leave, which pops without saving.
            if (imageBytes != null && ImageHelper.calculateMD5(imageBytes) != ImageHelper.calculateMD5(
                    originalImageBytes
                )
            ) {
                DialogHelper.displayConfirmDialog(context, null,
                    localizedString("save_your_changes"),
                    localizedString("save"),
                    localizedString("leave"),
                    localizedString("cancel"),
                    DialogInterface.OnClickListener { dialog, which ->
                        setConfirmed(true)
                        handler.submitPhoto(requireContext())
                    },
                    DialogInterface.OnClickListener { dialog, which ->
                        fragmentNavigation.popFragment()
                    })
                // The back press is always consumed here, whether the user saved, left or was
                // blocked by the double-click guard.
                return true
            } else {
                // An unchanged photo closes the screen at once and posts ReloadState.
                fragmentNavigation.popFragment()
                EventBus.getDefault().post(ReloadState())
            }
        }

        return true
    }

    /**
     * Sets up the handler and the photo pod shown by this screen
     */
    override fun initHandler() {
        handler = ETSPhotoSubmissionHandler()
        handler.navigationController = fragmentNavigation

        // Uses the first pod in the task's input pods whose category equals the photo category. If
        // none matches, pods stays null and setupViews shows the placeholder.
        pods =
            handler.getPodWithOptionChoice(taskInfo?.inputPods, true)
                .find { pod: Pods ->
                    pod.category.equals(CategoryList.photo.name)
                }
        title = localizedString("${pods?.category}_category")
        instruction = localizedString("passport_photo_action")
        description = localizedString("passport_photo_instruction")

        // The md5 is derived from the pod's stored image URL.
        md5 = CommonHelper.getMd5FromS3Image(pods?.value as String?)
        arguments?.let {
            // If arguments exist but lack the key, getBoolean returns false and disables the
            // screen. Without any arguments, isEnable stays true.
            isEnable = it.getBoolean("isEnable")
        }

        binding.get().submitButton.text = localizedString("complete_section")
        binding.get().submitButton.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    override fun setupViews() {
        // A stored value triggers an asynchronous load. Without one, the example passport drawable
        // is shown.
        pods?.value?.let { value ->
            loadImage()
        } ?: run {
            binding.get().icon.setImageBitmap(null)
            binding.get().icon.setImageDrawable(requireContext().getDrawable(R.drawable.appui_ic_passport_example))
        }

        binding.get().cancelButton.visibility = View.GONE
        updateButtons()

        // The warning footer is shown only when the pod carries a warning.
        pods?.warning?.let { warning ->
            binding.get().footer.apply {
                root.visibility = View.VISIBLE
                setSubtitle(localizedString("warning_validation"))
                setTitle(warning)
            }
        }

        // A disabled screen also hides its footer and subtitle texts.
        if(!isEnable) {
            binding.get().footerText.visibility = View.GONE
            binding.get().subtitleText.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times in this fragment's life. The check prevents a second
        // registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun startCrop(url: Uri) {
        context?.let {
            CropImageHelper.selectToCropImage(url, it, this, 0f, true, true, false, false)
        }
    }

    /**
     * Runs on the main thread. It only picks the pod again and does not reload the image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoChanged(event: AppUpdated) {
        pods =
            handler.getPodWithOptionChoice().find { pod: Pods ->
                pod.category.equals(CategoryList.photo.name)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This function to handle when destroy fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * This attr for storage Tag
         *
         * @see String
         */
        private var TAG = "ETSPhotoSubmissionFragment"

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
