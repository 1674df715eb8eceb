/*
 * Reads a passport's machine-readable zone either from the live camera or from an image the user
 * picks and crops, then hands the parsed passport to a PassportScanner. In camera mode it opens
 * the camera once the camera permission is granted, attaches the preview when the surface is
 * ready, and drives autofocus through callbacks. In image mode it asks for storage access, sends
 * the picked image to uCrop, and receives the cropped result in onActivityResult. The cropped
 * bitmap goes through Tesseract OCR, first as is and then once more per further threshold, until a
 * valid passport is parsed; otherwise a dialog offers to rescan or re-crop. The fragment and its
 * PassportScanner share state both ways: the scanner gets the fragment, the Tesseract engine and
 * the image URI, and the fragment calls back into it for focus, preview and results.
 */
package io.ralsavan.traversal.ui.visaapply.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

import com.googlecode.tesseract.android.TessBaseAPI
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.yalantis.ucrop.UCrop

import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.databinding.FrameListBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.ScanPassportModel
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.apply_visa.OptimizeScannerHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem

import java.io.IOException
import java.util.Collections

/**
 * Two modes are chosen by hasImage: false uses the live camera preview, true works from a picked
 * image and keeps the preview from being attached.
 */
class ScanPassportFragment : BaseFragment(), OnBackPressedHandler {


    fun isFirstLaunch() = isFirst

    /**
     * Read from the "isFirst" argument and passed on to handlePassportResult.
     */
    private var isFirst: Boolean = false

    lateinit var scannerHandler: PassportScanner

    /**
     * When true, surfaceChanged, onResume and onPause leave the camera alone, and
     * handleCropResult's rescan path sets it back to false before reopening the camera.
     */
    var hasImage: Boolean = false

    var scanResult: ResultCallback<ScanPassportModel>? = null

    /**
     * Set only after the camera permission is granted in onCreateView; onResume and onPause touch
     * the camera and OCR engine only while it is true.
     */
    private var cameraStarted = false

    /**
     * Stays null until onCreate finds arguments, and handleCropResult unwraps it with !!, so the
     * fragment relies on being created with arguments.
     */
    var fromProfile: Boolean? = null
        private set

    /**
     * One engine instance is shared with scannerHandler through setTessApi, so replacing it here
     * must be followed by passing the new one on.
     */
    private var tessApi: TessBaseAPI? = null

    fun setCameraStarted(isEdit: Boolean) {
        this.cameraStarted = isEdit
    }


    fun getCamera() = camera

    /**
     * Null until openCamera succeeds and again after releaseCamera; attachCameraPreview and the
     * focus handling unwrap it.
     */
    private var camera: Camera? = null

    /**
     * Created in onActivityCreated and added as the first child of the camera container.
     */
    var preview: CameraPreview? = null
        private set

    /**
     * Tracks the preview surface's lifetime: set on creation, cleared on destruction, so a null
     * value means there is no surface to draw on yet.
     */
    var surfaceHolder: SurfaceHolder? = null

    /**
     * Set by openCamera so that postFocusCallback locks the preview area exactly once per camera
     * start.
     */
    var cameraStarting = false

    var hasPhotoPending = false
        private set

    private var isPreviewing: Boolean = false

    var pods: List<Pods>? = null

    var supportedNationalities: List<String>? = null

    private var bitmap: Bitmap? = null

    private var argbBitmap: Bitmap? = null

    /**
     * Attaching from surfaceChanged covers the case where the camera opened before the surface
     * existed, so openCamera's delayed attach was skipped.
     */
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            if (getCamera() != null) {
                if (!hasImage) attachCameraPreview()
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            surfaceHolder = null
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceHolder = holder
        }
    }

    /**
     * If the camera supports continuous-picture focus it is switched to that mode and no further
     * autofocus is requested; otherwise a failed focus starts autofocus again with the same
     * callback, so it keeps retrying until one succeeds.
     */
    private fun handleFocusResult(receivedFocusResult: Boolean, receivedCamera: Camera?) {
        if (supportsContinuousFocus(receivedCamera)) {
            scannerHandler.setCameraFocusMode(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                preview!!,
                camera!!
            )
            Log.d(TAG, "onAutoFocusFinished: FOCUS_MODE_CONTINUOUS_PICTURE")
        } else if (!receivedFocusResult) {
            scannerHandler.startAutoFocus(focusCallback, preview!!)
        }

    }

    private val focusCallback =
        Camera.AutoFocusCallback { success, focusedCamera -> handleFocusResult(success, focusedCamera) }

    /**
     * A tap anywhere on the camera container requests a new autofocus pass.
     */
    private val previewClickListener = View.OnClickListener {
        scannerHandler.startAutoFocus(focusCallback, preview!!)
    }

    fun setPreviewing(isPreviewing: Boolean) {
        this.isPreviewing = isPreviewing
    }

    /**
     * isPreviewing is only set from outside through setPreviewing, so this stops the preview only
     * when the caller has reported it running.
     */
    fun stopPreview() {
        if (isPreviewing && camera != null) {
            camera!!.stopPreview()
            isPreviewing = false
        }
    }

    /**
     * The buffer callback is cleared and the preview stopped before release, and the field is
     * nulled last because stopPreview checks it.
     */
    fun releaseCamera() {
        if (camera != null) {
            camera!!.setPreviewCallbackWithBuffer(null)
            stopPreview()
            camera!!.release()
            camera = null
        }
    }

    /**
     * Runs on a successful crop result; data must be non-null because UCrop.getOutput is given
     * data!!.
     */
    private fun handleCropResult(data: Intent?) {
        val capturedImageUri = UCrop.getOutput(data!!)
        val currentAngle = Constants.DEFAULT_THRESHOLD
        var bmp: Bitmap? = null
        var btm: Bitmap? = null
        try {
            val bitmap: Bitmap =
                MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    capturedImageUri
                )
            // Widths above 1000 are passed as is, smaller ones are tripled before resizing: a
            // 800-pixel-wide crop is passed 2400, a 1200-pixel one is passed 1200.
            bmp =
                if (bitmap.width > 1000)
                    ImageHelper.getPhotoResize(bitmap, bitmap.width)
                else ImageHelper.getPhotoResize(bitmap, bitmap.width * 3)
            // currentAngle is the list object from Constants itself, not a copy, and the swaps
            // reorder it. For brightness 101 to 109, [a,b,c,d] becomes [d,c,b,a]; above 110 it
            // becomes [c,b,a,d]; 110 and values up to 100 keep the order. Indices 0 to 3 require
            // at least four entries.
            val brightness = OptimizeScannerHelper.calculateBrightness(bmp)
            if (brightness in 101..109) {
                Collections.swap(currentAngle, 0, 3)
                Collections.swap(currentAngle, 1, 2)
            } else if (brightness > 110) {
                Collections.swap(currentAngle, 0, 2)
            }
            btm = bmp
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The first OCR attempt uses the resized bitmap unmodified; if decoding failed, bmp is
        // null and text is empty, so no passport is produced and the retry loop is skipped.
        var text: String? =
            if (bmp != null) OptimizeScannerHelper.detectMRZText(OptimizeScannerHelper.extractText(bmp, tessApi))
            else ""
        var twoLine = text?.let { OptimizeScannerHelper.parseTwoLine(it) }
        var passport = OptimizeScannerHelper.processPassport(twoLine, false)?.checkValid()
        Log.d(TAG, "onActivityResult: $text")
        if (bmp != null) {
            // retry with the optimized picture for each further threshold until a passport is read
            for (i in 1 until Constants.DEFAULT_THRESHOLD.size) {
                // Index 0 is never passed to OptimizePictureForRegconize; with four thresholds, at
                // most three optimized attempts follow, and iterations after a successful read do
                // nothing.
                if (passport == null) {
                    val optimizePic: Bitmap =
                        OptimizeScannerHelper.OptimizePictureForRegconize(
                            btm!!,
                            i,
                            currentAngle
                        )
                    text = OptimizeScannerHelper.detectMRZText(
                        OptimizeScannerHelper.extractText(optimizePic, tessApi)
                    )
                    if (text != null) {
                        twoLine = OptimizeScannerHelper.parseTwoLine(text)
                        passport = OptimizeScannerHelper.processPassport(twoLine, false)
                            ?.checkValid()
                    }
                }
            }
        }

        // On success any pending photo file is deleted before handing over; loading is hidden on
        // both branches so the spinner never outlives the OCR.
        if (passport != null) {
            if (hasPhotoPending) {
                val imageUri = scannerHandler.getImageUri()
                if (imageUri != null) {
                    ImageHelper.removeImage(requireContext(), imageUri)
                }
            }
            hideLoading()
            scannerHandler.handlePassportResult(
                surfaceHolder,
                fromProfile!!,
                passport,
                requireContext(),
                scanResult,
                isFirst
            )
        } else {
            hideLoading()
            // Two choices: the first listener deletes any pending photo and returns to live camera
            // mode, the second sends the same image URI back to the cropper.
            DialogHelper.displayConfirmDialog(context,
                getLocalizedString("can_not_read_passport"),
                getLocalizedString("scan"),
                getLocalizedString("retry"),
                DialogInterface.OnClickListener { _, _ ->

                    if (hasPhotoPending) {
                        val imageUri = scannerHandler.getImageUri()
                        if (imageUri != null) {
                            ImageHelper.removeImage(requireContext(), imageUri)
                        }
                    }
                    hasImage = false
                    openCamera()
                }, DialogInterface.OnClickListener { _, _ ->
                    val imageUri = scannerHandler.getImageUri()
                        ?: throw NullPointerException()
                    CropImageHelper.selectToCropImage(
                        imageUri = imageUri,
                        context = requireContext(),
                        fragment = this@ScanPassportFragment,
                        hideBottomControls = true,
                        fixAspectRatio = false
                    )
                })
        }

    }

    /**
     * Requires a live surface and preview; keeping the screen on holds the display awake while
     * scanning after the first focus.
     */
    private fun lockPreviewArea() {
        surfaceHolder!!.setKeepScreenOn(true)
        val areaOfInterest = preview!!.getAreaOfInterest()
        val finalAreaOfInterest = Rect(areaOfInterest)
    }

    /**
     * Used for the first focus after a camera start: it handles focus like focusCallback, and only
     * while cameraStarting is set also locks the preview area, then clears the flag.
     */
    val postFocusCallback =
        Camera.AutoFocusCallback { success, focusedCamera ->
            handleFocusResult(success, focusedCamera)
            if (cameraStarting) {
                lockPreviewArea()
                cameraStarting = false
            }
        }

    companion object {

        val TAG = "ScannerFragment"

        /**
         * Returns true when the context is null or no permissions are passed; otherwise false on
         * the first permission that is not granted.
         */
        fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
            if (context != null) {
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                }
            }
            return true
        }
    }

    /**
     * Any previous engine is ended before a new one is created, which is why onPause nulls the
     * field after stopScanning has already ended it.
     */
    private fun initTess() {
        try {
            tessApi?.end()
            tessApi = TessBaseAPI()
            tessApi!!.setDebug(true)
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            if (tessApi == null) {
                Log.e(
                    TAG,
                    "TessBaseAPI is null. TessFactory not returning tess object."
                )
            }
        }
        // The engine is initialised with English data from Constants.DATA_PATH and then shared
        // with scannerHandler.
        tessApi!!.init(Constants.DATA_PATH, "eng")
        scannerHandler.setTessApi(tessApi)

    }

    private val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * Each flag defaults to false; fromProfile becomes non-null only when arguments are present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            arguments.getBoolean("isEdit", false)
            isFirst = arguments.getBoolean("isFirst", false)
            hasImage = arguments.getBoolean("haveImage", false)
            fromProfile = arguments.getBoolean("fromProfile", false)
        }
    }

    /**
     * Clearing the menu leaves this screen with no options items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // clear old menu
        menu.clear()
    }

    private var binding: AutoClearedValue<FrameListBinding>? = null

    private var bindingComponent: DataBindingComponent = BindingComponent(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // create binding
        val dataBinding =
            DataBindingUtil.inflate<FrameListBinding>(
                inflater,
                R.layout.scanner_fragment,
                container,
                false, bindingComponent
            )
                .also { this.binding = AutoClearedValue(this, it) }

        // Runs after the binding is stored, since updateInstructionText does nothing while binding
        // is null.
        updateInstructionText()

        // The scanner must exist before onActivityCreated, which calls initTess and
        // openImageSelector through it.
        scannerHandler = PassportScanner(navigationController)
        scannerHandler.setScannerFragment(this)

        // Turned off while scanning and turned back on in onBackPressed2 when the screen is left.
        SingletonItem.shouldSaveApplication = false

        TedPermission.with(activity)
            .setDeniedMessage(getLocalizedString("denied_permission"))
            .setPermissions(*cameraPermissions)
            .setPermissionListener(object : PermissionListener {
                // Granting enables the resume and pause camera handling through cameraStarted
                // before the camera is opened.
                override fun onPermissionGranted() {
                    setCameraStarted(true)
                    openCamera()
                }

                // Without camera access the screen is left immediately.
                override fun onPermissionDenied(deniedPermissions: List<String>) {
                    onBackPressed2()
                }
            }).check()



        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbarWithTitle(
            binding!!.get().dividerView.findViewById(R.id.toolbar),
            getLocalizedString("scan_passport"),
            R.drawable.ic_arrow_left,
            View.OnClickListener {
                onBackPressed2()
            })

        // initTess needs scannerHandler, which onCreateView created.
        initTess()

        if (hasImage) {
            scannerHandler.openImageSelector()
        }

        val cameraContainer = requireActivity().findViewById<FrameLayout>(R.id.camera)

        // The preview is inserted at index 0 so the container's other children draw above it, and
        // the surface callback is registered so surfaceHolder follows the surface.
        preview = CameraPreview(
            activity, requireActivity()
                .findViewById<TextView>(R.id.textWarming), requireActivity()
                .findViewById<ImageView>(R.id.textSample)
        )
        preview?.layoutParams = cameraContainer.layoutParams
        cameraContainer.addView(preview, 0)
        preview!!.holder.addCallback(surfaceCallback)
        cameraContainer.setOnClickListener(previewClickListener)
    }

    /**
     * Only proceeds after READ_EXTERNAL_STORAGE is granted; denial does nothing.
     */
    private fun requestCropImage(uri: Uri) {

        TedPermission.with(requireActivity())
            .setDeniedMessage(getLocalizedString("denied_permission"))
            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    // The URI is stored on scannerHandler first because both the posted decode and
                    // the crop call read it back from there.
                    scannerHandler.setImageUri(uri)

                    // The decode is posted to the main looper rather than run inline; if reading
                    // the image throws, the block returns before orientation correction.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(Runnable {
                        try {
                            bitmap =
                                MediaStore.Images.Media.getBitmap(
                                    requireActivity().contentResolver,
                                    scannerHandler.getImageUri()
                                )
                            argbBitmap = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)

                        } catch (e: IOException) {
                            e.printStackTrace()
                            return@Runnable
                        }
                        scannerHandler.getImageUri()
                            ?.let { imageUri ->
                                bitmap = ImageHelper.modifyOrientation(
                                    requireContext(),
                                    bitmap!!, imageUri
                                )
                            }
                    })

                    // The crop is started with the same stored URI and with the scanner's
                    // fragment, so the cropped result comes back to that fragment's
                    // onActivityResult.
                    CropImageHelper.selectToCropImage(
                        imageUri = scannerHandler.getImageUri()!!,
                        context = requireContext(),
                        fragment = scannerHandler.getScannerFragment()!!,
                        hideBottomControls = true,
                        fixAspectRatio = false,
                        warningMessage = getLocalizedString("crop_photo_instruction")
                    )
                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {

                }
            }).check()



    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // A crop result: success runs OCR, an error shows a message, and a cancel deletes any
            // pending photo before leaving the screen.
            UCrop.REQUEST_CROP ->
                when (resultCode) {

                    Activity.RESULT_OK -> {
                        handleCropResult(data)
                    }

                    UCrop.RESULT_ERROR -> DialogHelper.displaySimpleMessage(
                        context, getLocalizedString("error_upload_image")
                    )

                    Activity.RESULT_CANCELED -> {
                        if (!hasPhotoPending) {
                            onBackPressed2()
                        } else {
                            val imageUri = scannerHandler.getImageUri()
                            if (imageUri != null) {
                                ImageHelper.removeImage(requireContext(), imageUri)
                                onBackPressed2()
                            } else {
                                onBackPressed2()
                            }
                        }
                    }
                }

            // Request code 1 carries a picked image in data.data; a missing URI ends handling
            // silently, otherwise the image goes on to cropping.
            1 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val imageUri = data?.data ?: return
                        requestCropImage(imageUri)
                    }


                    Activity.RESULT_CANCELED -> {
                        if (!hasPhotoPending) {
                            onBackPressed2()
                        } else {
                            val imageUri = scannerHandler.getImageUri()
                            if (imageUri != null) {
                                ImageHelper.removeImage(requireContext(), imageUri)
                                onBackPressed2()
                            } else {
                                onBackPressed2()
                            }
                        }
                    }

                }
            }
        }
    }


    /**
     * A failing setPreviewDisplay is swallowed, but camera and preview are still unwrapped for
     * configuration, so both must be set by then.
     */
    private fun attachCameraPreview() {
        try {
            if (camera != null) {
                camera!!.setPreviewDisplay(surfaceHolder)
            }
        } catch (ignored: Throwable) {
            // ignore
        }

        scannerHandler.configureCameraAndStartPreview(camera!!, preview!!)
    }

    /**
     * Only in live camera mode after permission: the OCR engine is recreated and the camera
     * reopened on each resume.
     */
    override fun onResume() {
        if (!hasImage && cameraStarted) {
            timber.log.Timber.d("On resume open camera")
            initTess()
            openCamera()

        }
        super.onResume()
    }

    /**
     * stopScanning receives the current surface holder; the engine reference is dropped afterwards
     * so it is not ended twice.
     */
    override fun onPause() {
        if (!hasImage && cameraStarted) {
            timber.log.Timber.d("On pause open camera")
            scannerHandler.stopScanning(surfaceHolder)
            // stopScanning ends this engine, so initTess must not end it again on resume.
            tessApi = null
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            -1 -> {
                // ignored
            }

            // Code 0 is the request openCamera makes, so a grant loops back into openCamera.
            0 -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    Toast.makeText(
                        activity,
                        "You've denied permission",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

            }


            // Code 201 continues to cropping only if permission was granted and an image URI is
            // already stored.
            201 -> {

                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty()
                            && scannerHandler.getImageUri() != null
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {

                    CropImageHelper.selectToCropImage(
                        imageUri = scannerHandler.getImageUri()
                            ?: throw NullPointerException(),
                        context = requireContext(),
                        fragment = this@ScanPassportFragment,
                        hideBottomControls = true,
                        fixAspectRatio = false,
                        warningMessage = getLocalizedString("crop_photo_instruction")
                    )
                } else {
                    Toast.makeText(
                        activity,
                        "Cancelling, required permissions are not granted",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)

            }

            else -> // Add other 'when' lines to check for other
                // permissions this app might request.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    /**
     * Without permission it requests it with code 0 and returns. Otherwise a failing Camera.open
     * is swallowed and camera stays null.
     */
    fun openCamera() {
        if (!hasPermissions(activity, *cameraPermissions)) {
            ActivityCompat.requestPermissions(requireActivity(), cameraPermissions, 0)
        } else {
            scannerHandler.clearSurfaceFill(preview)

            cameraStarting = true


            try {
                camera = Camera.open()

                // The preview is attached 500 ms later only if a surface already exists; otherwise
                // surfaceChanged attaches it when the surface appears.
                if (surfaceHolder != null && !hasImage) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    val delay = 500
                    mainHandler.postDelayed({
                        if (camera != null) attachCameraPreview()
                    }, delay.toLong())
                }
            } catch (ignored: Exception) {
            }

        }
    }

    fun updateInstructionText() {
        if (binding != null) {
            if (binding!!.get()?.textView != null) {
                binding!!.get()?.textView!!.text = getLocalizedString("scan_pp_instruction")
            }
        }
    }


    /**
     * A guarded double tap is ignored, yet true is returned either way so the press always counts
     * as handled. Leaving releases the camera and turns saving back on.
     */
    override fun onBackPressed2(): Boolean {
        if (scannerHandler.isNotDoubleClick()) {
            releaseCamera()
            SingletonItem.shouldSaveApplication = true
            navigationController.popTop()
        }
        return true
    }


    /**
     * A null camera or any failure reading its parameters counts as no support for
     * continuous-picture focus.
     */
    private fun supportsContinuousFocus(camera: Camera?): Boolean {
        if (camera != null) {
            try {
                val parameters = camera.parameters
                if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    return true
                }
            } catch (e: Exception) {
                return false
            }

        }
        return false
    }

}
