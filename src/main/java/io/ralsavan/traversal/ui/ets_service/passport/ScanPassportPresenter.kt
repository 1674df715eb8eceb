/*
 * Runs the passport form screen by turning clicks on its owning PassportInfoFragment into scanner,
 * picker, validation and save flows. Scan results and picker results are copied into the form's
 * Pods, and every change ends in onValueChanged, which rebuilds one Pods list per subcategory for
 * the fragment's adapter. The lateinit fragment and binding are shared by nearly every method and
 * must be assigned before the first click or onUpdated call. Saving compares the fragment's stored
 * JSON with the current task, posts either the task or a ReloadState on EventBus, and then pops
 * the screen.
 */
package io.ralsavan.traversal.ui.ets_service.passport

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.PaymentBinding
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.ScanPassportModel
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.TravelerToPodsKeyMapping
import io.ralsavan.traversal.model.eventbus.ReloadState
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.SingletonItem

import org.greenrobot.eventbus.EventBus

/**
 * The navigator passed to the constructor becomes navigationController in init, so navigation
 * works as soon as the object exists. Reading fragment or binding before they are assigned throws
 * UninitializedPropertyAccessException.
 */
class ScanPassportPresenter(
    nav: FragmentNavigator
) : ExtraServiceFragment() {
    lateinit var fragment: PassportInfoFragment
    private val fieldValidator = InputValidator()
    /**
     * Holds the latest result from either scanner callback, and is overwritten even when that
     * result is null.
     */
    var scannedPassport: ScanPassportModel? = null
    lateinit var binding: AutoClearedValue<PaymentBinding>
    init {
        navigationController = nav
    }
    /** ⚠️ UI interaction */
    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.btnDone -> {
                // Ignores double taps and taps that reach a fragment that is no longer on top of
                // the navigation stack.
                if(isNotDoubleClick() && navigationController.isTopFragment(fragment)) {
                    fragment.submitClicked = true
                    val context = v.context
                    checkAndSubmit(context)
                }
            }

            R.id.btnScan -> {
                val context = v.context
                val options = arrayOf(
                    TraversalApp.localizedString("scan_passport"),
                    TraversalApp.localizedString("upload_passport_photo"),
                    TraversalApp.localizedString("cancel"),
                )
                val nationalPod =  fragment.nationalityPod
                // Sends the nationality to the scanner only when it is a String, wrapped in a
                // one-element list, so a value "X" becomes listOf("X"). A null or non-String value
                // sends null.
                val requiredEnabled = if (nationalPod?.value as? String != null) {
                    val key =fragment.nationalityPod?.value
                     listOf(key as String)
                } else null
                DialogHelper.displaySelectDialog(
                    context,
                    TraversalApp.localizedString("select_option"),
                    options
                ) { dialog, which ->
                    when (which) {
                        // Options 0 and 1 match the order of the options array. Their callbacks
                        // are the same; only the second boolean passed to openPassportScanner
                        // differs.
                        0 -> {
                            navigationController.openPassportScanner(
                                false, false,
                                false, object :
                                    ResultCallback<ScanPassportModel> {
                                    override fun onResult(result: ScanPassportModel?) {
                                        // Stores the result and rebuilds the lists first, then
                                        // pops the scanner. Only after that does it flag the name
                                        // confirmation, post the task and refresh the given name
                                        // on the fragment.
                                        scannedPassport= result
                                        onValueChanged()
                                        navigationController.popTop()
                                        fragment.setNameConfirmPending(true)
                                        EventBus.getDefault().post(
                                           fragment.taskInfo
                                        )
                                        fragment.refreshGivenName()
                                    }
                                },
                                listOfPod =
                                getPodWithOptionChoice(),
                                requiredEnabled = requiredEnabled
                            )
                            dialog.dismiss()
                        }

                        1 -> {
                            navigationController.openPassportScanner(
                                false, true,
                                false, object :
                                    ResultCallback<ScanPassportModel> {
                                    override fun onResult(result: ScanPassportModel?) {
                                        scannedPassport = result
                                        onValueChanged()
                                        navigationController.popTop()
                                        fragment.setNameConfirmPending(true)
                                        EventBus.getDefault().post(
                                            fragment.taskInfo
                                        )
                                        fragment.refreshGivenName()
                                    }
                                },
                                listOfPod = getPodWithOptionChoice(),
                                requiredEnabled = requiredEnabled
                            )
                            dialog.dismiss()
                        }

                        else -> {
                            dialog.dismiss()
                        }
                    }
                }
            }

        }
    }

    /** ⚠️ UI interaction */
    fun showTravelerNotExistDialog(context: Context) {
        // Whichever dialog button is pressed, the current task's id string is removed from the
        // traveler ids of the pending package config request.
        DialogHelper.displayConfirmDialog(
            context,
            TraversalApp.localizedString("traveler_not_exist"),
            TraversalApp.localizedString("ok")
        ) { dialog, which ->
            val tripInfo = VisaApplyStore.instance.getPackageConfigRequest()
            tripInfo?.travelerIds?.remove(taskInfo?.id.toString())
        }

    }
    fun onPassportScanned(context: Context, result: ScanPassportModel?) {
        result?.let {
            // Trims both names on the caller's result object in place, so the caller's object also
            // sees the trimmed values before fillFromPassport copies them.
            it.givenName = it.givenName?.trim()   // remove leading & trailing whitespace
        }
        result?.let {
            it.surname = it.surname?.trim()       // remove leading & trailing whitespace
        }
        result?.let {
            fillFromPassport(it)
        }
        val config = fragment.config
        // Runs only when the flag is exactly false. A null config or a null flag skips it, so the
        // first scan marks the config once.
        if (config?.passportScanned == false) {
            fragment.config?.passportScanned = true
            // The config is posted 200 ms later on the main looper, so updateScanButton runs
            // before subscribers receive it.
            Handler(Looper.getMainLooper()).postDelayed({
                EventBus.getDefault().post(
                    fragment.config
                )
            }, 200) // small delay
            fragment.updateScanButton()
        }
    }
    fun applyFieldValues(item: List<Pods>, mObject: Any) {
        // The lookup key is the second ":"-separated part of the profile; for example
        // "ADDRESS:city:7" reads the "city" serialized field from mObject. Pods with no matching
        // value are left as they were.
        item.forEach { pod ->
            val splitData = pod.profile?.split(":")
            val key = splitData?.get(1) ?: ""
            val data = CommonHelper.getFieldValueBaseOnSerializedName(mObject, key)
            data?.let { fieldValue ->
                pod.value = fieldValue.takeIf { pod.options == null || pod.options?.contains(it as String) != false }
                pod.valueDisplay = null
                pod.error = null
            }
        }
        onValueChanged()
    }
    override fun onUpdated() {
        val enable = getPodWithOptionChoice()
        // The pay button is enabled only when every required enabled pod has display text. An
        // empty list passes all(), so the button is enabled.
        val allFilled = enable.filter { !it.optional }.all { !it.valueDisplay.isNullOrEmpty() }
        binding.get().payButton.isEnabled = allFilled
    }

    /** ⚠️ UI interaction;*/
    fun saveAndReload() {
        val claimData =fragment.taskInfoJson
        val origin = StringHelper.exposeModelToString(fragment.taskInfo)
        // The task is posted only when it differs from the stored JSON and the form is enabled.
        // Otherwise a ReloadState is posted; either way the screen is popped.
        if (claimData != origin && fragment.isEnabledFlag()) {
            EventBus.getDefault().post(fragment.taskInfo)
            navigationController.popTop()
        } else {
            EventBus.getDefault().post(ReloadState())
            navigationController.popTop()
        }
    }
    /** ⚠️ UI interaction;*/
    fun onSave() {
        saveAndReload()
    }
    /** ⚠️ UI interaction;*/
    fun checkAndSubmit(context: Context) {
        // A disabled form is closed at once without any validation.
        if (!fragment.isEnabledFlag()) {
            navigationController.popTop()
        } else {
            validateAndSave(context)
        }
    }

    /** ⚠️ UI interaction;*/
    fun openPodsEditor(v: View, item: List<Pods>) {
        SingletonItem.profileId = fragment.travelerId
        // The first pod that has a profile decides the picker. Its third segment is used as the
        // profile id only when the profile splits into exactly three parts.
        val key= item.firstOrNull { it.profile != null }?.profile?.split(":")
        val profileId = if (key?.size == 3) key[2] else null

        // An ADDRESS prefix opens the mailing-address picker and a CONTACT prefix opens the
        // emergency-contact picker. Any other prefix, or no profiled pod, does nothing.
        if (key?.get(0) == TravelerToPodsKeyMapping.ADDRESS) {
            navigationController.openMailingAddressPicker(
                true,
                callback = object : ResultCallback<MailingAddress> {
                    override fun onResult(result: MailingAddress?) {
                        // A null result shows the missing-traveler dialog and leaves the picker
                        // open, because popTop runs only after values are applied.
                        if (result == null) {
                            val context = v.context
                            showTravelerNotExistDialog(context)
                        } else {
                            applyFieldValues(item, result)
                            navigationController.popTop()
                        }
                    }
                },
                profileId = profileId
            )
        } else if (key?.get(0) == TravelerToPodsKeyMapping.CONTACT) {
            navigationController.openEmergencyContactPicker(
                true,
                callback = object : ResultCallback<EmergencyContact> {
                    override fun onResult(result: EmergencyContact?) {
                        if (result == null) {
                            val context = v.context
                            showTravelerNotExistDialog(context)
                        } else {
                            applyFieldValues(item, result)
                            navigationController.popTop()
                        }
                    }
                },
                profileId = profileId
            )
        }
    }
    fun onDialogDismissed(dialog: Dialog) {
    }
    fun fillFromPassport(result: ScanPassportModel) {
        // Clears the subcategory so the lookups below search the base set of enabled pods.
        setSubCategory(null)
        val dataSource = getPodWithOptionChoice()
        val lastName = dataSource.find { it.id == SpecialIDPods.passportSurnameETS }
        val firstName = dataSource.find { it.id == SpecialIDPods.passportGivenNameETS }
        val passport = dataSource.find { it.id == SpecialIDPods.passportNumberETS }
        val passportID = getPodWithOptionChoice().find { it.id == SpecialIDPods.latestPassportNumber }
        val expiryDate = dataSource.find { it.id == SpecialIDPods.passportExpDateETS }
        val gender =
            dataSource.find { it.id == SpecialIDPods.passportGenderETS }
        val dateOfBirth = dataSource.find { it.id == SpecialIDPods.passportDateOfBirthETS }
        lastName?.apply { value = result.surname }
        firstName?.apply { value = result.givenName }
        // The passport number is written to both the ETS number pod and the latest-passport-number
        // pod.
        passport?.apply { value = result.passportNumber }
        passportID?.apply { value = result.passportNumber }
        // The date of birth, gender and expiry pods take raw values and have their display text
        // cleared, while the name and number pods keep theirs.
        dateOfBirth?.apply {
            value = result.dateOfBirth
            valueDisplay = null
        }
        gender?.apply {
            value = result.gender
            valueDisplay = null
        }
        expiryDate?.apply {
            value = result.dateOfExpiration
            valueDisplay = null
        }
        // Validates the updated pods before the subcategory lists are rebuilt.
        validate(true, getPodWithOptionChoice())
        onValueChanged()
    }
    fun validateAndSave(context: Context) {
        setSubCategory(null)
        val allEnabledPods= getPodWithOptionChoice()
        val result = validate(
            true,
            allEnabledPods,
            true,
        )
        // The subcategory lists are not rebuilt for the support_document category.
        if (category2 != CategoryList.support_document.name) {
            onValueChanged()
        }
        // 3: every field is valid; 1 and 2: required information is missing
        when (result) {
            3 -> {
                saveAndReload()
            }

            2 -> {
                val message = TraversalApp.localizedString("enter_missing_info")
                DialogHelper.displaySimpleMessage(context, message)
            }

            1 -> {
                val message = TraversalApp.localizedString("enter_missing_info")
                DialogHelper.displaySimpleMessage(context, message)
            }

            else -> {
                val message = TraversalApp.localizedString("correct_info_red")
                DialogHelper.displaySimpleMessage(context, message)
            }
        }
    }
    override fun onValueChanged() {
        // Resets the subcategory so that VisaHelper sees the base pods.
        setSubCategory(null)
        val tmpPod = getPodWithOptionChoice()
        val subCate = VisaHelper.getSubCategory(tmpPod)
        var maxPods= mutableListOf<List<Pods>>()
        // Collects one pod list per subcategory; for example, subcategories [A, B] give two lists.
        // When there are none, the adapter receives an empty list. After the loop the subcategory
        // stays set to the last one.
        subCate.forEach {
            setSubCategory(it)
            maxPods.add(getPodWithOptionChoice())
        }
        val adapter=fragment.additionalInfoAdapter
        // A null adapter holder, or an empty one, skips the update silently.
        adapter?.get()?.setItems(maxPods)
    }
}
