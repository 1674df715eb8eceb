/*
 * Runs a portrait capture screen on the android.hardware.Camera API, with a SurfaceView added into
 * the inflated layout. The camera is opened 300 ms after each resume, and after surface creation
 * unless it was released, then oriented, sized to the view and started in preview. Tapping the
 * preview sets a focus and metering area. A capture stops the preview, rotates or mirrors the
 * JPEG, trims its bottom, saves it and hands the saved Uri to cropping, whose result is decoded,
 * shrunk if over a byte limit and shown. Using it copies the bytes to finalImage, which
 * onBackPressed2 gives to the ResultCallback before releasing the camera and navigating back,
 * while retake or a cancelled crop deletes the saved file and resumes preview.
 */
package io.ralsavan.traversal.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

import com.yalantis.ucrop.UCrop

import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.VisaApplyFormBinding2
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem

import java.io.IOException

/**
 * Acts as its own SurfaceHolder callback, click listener and back handler; subclasses adjust
 * camera, aspect and crop behaviour through the protected setters and startCrop.
 */
open class CameraFragment: BaseFragment(),SurfaceHolder.Callback,View.OnClickListener, OnBackPressedHandler {

    /**
     * Bytes of the cropped, possibly downscaled bitmap from onActivityResult; shown in rightIcon
     * and copied to finalImage when the user picks useImage.
     */
    private var imageBytes: ByteArray? = null

    /**
     * Read from arguments; with more than one camera, true starts on the back camera and false on
     * the front; with one camera the back id is used regardless.
     */
    private var useBackCamera = false

    /**
     * Uri of the trimmed capture saved by saveCapturedImage; it is the crop input and is deleted
     * on retake or use, and reading it before the first capture throws because it is lateinit.
     */
    protected lateinit var imageUri: Uri

    protected lateinit var surfaceView: SurfaceView
    private lateinit var surfaceHolder: SurfaceHolder
    /**
     * Null while no camera is open; releaseCamera nulls it even when a release step throws.
     */
    private var camera: Camera? = null
    /**
     * Passed straight to Camera.open; the facing constants serve as ids here (back 0, front 1),
     * and flipCamera toggles between 0 and 1.
     */
    private var cameraId: Int = 0

    private var pendingCapture : Boolean = false

    /**
     * Receives finalImage in onBackPressed2, only when finalImage is non-null.
     */
    private var resultCallback: ResultCallback<ByteArray>? = null

    /**
     * Set only by the useImage click, so closing or backing out without it delivers nothing.
     */
    private var finalImage : ByteArray? = null

    /**
     * Passed to the crop helper together with fixAspect; 0 unless arguments or setAspectRatio set
     * it.
     */
    private var aspectRatio  : Float = 0F

    /**
     * Set by every releaseCamera call that finds an open camera and cleared only by retakePicture;
     * while true, surfaceCreated schedules no open, leaving onResume as the path that reopens the
     * camera.
     */
    private var cameraReleased : Boolean = false

    private var fixAspect : Boolean = false

    protected lateinit var binding: AutoClearedValue<VisaApplyFormBinding2>

    private var bindingComponent: DataBindingComponent = BindingComponent(this)



    companion object {
        private var TAG : String = "CustomCameraFragment"
        fun getLogTag():String{
            return this.TAG
        }
    }

    /**
     * Computes the clockwise preview rotation from the display rotation and sensor orientation,
     * keeps it in displayRotation for saveCapturedImage and applies it to the preview. Example: a
     * back sensor at 90 with the display at 0 gives (90 - 0 + 360) % 360 = 90; a front sensor at
     * 270 gives 270, then (360 - 270) % 360 = 90 because the front preview is mirrored.
     */
    private fun displayRotation(camera: Camera?) {

        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, cameraInfo)

        val rotation = requireActivity().windowManager.defaultDisplay.rotation
        displayRotation = rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        val result: Int
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360
            displayRotation = (360 - result) % 360 // compensate the mirror
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360
            displayRotation = result
        }
        this.camera?.setDisplayOrientation(displayRotation)
        val parameters = this.camera?.parameters

        parameters?.setRotation(displayRotation)

        // Runs on every open, so each newly opened camera also asks for continuous-picture focus
        // when it supports it.
        applyContinuousFocus()
    }

    /**
     * Shows or hides the capture row, container and firstButton, together.
     */
    private fun updateCaptureControls(visibility: Boolean) {
        binding.get().container.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.get().firstButton.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updatePreviewControls(visibility: Boolean) {}

    /**
     * Shows or hides the use-photo (submitButton) and retake (titleText) controls, whose texts are
     * set in onCreateView.
     */
    private fun updateRetakeControls(visibility: Boolean) {
        binding.get().submitButton.visibility = if (visibility)View.VISIBLE else View.GONE
        binding.get().titleText.visibility = if (visibility)View.VISIBLE else View.GONE
    }

    /**
     * Switches to post-capture controls and shows loading before the shot, since the JPEG arrives
     * later in the callback; only the JPEG callback is passed, so no shutter or raw data is
     * requested.
     */
    private fun takePicture() {

        updateCaptureControls(false)
        updateRetakeControls(true)
        updatePreviewControls(false)
        showLoadingMessage(getLocalizedString("loading"))

        camera?.takePicture(null, null, object: Camera.PictureCallback {

            override fun onPictureTaken(data: ByteArray, camera: Camera) {

                try {
                    val pictureCamera = camera
                    // Stopping preview freezes the view while the image is processed and cropped;
                    // retakePicture restarts it.
                    pictureCamera.stopPreview()
                    saveCapturedImage(data)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    hideLoading()
                    surfaceView.visibility = View.VISIBLE
                    updateCaptureControls(true)
                    updateRetakeControls(false)
                    try {
                        camera.startPreview()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            }
        })

    }

    /**
     * Registered on every opened camera so camera errors are ignored; releaseCamera clears it
     * again.
     */
    private object NoOpErrorCallback : Camera.ErrorCallback {

        override fun onError(error: Int, camera: Camera) {
            //No-op
        }
    }

    /**
     * Selects continuous-picture focus only if the camera lists it, then writes the parameters
     * back; with no camera both the read and the write are skipped by the safe calls.
     */
    private fun applyContinuousFocus() {

        val params = camera?.parameters
        if (params != null) {
            val modes = params.getSupportedFocusModes()
            for (mode in modes) {
                if (mode == "continuous-picture") {
                    params.setFocusMode("continuous-picture")
                }
            }
        }

        camera?.setParameters(params)
    }

    /**
     * Holds no state, so one shared object serves every dialog; it just cancels the dialog.
     */
    private object DialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

    /**
     * Shows the non-cancelable error only when the fragment has a context; OK is the one way to
     * dismiss it.
     */
    private fun showErrorDialog() {

        val builder = if (context != null) buildErrorDialog(context!!) else null
        builder?.setNegativeButton("OK", DialogCancelListener)
        builder?.show()
    }

    private fun buildErrorDialog(context: Context): AlertDialog.Builder {

        val builder = AlertDialog.Builder(ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog))
        builder.setIcon(R.drawable.ic_launcher)
        builder.setTitle(getLocalizedString("camera_info"))
        builder.setMessage(getLocalizedString("error_open_camera"))
        builder.setCancelable(false)
        return builder
    }

    /**
     * Uses one area with weight 1000 for both focus and metering, then starts an autofocus;
     * focusRect must already be in the camera's -1000..1000 space, which the touch listener
     * produces. Failures are logged and otherwise ignored.
     */
    private fun setFocusArea(focusRect: Rect) {
        try {
            val list = arrayListOf<Camera.Area>()
            list.add(Camera.Area(focusRect, 1000))
            val params = camera?.parameters
            params?.focusAreas = list
            params?.meteringAreas = list
            camera?.parameters = params
            camera?.autoFocus(autoFocusCallback)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(TAG, "Unable to autofocus")
        }
    }

    /**
     * Uses getCamera(), the fragment's current camera, instead of the callback argument; on
     * success it cancels the autofocus, on failure it does nothing.
     */
    private var autoFocusCallback: Camera.AutoFocusCallback? = object : Camera.AutoFocusCallback {
        override fun onAutoFocus(success: Boolean, camera: Camera) {
            if (success) {
                getCamera()?.cancelAutoFocus();
            }
        }
    }

    /**
     * Toggles the id between 0 and 1 and reopens; openCamera releases the old camera first, so a
     * failed open shows the error dialog with no camera open.
     */
    private fun flipCamera() {
        cameraId = if (cameraId == 0) 1 else 0
        if(!openCamera(cameraId))showErrorDialog()
    }

    /**
     * Picks a preview size for a portrait view of width x height by comparing the camera's
     * landscape sizes against the swapped view dimensions, then resizes frameLayout to match.
     * Example: for a 1080x1920 view, a 1920x1080 size matches because its height equals 1080 and
     * its width covers 1920. The first match in list order wins.
     */
    private fun chooseOptimalPreviewSize(choices: List<Camera.Size>?, width: Int, height: Int): Camera.Size? {

        val w = width.toDouble()
        val h = height.toDouble()

        val targetRatio = h / w

        if (choices == null) return null

        // Take the first size that covers the view or has exactly the view's aspect ratio
        var optimalSize: Camera.Size? = null
        for (size in choices) {
            // The ratio test compares doubles exactly, so only sizes with precisely the target
            // ratio pass through it.
            if ((size.height == width && size.width >= height) || size.width.toDouble() / size.height == targetRatio) {
                optimalSize = size
                break
            }
        }

            if (optimalSize == null) {
                // Cannot find the one match the aspect ratio, ignore the requirement
                optimalSize = choices.maxWith(sizeComparator)
                optimalSize = if (optimalSize == null) choices[0] else optimalSize
            }

            // The frame takes the size swapped to portrait, height as width; a null size gives 0 x
            // 0.
            val params = binding.get().frameLayout.layoutParams
            params.width = optimalSize?.height?:0
            params.height= optimalSize?.width?:0
            binding.get().frameLayout.layoutParams = params

            return optimalSize
    }

    /**
     * Orders sizes by pixel count, width times height.
     */
    private val sizeComparator = Comparator<Camera.Size> { size1, size2 -> (size1!!.width * size1.height).compareTo(size2!!.width * size2.height) }

    /**
     * Decodes the JPEG, turns it upright, cuts off a bottom strip sized by container1, saves the
     * result and starts cropping; it runs inside takePicture's try, so any failure rolls back to
     * preview.
     */
    private fun saveCapturedImage(data: ByteArray) {
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size);

        var matrix = Matrix()
        // For id 1 the matrix is rebuilt to flip the x axis (scale -1) and then pre-rotated 270
        // degrees, without displayRotation; other ids rotate by displayRotation, e.g. 90 for a
        // back sensor at 90.
        if(cameraId == 1) {
            matrix.preRotate(90F)

            matrix = Matrix()
            val mtx = Matrix()
            mtx.setValues(floatArrayOf(-1F, 0F, 0F, 0F, 1F, 0F, 0F, 0F, 1F))
            matrix.postConcat(mtx)

            matrix.preRotate(270F)

        }
        else
            matrix.postRotate(displayRotation.toFloat())

        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height,  matrix, false)

        val width = rotatedBitmap.width
        val height = rotatedBitmap.height

        // Removes container1's height minus its top padding from the bottom; e.g. a 1920-row image
        // with a 300-pixel container and 20 top padding keeps 1920 - 280 = 1640 rows. The result
        // must be positive, or createBitmap throws.
        val height1 = height - (binding.get().container1.height-binding.get().container1.paddingTop)

        val trimmedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, width, height1)
        imageUri = requireContext().let { ImageHelper.saveImage(it,trimmedBitmap) }
        startCrop()
    }

    /**
     * Last rotation computed by displayRotation(); also the rotation applied to captures from ids
     * other than 1.
     */
    private var displayRotation: Int = 0

    /**
     * Main-looper handler for the delayed opens; its pending posts are removed in onPause and
     * onDestroyView so an open cannot run after the fragment stops.
     */
    private val cameraHandler = Handler(Looper.getMainLooper())

    /**
     * Releases any current camera, opens id, orients it, binds the preview surface, picks preview
     * and picture sizes from the surface's current size and starts preview. Returns false if the
     * open throws, or if an IOException occurs during setup, in which case the camera is released.
     */
    private fun openCamera(id: Int) : Boolean {

        cameraId = id
        releaseCamera()

        try {
            this.camera = Camera.open(id)
        } catch(e: Exception) {
            e.printStackTrace()
            return false
        }

        return try {

            displayRotation(this.camera)
            this.camera?.setErrorCallback(NoOpErrorCallback)
            this.camera?.setPreviewDisplay(surfaceHolder)
            // Fetched after displayRotation, so the focus mode chosen there is part of the copy
            // written back below.
            val parameters = this.camera?.parameters
            val choices = this.camera?.parameters?.supportedPreviewSizes

            val dimensions =  chooseOptimalPreviewSize(choices, surfaceView.width, surfaceView.height)
            val pictureChoice = this.camera?.parameters?.supportedPictureSizes
            // Uses the supported picture size equal to the preview size, else the first supported
            // picture size.
            val pictureDimension = pictureChoice?.firstOrNull {dimensions != null && it.width == dimensions.width && it.height == dimensions.height}
                    ?: this.camera?.parameters?.supportedPictureSizes?.get(0)
            parameters?.setPreviewSize(dimensions?.width ?: 0, dimensions?.height ?: 0)
            parameters?.setPictureSize(pictureDimension?.width ?: 0, pictureDimension?.height ?: 0)
            parameters?.setZoom(0)
            this.camera?.parameters = parameters
            this.camera?.startPreview()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            releaseCamera()
            false
        }

    }

    /**
     * Does nothing when no camera is open; otherwise clears callbacks and stops preview before
     * release, and camera ends up null even if a step throws.
     */
    private fun releaseCamera() {
        try {
            if (camera != null) {
                cameraReleased = true
                camera?.setPreviewCallback(null)
                camera?.setErrorCallback(null)
                camera?.stopPreview()
                camera?.release()
                camera = null
            }
        } catch (e : Exception) {
            e.printStackTrace()
            Log.e("error", e.toString())
            camera = null
        }
    }

    /**
     * Returns to live preview: restores capture controls, clears the thumbnail, deletes the saved
     * capture and drops finalImage, then restarts preview on the current camera if one is open.
     */
    private fun retakePicture() {
        try {
            cameraReleased = false
            surfaceView.visibility = View.VISIBLE
            updateCaptureControls(true)
            updateRetakeControls(false)
            binding.get().rightIcon.setImageBitmap(null)
            ImageHelper.removeImage(requireContext(), imageUri)
            finalImage = null
            camera?.startPreview()
            updatePreviewControls(true)
        } catch (e: Exception) {
            Log.d(TAG, "retake: "+e)
        }
    }

    /**
     * Missing keys read as false and 0f, so an argument bundle without them selects the front
     * camera when available, no aspect ratio and no fixed aspect.
     */
    override fun readArguments() {
        if (arguments != null) {
            useBackCamera = requireArguments().getBoolean("useBackCamera")
            aspectRatio = requireArguments().getFloat("aspectRatio")
            fixAspect = requireArguments().getBoolean("fixAspect")
        }
    }

    protected fun setPendingCapture(value: Boolean) {
        pendingCapture = value
    }

    protected fun setUseBackCamera(value: Boolean) {
        useBackCamera = value
    }

    /**
     * Handles only the crop request: success decodes the cropped image, corrects its orientation,
     * shrinks it if too large and shows it; an error shows a message; cancel returns to preview
     * through retakePicture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val croppedUri: Uri? = UCrop.getOutput(data)
                var bitmap: Bitmap? = null
                try{
                    bitmap = ImageHelper.getBitmap(requireActivity().contentResolver, croppedUri)
                    if(croppedUri != null) {
                        bitmap = ImageHelper.modifyOrientation(requireContext(), bitmap!!, croppedUri)
                    }
                }
                catch (io: IOException){
                    io.printStackTrace()
                }
                if(bitmap != null){
                    val isOversized =  if (useBackCamera) ImageHelper.byteSizeOf(bitmap) > 4194304 else if (fixAspect) ImageHelper.byteSizeOf(bitmap) > 4194304 else ImageHelper.byteSizeOf(bitmap) > 4194304
                    // An oversized bitmap is scaled once by length to width / 1.1, e.g. 3000 to
                    // 2727; the result is not rechecked against the limit.
                    val resizedBitmap =  if(isOversized)ImageHelper.getResizedBitmapByLength(true, bitmap, (bitmap.getWidth()/1.1).toInt()) else bitmap
                    // imageBytes is set only here, so useImage before a successful crop delivers
                    // nothing, because onBackPressed2 skips a null finalImage.
                    imageBytes = ImageHelper.tobyte(resizedBitmap)
                    binding.get().rightIcon.setImageBitmap(ImageHelper.convertToImage(imageBytes))
                }

            }else if(resultCode ==UCrop.RESULT_ERROR){
                DialogHelper.displaySimpleMessage(requireContext(), getLocalizedString("error_upload_image"))
            }else if(resultCode==Activity.RESULT_CANCELED){
                // Leaving the crop screen returns to live preview and deletes the saved capture.
                retakePicture()
            }
        }
    }

    /**
     * The listener is attached to item3, secondButton, firstButton, submitButton and titleText in
     * onCreateView; any other id is ignored.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.flipCamera -> flipCamera()
            R.id.captureImage -> takePicture()
            R.id.retake -> retakePicture()
            R.id.useImage -> {
                // finalImage is set before navigating so onBackPressed2 delivers it; the saved
                // capture file is deleted because the bytes are kept in memory.
                finalImage = imageBytes
                ImageHelper.removeImage(requireContext(), imageUri)
                onBackPressed2()
            }
            R.id.close -> onBackPressed2()
        }
    }

    /**
     * Flags the application for saving, delivers finalImage if set, releases the camera and
     * navigates back; any exception makes it return false.
     */
    override fun onBackPressed2(): Boolean {
        try {
            SingletonItem.shouldSaveApplication = true
            finalImage?.let { resultCallback?.onResult(it) }
            releaseCamera()
            navigationController.navigateBack()

        }catch (e : Exception){

            return false
        }
        return true
    }

    open fun hideInformationLayout() {
        binding.get().secondSection.visibility = View.INVISIBLE
    }

    /**
     * Inflates the layout, locks portrait, inserts the SurfaceView at index 0 of frameLayout
     * behind its other children, wires focus taps and clicks, picks the starting camera and keeps
     * the screen on; the camera itself opens later from onResume or surfaceCreated.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val dataBinding = DataBindingUtil.inflate<VisaApplyFormBinding2>(inflater, R.layout.custom_camera_fragment, container, false, bindingComponent)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = AutoClearedValue(this, dataBinding)
        binding.get().submitButton.text = getLocalizedString("use_photo")
        binding.get().surnameSectionTwo.text = getLocalizedString("take_photo")
        binding.get().titleText.text = getLocalizedString("retake")
        binding.get().setApplyPresenter(this)
        surfaceView = SurfaceView(context)
        surfaceView.layoutParams = binding.get().frameLayout.layoutParams
        binding.get().frameLayout.addView(surfaceView, 0)
        surfaceHolder = surfaceView.holder

        // Maps a 200x200-pixel square around an ACTION_DOWN into camera coordinates, -1000..1000
        // per axis, clamping the edges. Example: on a 1080-wide view, x = 540 gives left 440 *
        // 2000 / 1080 - 1000 = -186 with integer division, and right 640 * 2000 / 1080 - 1000 =
        // 185. Returning false leaves the event unconsumed.
        surfaceView.setOnTouchListener { v, event ->

            if (event.action != MotionEvent.ACTION_DOWN) {
                return@setOnTouchListener false
            }
            val x = event.x
            val y = event.y
            val touchMajor = 100f
            val touchMinor = touchMajor
            val focusRect = Rect(
                    (x - touchMinor).toInt(), (y - touchMajor).toInt(),
                    (x + touchMinor).toInt(), (y + touchMajor).toInt()
            )
            val targetFocusRect = Rect((focusRect.left * 2000 / surfaceView.width - 1000).coerceIn(-1000, 1000),
                    (focusRect.top * 2000 / surfaceView.height - 1000).coerceIn(-1000, 1000),
                    (focusRect.right * 2000 / surfaceView.width - 1000).coerceIn(-1000, 1000),
                    (focusRect.bottom * 2000 / surfaceView.height - 1000).coerceIn(-1000, 1000))
            setFocusArea(targetFocusRect)
            false
        }
        // The flip button, item3, is shown only when there is more than one camera.
        if (Camera.getNumberOfCameras() > 1) {
            binding.get().item3.visibility = View.VISIBLE
            cameraId = if (!useBackCamera) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        } else
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK

        surfaceHolder.addCallback(this)
        binding.get().item3.setOnClickListener(this)
        binding.get().secondButton.setOnClickListener(this)
        binding.get().firstButton.setOnClickListener(this)
        binding.get().submitButton.setOnClickListener(this)
        binding.get().titleText.setOnClickListener(this)

        // Cleared together with the orientation lock in onDestroyView.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        hideInformationLayout()
        return dataBinding.root
    }

    /**
     * Cancels a pending delayed open before releasing, so the camera is not reopened while paused.
     */
    override fun onPause() {
        cameraHandler.removeCallbacksAndMessages(null)
        releaseCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        cameraHandler.removeCallbacksAndMessages(null)
        releaseCamera()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDestroyView()
    }

    override fun surfaceChanged(holder: SurfaceHolder, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Opens after 300 ms unless releaseCamera has run since the last retake; onResume posts its
     * own open as well, and openCamera releases any open camera first, so two opens in a row leave
     * one camera.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if(!cameraReleased) {
            cameraHandler.postDelayed({
                if(!openCamera(cameraId))showErrorDialog()
            }, 300)
        }

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    /**
     * Every resume schedules an open, which also reopens the camera released in onPause.
     */
    override fun onResume() {

        super.onResume()
        cameraHandler.postDelayed({
            if(!openCamera(cameraId))showErrorDialog()
        }, 300)
    }

    /**
     * Open so subclasses can replace cropping; this class handles the crop result in
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    protected open fun startCrop() {

        hideLoading()
        surfaceView.visibility = View.GONE
        context?.let { CropImageHelper.selectToCropImage(imageUri, it, this, aspectRatio,false,true,fixAspect,false) }
    }

    protected fun setAspectRatio(ratio : Float) {
        aspectRatio = ratio
    }

    protected fun setFixAspect(value: Boolean) {
        fixAspect = value
    }

    /**
     * Used by autoFocusCallback to reach whichever camera is currently open.
     */
    protected fun getCamera() = camera

    /**
     * Has to be set before the user leaves with a chosen image, since delivery happens only in
     * onBackPressed2.
     */
    fun setResultCallback(callback: ResultCallback<ByteArray>?) {
        resultCallback = callback
    }
}
