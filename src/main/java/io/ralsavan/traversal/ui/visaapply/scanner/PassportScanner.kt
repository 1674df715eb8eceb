/*
 * Runs live passport scanning on the back camera. configureCameraAndStartPreview picks a preview
 * size and rotation, marks a thin horizontal strip as the area of interest, and registers
 * previewCallback. previewCallback turns each frame into an upright, cropped, optimized bitmap,
 * reads it with Tesseract and parses two text lines. processPassportLines accepts a reading only
 * when two consecutive frames give the same key, then handlePassportResult stops scanning and
 * either opens the passport detail or fills the form pods. setScannerFragment and setTessApi must
 * be called before the preview starts, because the frame path and the camera calls dereference
 * both with no null check.
 */
package io.ralsavan.traversal.ui.visaapply.scanner

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.googlecode.tesseract.android.TessBaseAPI

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.model.CameraStatus
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.ScanPassportModel
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.apirequest.FindVisaRequest
import io.ralsavan.traversal.model.eventbus.GetVisaStatus
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.apply_visa.OptimizeScannerHelper
import io.ralsavan.traversal.util.common.SingletonItem

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

import kotlin.math.abs

/**
 * Drives the camera and OCR for one ScanPassportFragment. The navigator must be non-null: init
 * dereferences it with !! and throws otherwise.
 */
class PassportScanner(navigator: FragmentNavigator?) : VisaApplyValidator() {

    companion object {
        private val tag = "ScannerHandler"
        /**
         * When true, each optimized bitmap and its recognized text are shown on screen, and the
         * bitmap is not recycled so the ImageView can keep drawing it.
         */
        var debugEnabled = false
    }

    init {
        navigationController = navigator!!
    }

    /**
     * Set while a frame is being processed so that overlapping preview frames are dropped. Every
     * exit path of onPreviewFrame resets it, including the catch.
     */
    private var busy: Boolean = false
    private var scannerFragment: ScanPassportFragment? = null
    private var tessApi: TessBaseAPI? = null
    private var imageUri: Uri? = null
    private var displayRotation = 0
    private var previewSize: Camera.Size? = null
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0
    /**
     * Flips between 0 and 1 after each frame that yields more than 30 characters of text.
     */
    private var scanPhase = 0
    /**
     * Slot 0 holds fullName + dateOfExpiration from the previous parsed frame.
     * processPassportLines compares against it to require two matching frames in a row.
     */
    private val lastPassportKeys: Array<String?> = arrayOfNulls(3)
    /**
     * Runs once per camera frame. The flow is NV21 to ARGB, rotate, crop, optimize, OCR, then
     * parse, and the busy flag skips frames while one is in flight.
     */
    private val previewCallback = object : Camera.PreviewCallback {

        override fun onPreviewFrame(data: ByteArray, camera: Camera) {
            if (busy) {
                return
            }
            try {
                busy = true
                // Sized from previewSize, which configureCameraAndStartPreview must already have
                // set, or the !! throws and the catch marks the preview NOTREADY.
                val result = Bitmap.createBitmap(previewSize!!.width, previewSize!!.height,
                        Bitmap.Config.ARGB_8888)
                val allocation = OptimizeScannerHelper.renderScriptNV21ToRGBA888(
                        scannerFragment!!.requireContext(),
                        previewSize!!.width,
                        previewSize!!.height,
                        data
                )
                allocation.copyTo(result)
                allocation.destroy()

                val matrix = Matrix()
                // Rotating by the same angle given to setDisplayOrientation makes the bitmap match
                // what the user sees, so the crop lines up with the on-screen strip.
                matrix.postRotate(displayRotation.toFloat())

                val realResult = Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, false)
                // Uses the same 0, 48 and 47 values that configureCameraAndStartPreview uses to
                // place the area of interest.
                val scaleCropResult = ImageHelper.cropPassport(realResult, 0, 48, 47)
                realResult.recycle()

                val optResult = OptimizeScannerHelper.OptimizePictureForRegconize(scaleCropResult,
                        0,
                        arrayListOf(0.29f))

                if (debugEnabled) {
                    if (optResult == null || optResult.isRecycled) {
                    } else {
                        val scanInstruction = scannerFragment!!.requireActivity()
                                .findViewById<ImageView>(R.id.scanInstruction)
                        // Clear the current image first so the new bitmap gets drawn
                        scanInstruction.setImageResource(0)
                        scanInstruction.setImageBitmap(optResult)
                    }
                }

                if (optResult != null) {
                    val scannedText = OptimizeScannerHelper.extractText(optResult, tessApi)

                    if (debugEnabled) {
                        if (scannedText != null) {
                            val txtTextResult = scannerFragment!!.requireActivity()
                                    .findViewById<TextView>(R.id.txtTextResult)
                            txtTextResult.text = scannedText
                        }
                    }

                    // In debug mode the bitmap stays alive because the scanInstruction ImageView
                    // is still displaying it.
                    if (!debugEnabled) optResult.recycle()

                    // Text of 30 characters or fewer is treated as no passport in view, and the
                    // frame colors the preview NOTREADY instead of trying to parse it.
                    if (scannedText != null && scannedText.length > 30) {
                        Log.d(tag, "String length: ${scannedText.length}")

                        val passportLines = OptimizeScannerHelper.parseTwoLine(scannedText)

                        if (passportLines != null) {
                            // STABLE means two lines were parsed from this frame. VERIFIED is only
                            // set later, once two frames agree and the passport validates.
                            scannerFragment!!.preview!!.setColor(CameraStatus.STABLE)
                            processPassportLines(passportLines, scannerFragment!!.preview!!,
                                    scannerFragment!!.surfaceHolder)
                        }
                        // busy is cleared only after processPassportLines returns, so no new frame
                        // is handled while a result is being dispatched.
                        busy = false
                        scanPhase = if (scanPhase == 0) 1 else 0

                    } else {
                        busy = false
                        scannerFragment!!.preview!!.setColor(CameraStatus.NOTREADY)
                    }
                } else {
                    busy = false
                }
            } catch (e: Exception) {
                // Any failure in conversion, OCR or parsing releases the busy flag so the next
                // frame is processed.
                busy = false
                scannerFragment!!.preview!!.setColor(CameraStatus.NOTREADY)
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the clockwise angle to pass to setDisplayOrientation, computed as (sensor
     * orientation − display rotation + 360) % 360 for the first back camera. For example, a sensor
     * at 90 gives 90 with the display at ROTATION_0 and 0 with it at ROTATION_90. It returns -1
     * when no back-facing camera exists.
     */
    private fun computeCameraOrientation(): Int {
        var degree = 0
        val rotation = scannerFragment!!.requireActivity().windowManager!!.defaultDisplay.rotation
        when (rotation) {
            Surface.ROTATION_0 -> degree = 0
            Surface.ROTATION_90 -> degree = 90
            Surface.ROTATION_180 -> degree = 180
            Surface.ROTATION_270 -> degree = 270
        }

        val numCameras = Camera.getNumberOfCameras()

        for (i in 0 until numCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                //the back-facing camera
                return (info.orientation - degree + 360) % 360
            }
        }

        return -1
    }

    /**
     * The target ratio is h/w of the portrait container, compared with width/height of the
     * landscape sensor size; sizes more than 0.2 off are skipped. Among the rest, only sizes
     * larger than 700×600 count, and the one whose height is closest to h wins. For a 1080×1920
     * container (target 1.78), 1920×1080 (diff 840) beats 1280×720 (diff 1200). When nothing
     * qualifies, the first supported size is returned.
     */
    private fun chooseBestPreviewSize(sizes: List<Camera.Size>?, w: Int, h: Int): Camera.Size? {
        val aspTol = 0.2
        val targetRatio = h.toDouble() / w

        if (sizes == null)
            return null

        var optimalSize: Camera.Size? = null
        var minDiff = java.lang.Double.MAX_VALUE

        for (size in sizes) {
            val ratio = size.width.toDouble() / size.height
            if (abs(ratio - targetRatio) > aspTol)
                continue
            if (abs((size.height - h).toDouble()) < minDiff && size.height > 600 && size.width > 700) {
                optimalSize = size
                minDiff = abs(size.height - h).toDouble()
            }
        }

        if (optimalSize == null)
            optimalSize = sizes[0]

        return optimalSize
    }

    fun stopScanning(holder: SurfaceHolder?) {
        // Tesseract and the camera are released on a background thread. Keep-screen-on is cleared
        // afterwards on the UI thread. Frame delivery is stopped first, so no frame uses them
        // while they are released.
        scannerFragment?.getCamera()?.setPreviewCallback(null)
        // The background task captures scannerFragment and tessApi by property, so they must still
        // be set when it runs.
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                Log.d(tag, "doInBackground: stop")
                if (tessApi != null) {
                    tessApi!!.end()
                    // After this, getTessApi returns null, and a new engine has to be supplied
                    // through setTessApi before scanning resumes.
                    tessApi = null
                }
                scannerFragment!!.releaseCamera()
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                holder?.setKeepScreenOn(false)
            }
        }.execute()
    }

    /**
     * Re-applies the focus and metering area from the area of interest, then triggers a single
     * autofocus pass. It does nothing without an open camera, and any camera error is swallowed.
     */
    fun startAutoFocus(callback: Camera.AutoFocusCallback?, surface: CameraPreview) {
        if (scannerFragment!!.getCamera() != null) {
            try {
                setCameraFocusMode(Camera.Parameters.FOCUS_MODE_AUTO, surface, scannerFragment!!.getCamera()!!)
                scannerFragment!!.getCamera()!!.autoFocus(callback)
            } catch (e: Exception) {
                // Ignore, best effort.
            }

        }
    }

    fun clearSurfaceFill(c: CameraPreview?) {
        c?.fillBackground = false
    }

    /**
     * Order matters here. The preview stops first, then the rotation and the preview size are
     * computed, and the frame callback is registered before startPreview so the first frames are
     * handled. Focus areas are applied last because they need previewSize and the area of interest
     * set here.
     */
    fun configureCameraAndStartPreview(camera: Camera, surface: CameraPreview) {
        scannerFragment!!.stopPreview()
        displayRotation = computeCameraOrientation()
        camera.setDisplayOrientation(displayRotation)

        //make sure aspect ratio of camera preview is as close as possible to aspect ratio of preview element
        //assume portrait mode
        val parameters = camera.parameters
        val cameraContainer = scannerFragment!!.requireActivity()
                .findViewById<FrameLayout>(R.id.camera)
        // Reads the laid-out size of the camera container, so this must run after layout. An
        // unmeasured view gives 0×0.
        previewWidth = cameraContainer.width
        previewHeight = cameraContainer.height

        previewSize = null
        // previewSize stays null only if the camera reports no supported sizes, in which case the
        // !! below throws.
        previewSize = chooseBestPreviewSize(parameters.supportedPreviewSizes, previewWidth, previewHeight)
        val lRot = displayRotation

        parameters.setPreviewSize(previewSize!!.width, previewSize!!.height)

        parameters.zoom = 0
        parameters.previewFormat = ImageFormat.NV21
        parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO

        // If the camera rejects these parameters, the error is logged, the previous settings stay
        // active and the preview size in use is read back from the camera.
        try {
            camera.parameters = parameters
        } catch (e: Exception) {
            Log.d(tag, "configureCameraAndStartPreview: $e")
            // Reading back keeps previewSize consistent with the real frame dimensions that
            // onPreviewFrame uses for the bitmap.
            previewSize = camera.parameters.previewSize
        }

        clearSurfaceFill(surface)

        // Preview dimensions as seen on screen after rotation
        val width = when (lRot) {
            // Swaps the sensor dimensions for portrait rotations. A 1920×1080 preview at 90° gives
            // width 1080 and height 1920.
            0, 180 -> previewSize!!.width
            90, 270 -> previewSize!!.height
            else -> 0
        }
        val height = when (lRot) {
            0, 180 -> previewSize!!.height
            90, 270 -> previewSize!!.width
            else -> 0
        }

        surface.adjustWidth(surface.width, width)
        surface.adjustHeight(surface.height, height)

        // The strip runs from 48% of the height down to 47% above the bottom, across the full
        // width. With height 1920 that is top 921 and bottom 1920 − 902 = 1018, roughly 97 px
        // tall.
        val startPosX = width * 0 / 100
        val startPosY = height * 48 / 100
        val endPosY = height * 47 / 100

        surface.setAreaOfInterest(Rect(startPosX, startPosY, width - startPosX, height - endPosY))

        camera.setPreviewCallback(previewCallback)
        scannerFragment!!.preview!!.setColor(CameraStatus.READY)
        camera.startPreview()
        // setCameraFocusMode is applied here and again inside startAutoFocus on the next line.
        setCameraFocusMode(Camera.Parameters.FOCUS_MODE_AUTO, surface, scannerFragment!!.getCamera()!!)
        startAutoFocus(scannerFragment!!.postFocusCallback, surface)
        scannerFragment!!.setPreviewing(true)
    }

    fun getPreviewSize() = previewSize

    fun getImageUri() = imageUri

    fun getTessApi() = tessApi

    fun getDisplayRotation() = displayRotation

    fun getScannerFragment() = scannerFragment

    /**
     * stopScanning always runs first, so frame delivery ends before any navigation or dialog. When
     * fromProfile is true the scan opens the passport detail. Otherwise the scanned fields are
     * written into the form pods and the callback is invoked, unless the nationality check below
     * stops it.
     */
    fun handlePassportResult(
        holder: SurfaceHolder?,
        fromProfile: Boolean,
        result: ScanPassportModel,
        context: Context,
        callback: ResultCallback<ScanPassportModel>?,
        firstLaunch: Boolean
    ) {
        stopScanning(holder)
        SingletonItem.shouldSaveApplication = true
        if (fromProfile) {
            navigationController.openPassportDetail(false, Passport().parseFromModel(result), true, firstLaunch)
        } else {
            setCategory(CategoryList.passport.name)
            val pods = getPodWithOptionChoice(scannerFragment?.pods, true, false, false)
            if (!pods.isNullOrEmpty()) {
                // nationalities is also reused at the end of this block to store the scanned
                // country code.
                val nationalities = pods.find { it.id in SpecialIDPods.nationality }
                if (nationalities != null) {
                    val countries = scannerFragment?.supportedNationalities ?: getApplicationRequest()?.visaInfo?.visaProductDetails?.nationalitiesCode
                    // The allowed list comes from supportedNationalities when present, otherwise from the
                    // application's nationality codes. A scanned country missing from it shows a
                    // dialog and returns without calling the callback. A null country throws at
                    // the !!.
                    if (countries != null && result.country!!.isoAlpha3 !in countries) {
                        // With a fragment-supplied list, the dialog only offers a rescan. With the
                        // application's list, it also offers a second button that starts a new
                        // visa search.
                        if (scannerFragment?.supportedNationalities != null) {
                            DialogHelper.displayConfirmDialog(
                                context,
                                TraversalApp.localizedString("passport_info_warning"),
                                TraversalApp.localizedString("ets_nationality_not_support"),
                                TraversalApp.localizedString("scan_another_passport"),
                                DialogInterface.OnClickListener { dialog, which -> navigationController.rescanPassport()
                                })
                        } else {
                            DialogHelper.displayConfirmDialog(
                                context,
                                TraversalApp.localizedString("passport_info_warning"),
                                TraversalApp.localizedString("nationality_not_support"),
                                TraversalApp.localizedString("scan_another_passport"),
                                TraversalApp.localizedString("new_text"),
                                DialogInterface.OnClickListener { dialog, which -> navigationController.rescanPassport()
                                },
                                DialogInterface.OnClickListener { dialog, which ->
                                    val destinationPod =
                                        pods.firstOrNull { it.id == SpecialIDPods.destination }
                                    val entryDatePod =
                                        pods.firstOrNull { it.id == SpecialIDPods.entryDate }
                                    val exitDatePod =
                                        pods.firstOrNull { it.id == SpecialIDPods.exitDate }

                                    // The new search turns off saving, posts GetVisaStatus, then
                                    // calls findVisa with the scanned alpha-3 code in the first
                                    // and third positions and the destination from its pod. Both
                                    // dates are normalized and converted from DATE_TIME_FORMAT_7
                                    // to DATE_FORMAT_17, and a missing date pod passes an empty
                                    // string.
                                    SingletonItem.shouldSaveApplication = false
                                    EventBus.getDefault().post(
                                        GetVisaStatus()
                                    )
                                    navigationController.findVisa(
                                        FindVisaRequest(
                                            result.country?.isoAlpha3,
                                            destinationPod?.value as String?,
                                            result.country?.isoAlpha3,
                                            DateTimeHelper.convertToDateFormat(
                                                DateTimeHelper.DATE_TIME_FORMAT_7,
                                                DateTimeHelper.normalizeUtcDateTimeString(
                                                    (entryDatePod?.value as String?)
                                                        ?: ""),
                                                DateTimeHelper.DATE_FORMAT_17
                                            ),
                                            DateTimeHelper.convertToDateFormat(
                                                DateTimeHelper.DATE_TIME_FORMAT_7,
                                                DateTimeHelper.normalizeUtcDateTimeString(
                                                    (exitDatePod?.value
                                                        ?: null) as String?
                                                        ?: ""),
                                                DateTimeHelper.DATE_FORMAT_17
                                            ),
                                            null
                                        )
                                    )
                                })
                        }
                        // Returning here skips filling the pods and the callback, so the caller
                        // gets no result for an unsupported nationality.
                        return
                    }
                }
                // Each pod is looked up by its id set and written only if present. Null birth and
                // expiry dates are stored as empty strings.
                val id = pods.find { it.id in SpecialIDPods.passportNumber }
                val surname = pods.find { it.id in SpecialIDPods.passportSurname }
                val dob = pods.find { it.id in SpecialIDPods.passportDateOfBirth }
                val gender = pods.find { it.id in SpecialIDPods.passportGender }
                val doe = pods.find { it.id in SpecialIDPods.passportExp }
                surname?.value = result.surname
                dob?.value = result.dateOfBirth ?: ""
                gender?.value = result.gender
                id?.value = result.passportNumber
                doe?.value = result.dateOfExpiration ?: ""
                nationalities?.value = result.country?.isoAlpha3
            }
            // Reached whenever the nationality check passes, including when pods is null or empty
            // and nothing was filled.
            callback?.onResult(result)
        }
    }

    /**
     * Requires the key fullName + dateOfExpiration to match the previous frame's key before it
     * parses fully, validates and dispatches. A single misread frame therefore only replaces the
     * stored key, and acceptance waits for the next frame that agrees with it.
     */
    fun processPassportLines(lines: Array<String?>?, surface: CameraPreview, holder: SurfaceHolder?) {
        if (lines == null) return
        try {
            // A null result throws at the !! below, and the catch colors the preview NOTREADY.
            var passport = OptimizeScannerHelper.processPassport(lines, false)
            var compareResult = false

            // A passport is accepted only when two consecutive frames read the same name and expiry
            if (passport!!.fullName + passport.dateOfExpiration == lastPassportKeys[0]) {
                compareResult = true
            }

            if (compareResult) {
                passport.parseFromLine()
                // If checkValid returns null, the key update below throws at its !!. The catch
                // marks NOTREADY, and the stored key keeps its previous value.
                passport = passport.checkValid()
                if (passport != null) {
                    surface.setColor(CameraStatus.VERIFIED)
                    handlePassportResult(holder, scannerFragment!!.fromProfile!!, passport,
                            scannerFragment!!.requireContext(), scannerFragment!!.scanResult,
                            scannerFragment?.isFirstLaunch() ?: false)
                }
            }

            // The key is stored after the comparison, so the next frame is compared against this
            // one.
            lastPassportKeys[0] = passport!!.fullName + passport.dateOfExpiration
        } catch (e: Exception) {
            Log.d(tag, "processPassport: $e")
            scannerFragment!!.preview!!.setColor(CameraStatus.NOTREADY)
        }

    }

    fun openImageSelector() {
        // Turns off saving before leaving for the picker, which mirrors the true that
        // handlePassportResult sets after a scan.
        SingletonItem.shouldSaveApplication = false
        scannerFragment?.let { ImageHelper.createSelectImage(it) }
    }

    /**
     * Converts the on-screen area of interest into the camera's −1000..1000 focus space, rotating
     * it back by displayRotation. At 90° with a 1920×1080 preview (h 1920, w 1080), the strip (0,
     * 921, 1080, 1018) maps to Rect(−41, −1000, 60, 1000). A rotation outside 0, 90, 180 and 270
     * throws, and like any other error here it is only logged, leaving the parameters unchanged.
     */
    fun setCameraFocusMode(focusMode: String, surface: CameraPreview, camera: Camera) {
        try {
            val roi = surface.areaOfInterest
            val lRot = displayRotation

            val h = when (lRot) {
                0, 180 -> previewSize!!.height
                90, 270 -> previewSize!!.width
                else -> 0
            }
            val w = when (lRot) {
                0, 180 -> previewSize!!.width
                90, 270 -> previewSize!!.height
                else -> 0
            }

            val cRect: Rect
            val coeff = 1000

            // Any running autofocus is cancelled before the areas change, so the new areas apply
            // to the next autoFocus call.
            camera.cancelAutoFocus()

            val parameters = camera.parameters

            val list: ArrayList<Camera.Area> = ArrayList()

            // Map the area of interest onto the camera's -1000..1000 coordinate space
            when (displayRotation) {
                0 -> cRect = Rect((roi.left * 2 * coeff / w) - coeff,
                        (roi.top * 2 * coeff / h) - coeff,
                        (roi.right * 2 * coeff / w) - coeff,
                        (roi.bottom * 2 * coeff / h) - coeff
                )
                90 -> cRect = Rect((roi.top * 2 * coeff / h) - coeff,
                        coeff - (roi.right * 2 * coeff / w),
                        (roi.bottom * 2 * coeff / h) - coeff,
                        coeff - (roi.left * 2 * coeff / w)
                )
                180 -> cRect = Rect(coeff - (roi.right * 2 * coeff / w),
                        coeff - (roi.bottom * 2 * coeff / h),
                        coeff - (roi.left * 2 * coeff / w),
                        (coeff - (roi.top * 2 * coeff / h))
                )
                270 -> cRect = Rect(coeff - (roi.bottom * 2 * coeff / h),
                        (roi.left * 2 * coeff / w) - coeff,
                        coeff - (roi.top * 2 * coeff / h),
                        (roi.right * 2 * coeff / w) - coeff
                )
                else -> throw IllegalArgumentException()
            }
            // The weight 800 falls within the 1..1000 range that Camera.Area accepts.
            list.add(Camera.Area(cRect, 800))
            // A device that reports zero supported areas keeps its defaults, and only the focus
            // mode is changed.
            if (parameters.maxNumFocusAreas >= list.size) {
                parameters.focusAreas = list
            }
            if (parameters.maxNumMeteringAreas >= list.size) {
                parameters.meteringAreas = list
            }
            parameters.focusMode = focusMode
            camera.parameters = parameters
        } catch (e: Exception) {
            Log.d(tag, "setCameraFocusMode: $e")
        }
    }

    fun setImageUri(uri: Uri?) {
        imageUri = uri
    }

    fun setTessApi(api: TessBaseAPI?) {
        tessApi = api
    }

    /**
     * Must be set before configureCameraAndStartPreview and before frames arrive, because most
     * methods here dereference it with !!.
     */
    fun setScannerFragment(fragment: ScanPassportFragment?) {
        scannerFragment = fragment
    }
}
