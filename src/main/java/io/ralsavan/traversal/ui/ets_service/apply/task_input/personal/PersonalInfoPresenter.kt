/*
 * Drives a personal-information form step for a PersonalInfoFragment: it handles clicks, validates
 * the form's pods, and fills pods from saved profile records or from a scanned ID barcode. The
 * Done button goes through proceedToReview, which either pops the screen or validates, posts the
 * new state on EventBus and pops. The Scan button offers a PDF_417 camera scan or an image picker.
 * Decoded barcode text becomes a key map, is copied into matching pods, and then onValueChanged
 * rebuilds the per-subcategory adapter. The fragment and binding fields must be assigned before
 * any handler runs, and subcategory selection is shared state on the base class.
 */
package io.ralsavan.traversal.ui.ets_service.apply.task_input.personal

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.zxing.integration.android.IntentIntegrator
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.PaymentBinding
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.ETSKeys
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.EyeColor
import io.ralsavan.traversal.model.HairColor
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TravelerToPodsKeyMapping
import io.ralsavan.traversal.model.eventbus.ReloadState
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import io.ralsavan.traversal.util.qr.ScanQRUtils
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.EventBus

/**
 * The navigator passed in is stored as navigationController in init, so every navigation call
 * below goes through it.
 */
class PersonalInfoPresenter(nav: FragmentNavigator) : ExtraServiceFragment() {
    /**
     * Must be assigned before any click, scan or fill method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: PersonalInfoFragment
    /**
     * Read only by onUpdated, to enable or disable payButton.
     */
    lateinit var binding: AutoClearedValue<PaymentBinding>

    init {
        InputValidator()
        navigationController = nav

    }

    override fun onSingleClick(v: View) {
        val context = v.context
        when (v.id) {
            // Both guards must pass: a rapid second tap is ignored, and so is a tap while another
            // fragment sits above this one. Loading is shown before validation starts.
            R.id.btnDone -> if (isNotDoubleClick() && navigationController.isTopFragment(fragment)) {
                fragment.setLoading(true)
                proceedToReview(v.context)
            }

            R.id.btnScan -> {
                // The chosen index maps to the order of getScanOptions: 0 starts the scanner, 1
                // opens the picker, and 2 (cancel) matches no branch and only dismisses the
                // dialog.
                DialogHelper.displaySelectDialog(context, TraversalApp.localizedString("select_option"), getScanOptions(),
                    DialogInterface.OnClickListener { di, index ->
                        when (index) {
                            0 -> startQrScanner(context)

                            1 -> openImagePicker()
                        }
                        di.dismiss()
                    })
            }
        }
    }

    /**
     * The order of these entries is what the index checks in onSingleClick rely on, so reordering
     * them changes which action each option runs.
     */
    fun getScanOptions(): Array<String> {
        return arrayOf(
            TraversalApp.localizedString("scan_id"),
            TraversalApp.localizedString("upload_photo_of_id"),
            TraversalApp.localizedString("cancel")
        )
    }

    fun startQrScanner(context: Context) {
        IntentIntegrator.forSupportFragment(fragment).apply {
            setRequestCode(Constants.QR_REQUEST_CODE)
            setCaptureActivity(CustomZxingScannerActivity::class.java)
            // Restricting decoding to PDF_417 keeps other barcode types from being returned. The
            // request code lets the fragment's result handling recognise this scan.
            setDesiredBarcodeFormats("PDF_417")
            setPrompt("")
            setCameraId(0)
            setBeepEnabled(false)
            setOrientationLocked(false)
        }.initiateScan()
    }

    fun showTravelerNotExistDialog(
        context: Context
    ) {
        DialogHelper.displayConfirmDialog(
            context,
            TraversalApp.localizedString("traveler_not_exist"),
            TraversalApp.localizedString("ok"),
            DialogInterface.OnClickListener { _, _ ->
                VisaApplyStore.instance.packageConfigRequest?.travelerIds?.remove(taskInfo?.id.toString())
            })
    }

    fun proceedToReview(context: Context) {
        // When the passport state is false, the screen is popped with no validation and no event
        // posted.
        if (!fragment.getPassportState())
            navigationController.popTop()
        else
            validateAndContinue(context)
    }

    fun openProfileEditor(v: View, item: List<Pods>) {
        // The traveler id is stored globally before navigating to an editor.
        SingletonItem.profileId = fragment.travelerId
        // profile is "<type>:<field>" optionally followed by ":<profileId>"
        val profile = item.find { it.profile != null }?.profile
        val splits = profile?.split(":")
        // "address:street:42" splits into three parts and gives profileId "42". "address:street"
        // gives null.
        val profileId = if (splits?.size == 3) splits[2] else null
        // Only the first segment picks the editor. A profile of any other type, or no profile at
        // all, does nothing.
        when (profile?.split(":")?.get(0)) {
            TravelerToPodsKeyMapping.ADDRESS -> {
                navigationController.showTravelerAddress(
                    true,
                    object : ResultCallback<MailingAddress> {
                        // A null result keeps the editor open and shows the traveler-missing
                        // dialog. Otherwise the pods are filled and the editor is popped.
                        override fun onResult(address: MailingAddress?) {
                            if (address == null)
                                showTravelerNotExistDialog(v.context)
                            else {
                                fillPodsFromObject(item, address)
                                navigationController.popTop()
                            }
                        }
                    },
                    profileId
                )
            }
            TravelerToPodsKeyMapping.CONTACT -> {
                navigationController.showEmergencyContact(
                    true,
                    object : ResultCallback<EmergencyContact> {
                        // Handled the same way as the address case; the parameter holds an
                        // EmergencyContact despite its name.
                        override fun onResult(address: EmergencyContact?) {
                            if (address == null)
                                showTravelerNotExistDialog(v.context)
                            else {
                                fillPodsFromObject(item, address)
                                navigationController.popTop()
                            }
                        }
                    },
                    profileId
                )
            }
        }
    }

    fun openImagePicker() {
        // Cleared before the picker opens, so code reading this flag sees that the application
        // should not be saved meanwhile.
        SingletonItem.shouldSaveApplication = false
        ImageHelper.createSelectImage(fragment)
    }

    fun notifyStateChanged() {
        val oldValue = fragment.taskInfoString
        val event = EventBus.getDefault()
        // The stored taskInfoString snapshot is compared with the current serialized taskInfo. The
        // updated taskInfo is posted only if it changed and the passport state is true. Otherwise
        // a ReloadState is posted. The screen is popped in both cases.
        if (oldValue != StringHelper.exposeModelToString(fragment.taskInfo) && fragment.getPassportState()) {
            event.post(
                fragment.taskInfo
            )
        } else {
            event.post(
                ReloadState()
            )
        }
        navigationController.popTop()
    }

    fun notifyChanged() {
        notifyStateChanged()
    }

    fun validateAndContinue(context: Context) {
        // Clearing the subcategory first makes getPodWithOptionChoice return the base items rather
        // than one subcategory's items.
        setSubCategory(null)
        val items = getPodWithOptionChoice()
        val result = validate(true, items, true)

        if (category2 != CategoryList.support_document.name)
            onValueChanged()
        // Only result 3 counts as success. Results 1 and 2 ask for missing info, and any other
        // value asks the user to fix the fields marked red.
        if (result == 3)
            notifyStateChanged()
        else
            DialogHelper.displaySimpleMessage(
                context,
                when (result) {
                    2, 1 -> TraversalApp.localizedString("enter_missing_info")
                    else -> TraversalApp.localizedString("correct_info_red")
                }
            )
    }

    override fun onUpdated() {
        val items = getPodWithOptionChoice()
        // The button is enabled only when every non-optional item has a non-empty valueDisplay.
        // With no required items, all() on an empty list is true, so the button is enabled.
        binding.get().payButton.isEnabled =
            items.filter { !it.optional }.all { !it.valueDisplay.isNullOrEmpty() }
    }

    override fun onValueChanged() {
        setSubCategory(null)
        val items = getPodWithOptionChoice()
        val subCategories = VisaHelper.getSubCategory(items)

        val newItems = mutableListOf<List<Pods>>()
        // setSubCategory changes what getPodWithOptionChoice returns, so each pass collects one
        // subcategory's items. After the loop, the last subcategory stays selected.
        subCategories.forEach {
            setSubCategory(it)
            newItems.add(
                getPodWithOptionChoice()
            )
        }
        // The adapter gets one item list per subcategory, in the order VisaHelper returned them.
        fragment.additionalInfoAdapter?.get()?.setItems(newItems)
    }

    fun fillPodsFromObject(item: List<Pods>, mObject: Any) {
        item.forEach { pods ->
            val fieldName = pods.profile?.split(":")?.get(1) ?: ""
            val value = CommonHelper.getFieldValueBaseOnSerializedName(
                mObject, fieldName
            )
            value?.let {

                // A value outside a pod's option list clears the pod. When options is null, the
                // comparison is not false, so the value is kept.
                if (pods.options?.contains(value as String) == false) {
                    pods.value = null
                } else {
                    pods.value = value
                }
                // The display text and error are reset so the new value is rendered and checked
                // again.
                pods.valueDisplay = null
                pods.error = null
            }
        }
        onValueChanged()
    }

    fun fillPodsFromScanResult(
        result: HashMap<String, String>
    ) {
        val items = getPodWithOptionChoice()
        if (result.containsKey(ScanQRUtils.getHeight())) {
            val height = result[ScanQRUtils.getHeight()]!!
            try {
            // The number before the first space is total inches. For example, "70 in" gives 70 /
            // 12 = 5 feet and 70 % 12 = 10 inches.
            if (height.lowercase().contains("in")) {
                val feet = height
                    .substring(0, height.indexOf(" "))
                    .toInt() / 12
                val inch = height
                    .substring(0, height.indexOf(" "))
                    .toInt() % 12
                items.find { it.id == ETSKeys.HEIGHT_IN }?.value =
                    "$feet${Constants.FEET_IN_WORD}$inch${Constants.INCH_IN_WORD}"
                items.find { it.id == ETSKeys.HEIGHT_IN }?.valueDisplay =
                    "$feet${Constants.FEET_IN_WORD}$inch${Constants.INCH_IN_WORD}"
            } else if (height.lowercase().contains("cm")) {
                // Centimetres are converted and rounded to whole inches. For example, "180 cm"
                // gives 180 / 2.54 ≈ 70.87, which rounds to 71, so 5 feet 11 inches.
                val totalInchString = height.substring(0, height.indexOf(" "))
                val totalInch = totalInchString.toInt() / 2.54
                val totalInchInt = BigDecimal(totalInch).setScale(0, RoundingMode.HALF_UP).intValueExact()
                val feet = totalInchInt / 12
                val inch = totalInchInt % 12
                items.find { it.id == ETSKeys.HEIGHT_IN }?.value =
                    "$feet${Constants.FEET_IN_WORD}$inch${Constants.INCH_IN_WORD}"
                items.find { it.id == ETSKeys.HEIGHT_IN }?.valueDisplay =
                    "$feet${Constants.FEET_IN_WORD}$inch${Constants.INCH_IN_WORD}"
            }
            } catch (ex: Exception) {
                // Reached when there is no space or the leading text is not a number; the height
                // pod is left unchanged.
                timber.log.Timber.d("Height not parsed : $height")
            }
        }
        if (result.containsKey(ScanQRUtils.getHair_Color())) {
            val hairColor = result[ScanQRUtils.getHair_Color()]!!
            try {
                val item = items.find { it.id == ETSKeys.HAIR_COLOR }

                // valueOf throws for a name that is not in the enum. The catch below then logs the
                // value and leaves the pod unchanged.
                HairColor.valueOf(hairColor)?.let {
                    item?.value = it.value

                    item?.valueDisplay = null
                }
            } catch (ex: Exception) {
                timber.log.Timber.d("Color not in list : $hairColor")
            }
        }
        if (result.containsKey(ScanQRUtils.getEye_Color())) {
            val eyeColor = result[ScanQRUtils.getEye_Color()]!!
            try {
                val item = items.find { it.id == ETSKeys.EYE_COLOR }

                // Handled like hair colour: an unknown code leaves the eye colour pod as it was.
                EyeColor.valueOf(eyeColor)?.let {
                    item?.value = it.value
                    item?.valueDisplay = null
                }
            } catch (ex: Exception) {
                timber.log.Timber.d("Color not in list : $eyeColor")
            }
        }
        if (result.containsKey(ScanQRUtils.getStreet_Address_1())) {
            val address = result[ScanQRUtils.getStreet_Address_1()]!!
            items.find { it.id == ETSKeys.PERSONAL_HA_ADDRESS }?.let {
                it.value = address
                it.valueDisplay = null
            }

        }
        if (result.containsKey(ScanQRUtils.getCountry_Identification())) {
            val country = result[ScanQRUtils.getCountry_Identification()]!!
            items.find { it.id == ETSKeys.PERSONAL_HA_COUNTRY }?.run {
                value = country
                valueDisplay = null
            }
            // The postal code is filled only when a country was also scanned.
            if (result.containsKey(ScanQRUtils.getPostal_Code())) {
                val postalCode = result[ScanQRUtils.getPostal_Code()]!!
                items.find { it.id == ETSKeys.PERSONAL_HA_ZIP_CODE }?.let {
                    it.value =
                        if (country == "USA") postalCode.substring(0, 5) else postalCode
                    it.valueDisplay = null
                }
            }
        }
        if (result.containsKey(ScanQRUtils.getCity())) {
            val city = result[ScanQRUtils.getCity()]!!
            items.find { it.id == ETSKeys.PERSONAL_HA_CITY }?.let {
                it.value = city
                it.valueDisplay = null
            }
        }
        if (result.containsKey(ScanQRUtils.getJurisdction_Code())) {
            val stateCode = result[ScanQRUtils.getJurisdction_Code()]!!
            getPodWithOptionChoice().find {
                it.id == ETSKeys.PERSONAL_HA_STATE
            }?.let {
                it.value = stateCode
                it.valueDisplay = null
            }
        }
        // Rebuilds the subcategory lists so they reflect the filled values.
        onValueChanged()
    }

    fun handleScannedImage(image: Bitmap) {
        processLicenseData(ScanQRUtils.scanQRImage(image))
    }

    fun processLicenseData(
        scannedData: String?
    ) {
        // A null or blank decode shows the scan error dialog and fills nothing.
        if (scannedData.isNullOrBlank()) {
            DialogHelper.displaySimpleMessage(
                fragment.requireContext(),
                TraversalApp.localizedString("driver_license_scan_error_title"),
                TraversalApp.localizedString("driver_license_scan_error_content")
            )
        } else {
            fillPodsFromScanResult(
                ScanQRUtils.getUSCitizenInfo(
                    scannedData
                )
            )
            // Only the first successful scan marks the config as scanned, posts it after 200 ms on
            // the main thread, and refreshes the scan button. Later scans, or a null config, skip
            // all three.
            if (fragment.config?.idScanned == false) {
                fragment.config?.idScanned = true
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        EventBus.getDefault().post(fragment.config)
                    }
                }, 200)
                fragment.updateScanButton()
            }
        }
    }
}
