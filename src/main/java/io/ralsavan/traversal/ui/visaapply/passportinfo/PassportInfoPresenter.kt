/*
 * Drives the passport-information step of a visa application. It fills the form's pods from a
 * passport scan or from the user's saved passports, validates them, uploads passport photos and
 * rebuilds the fragment's two lists. Pods come from the inherited getPodWithOptionChoice;
 * onValueChanged sets subCategory2 for each sub-category before calling it, so the other methods
 * clear that field first. The fragment, binding and view model must be assigned before any method
 * that touches them runs. Edits end in onValueChanged, which posts the rebuild to the main thread,
 * and leaving the step goes through refreshFragmentState.
 */
package io.ralsavan.traversal.ui.visaapply.passportinfo

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.databinding.PodsFormBinding
import io.ralsavan.traversal.databinding.VisaApplicationBinding
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.ScanPassportModel
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.SubCategoryList
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdateApplicationRequest
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.io.File

class PassportInfoPresenter (nav: FragmentNavigator): VisaApplyValidator() {

    /**
     * Auto-cleared holder for the form's binding; get() is used to scroll back to the top and to
     * reach statusIcon when loading the passport image.
     */
    lateinit var binding: AutoClearedValue<VisaApplicationBinding>
    /**
     * Assigned by the owning screen before use; reading this or viewModel earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: ApplyVisaPassportInformationFragment
    lateinit var viewModel: VisaApplyViewModel
    /**
     * Only its displayErrors flag is used here, and it is switched on at each accepted click.
     */
    private var clickDebouncer = InputValidator()
    /**
     * Last result returned by a rescan started from the rescan dialog.
     */
    var scanResult: ScanPassportModel? = null
    private var dialog: Dialog? = null
    /**
     * Saved passports used by both autofill methods; while this is null, neither method fills
     * anything.
     */
    var passports: List<Passport>? = null

    /**
     * Stores the navigator in the inherited navigationController, which handles every navigation
     * here except the image picker.
     */
    init {
        navigationController = nav
    }

    /**
     * Overwrites the passport pods with the scan even where the user already typed values. A
     * matching saved passport then fills the remaining gaps, and the form is re-validated. Each
     * find searches the list again, and a pod missing from the list is skipped by the safe call.
     */
    fun applyScannedPassport(result: ScanPassportModel) {
        subCategory2 = null
        val pods = getPodWithOptionChoice()
        pods.find { it.id == SpecialIDPods.passportSurnameVisa }?.value = result.surname
        pods.find { it.id == SpecialIDPods.passportGivenNameVisa }?.value = result.givenName
        pods.find { it.id == SpecialIDPods.passportNumberVisa }?.value = result.passportNumber

        pods.find { it.id == SpecialIDPods.passportExpDateVisa }?.value = result.dateOfExpiration
        // The dates are shown as a picked date is (DATE_FORMAT_2), not as the value's UTC text;
        // no display text from an earlier value stays beside the new scanned value.
        pods.find { it.id == SpecialIDPods.passportExpDateVisa }?.valueDisplay = result.dateOfExpiration?.let { DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_TIME_FORMAT_7, it, DateTimeHelper.DATE_FORMAT_2) }

        // Gender's display text is cleared instead of derived, so a label from an earlier value is
        // not left beside the scanned code.
        pods.find { it.id == SpecialIDPods.passportGenderVisa }?.value = result.gender
        pods.find { it.id == SpecialIDPods.passportGenderVisa }?.valueDisplay = null

        pods.find { it.id == SpecialIDPods.passportDateOfBirthVisa }?.value = result.dateOfBirth
        pods.find { it.id == SpecialIDPods.passportDateOfBirthVisa }?.valueDisplay = result.dateOfBirth?.let { DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_TIME_FORMAT_7, it, DateTimeHelper.DATE_FORMAT_2) }

        // Runs after the scan values are written, because it matches a saved passport on surname,
        // given name, expiry and nationality.
        autofillFromPassportDetails()

        // The pod list is fetched again rather than reusing pods, and the returned code is not
        // used here.
        validate(true, getPodWithOptionChoice())
        onValueChanged()
    }

    /**
     * Checks the form in two stages before leaving: first the current pods, then every enabled
     * sub-category including the passport image. A validate result of 3 or 6 counts as passing. A
     * result of 1 or 2 shows the missing-info message, and any other value shows the correction
     * message; both are followed by a redraw.
     */
    fun validateAndSubmit(context: Context) {
        subCategory2 = null
        val pods = getPodWithOptionChoice()
        // Captured before validation, so it lists the pods that already had an error on entry; if
        // any did, a passing first stage redraws the form.
        val podError = pods.filter { it.error != null }
        var result = validate(true, getPodWithOptionChoice(), true)

        if (result == 3 || result == 6) {
            if (podError.isNotEmpty()) {
                onValueChanged()
            }
            // Second pass covers every sub-category and the passport image pod; failing here is reported as a
            // missing passport image and reopens the photo source choice.
            result = validate(true, getPodWithOptionChoice(removePassport = false, onlyEnabled = true), true)
            if (result == 3 || result == 6) {
                // Before navigating away, observers are removed, the shared queue is emptied and
                // only the newest async task is cancelled, with cancel(false) not interrupting it
                // if it is already running.
                fragment.removeApplicationObservers()
                SingletonItem.queue.clear()
                if (SingletonItem.asyncTaskList.isNotEmpty()) {
                    SingletonItem.asyncTaskList.last().cancel(false)
                }
                proceedToNext()
            } else {
                DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("passport_image_missing"), TraversalApp.localizedString("ok"), DialogInterface.OnClickListener { _, _ ->
                    binding.get().scrollView.smoothScrollTo(0, 0)
                    showPhotoSourceDialog(context)
                })
            }
        } else {
            DialogHelper.displaySimpleMessage(context, if (result == 2 || result == 1) TraversalApp.localizedString("enter_missing_info") else TraversalApp.localizedString("correct_info_red"))
            onValueChanged()
        }
    }

    /**
     * Opens a searchable country picker. When list is given, only countries whose ISO alpha-3 code
     * is in it are offered; when list is null, or the shared country list is null, countries is
     * null. A null pick does nothing and leaves the picker open.
     */
    override fun selectCountry(view: View, pods: Pods, viewBinding: ViewDataBinding, list: List<String>?) {
        val countries = if (list == null) null else SingletonItem.countryList?.filter { list.contains(it.isoAlpha3) }?.let { ArrayList(it) }
        navigationController.showCountrySelector(countries, countryDisplay = CountryDisplay.COUNTRY, searchable = true, callback = object : ResultCallback<Country?> {
            override fun onResult(result: Country?) {
                if (result != null) {
                    val prevValue = pods.value
                    // A nationality missing from the visa product's code list is refused with a
                    // message and the picker stays open; when the application has no code list,
                    // any nationality is accepted.
                    if (pods.id == SpecialIDPods.nationalityVisa) {
                        val nationalitiesCode = getApplicationRequest()?.visaInfo?.visaProductDetails?.nationalitiesCode
                        if (nationalitiesCode != null && !nationalitiesCode.contains(result.isoAlpha3)) {
                            DialogHelper.displaySimpleMessage(view.context, TraversalApp.localizedString("nationality_not_support"))
                            return
                        }
                    }
                    // Only a PodsFormBinding row is updated in place: its label is set, the server
                    // error is dropped, and the message views are refreshed if an error was
                    // showing.
                    if (viewBinding is PodsFormBinding) {
                        viewBinding.label = result.displayName
                        pods.serverErrorCode = null
                        if (pods.error != null) {
                            pods.error = null
                            TextInputHelper.setMessage(viewBinding.titleView, viewBinding.inputText, viewBinding.instructionView)
                        }
                    }
                    pods.valueDisplay = result.displayName
                    pods.value = result.isoAlpha3
                    var changed = false
                    // Choosing a different country empties the first state-select pod in the same
                    // category and sub-category, searching hidden and passport pods too. For
                    // example, switching from USA to CAN clears a filled state, while picking USA
                    // again leaves it.
                    if (prevValue != result.isoAlpha3) {
                        subCategory2 = null
                        getPodWithOptionChoice(removeHidden = false, removePassport = false, onlyEnabled = true).find { it.category == pods.category && it.subCategory == pods.subCategory && it.format == TypeFrontEnd.select_state.name }?.apply {
                            value = null
                            valueDisplay = null
                            changed = true
                        }
                    }

                    // Only a cleared state pod triggers a redraw; an ordinary country change
                    // relies on the in-place label update above.
                    if (changed) {
                        onValueChanged()
                    }

                    // Closes the picker only after a country has been accepted.
                    navigationController.popTop()
                }
            }
        })
    }

    /**
     * Clicks must first pass the inherited isNotDoubleClick check. takePhoto shows the instruction
     * dialog, tvUploadPPPhoto shows the photo source choice, and rescan offers a three-item
     * choice.
     */
    override fun onSingleClick(view: View) {
        if (isNotDoubleClick()) {
            val context = view.context
            clickDebouncer.displayErrors = true
            when (view.id) {
                R.id.takePhoto -> {
                    showPhotoInstructions()
                }
                R.id.tvUploadPPPhoto -> {
                    showPhotoSourceDialog(view.context)
                }
                R.id.rescan -> {
                    // Index order matters: 0 scans with the camera, 1 passes haveImage = true, and
                    // 2 (cancel) only dismisses the dialog.
                    val items = arrayOf(TraversalApp.localizedString("scan_passport"), TraversalApp.localizedString("upload_passport_photo"), TraversalApp.localizedString("cancel"))
                    DialogHelper.displaySelectDialog(context, TraversalApp.localizedString("select_option"), items, DialogInterface.OnClickListener { dialogInterface, which ->
                        when (which) {
                            0 -> {
                                navigationController.showScanPassport(isEdit = false, isFirst = false, haveImage = false, callback = object: ResultCallback<ScanPassportModel> {
                                    override fun onResult(result: ScanPassportModel) {
                                        // The rescan result is kept and the form is redrawn;
                                        // because onValueChanged posts its work, the redraw runs
                                        // after popToTag has returned to this screen.
                                        scanResult = result
                                        onValueChanged()

                                        navigationController.popToTag(ApplyVisaPassportInformationFragment.getFragmentTag())
                                        fragment.fromScanPassport = true

                                        // If an application is loaded, the current pods are sent
                                        // as an update request; if not, the callback ends after
                                        // navigating.
                                        val request = getApplicationRequest() ?: return
                                        viewModel.setUpdateApplicationRequests(RequestWithToken(TraversalApp.getRunningContext(),
                                            UpdateApplicationRequest(request.packageId!!, request.applicationId, getPods()?.toList()!!)))
                                    }
                                })
                            }
                            1 -> {
                                // The passport's image comes from the gallery instead of the camera.
                                navigationController.showScanPassport(isEdit = false, isFirst = false, haveImage = true, callback = object: ResultCallback<ScanPassportModel> {
                                    override fun onResult(result: ScanPassportModel) {
                                        scanResult = result
                                        onValueChanged()

                                        navigationController.popToTag(ApplyVisaPassportInformationFragment.getFragmentTag())
                                        fragment.fromScanPassport = true

                                        val request = getApplicationRequest() ?: return
                                        viewModel.setUpdateApplicationRequests(RequestWithToken(TraversalApp.getRunningContext(),
                                            UpdateApplicationRequest(request.packageId!!, request.applicationId, getPods()?.toList()!!)))
                                    }
                                })
                            }
                        }

                        dialogInterface.dismiss()

                    })
                }
            }

        }

    }

    /**
     * Saves the bitmap, records its path in SingletonItem.filePath and asks the view model for a
     * pre-signed upload link. The object name is the file's MD5 plus .jpg, so a hash abc123 gives
     * abc123.jpg, sent with content type image/jpg. Nothing here waits for the link's answer.
     */
    fun uploadScannedImage(image: Bitmap, context: Context) {
        val filePath = ImageHelper.saveImage(context, image)
        SingletonItem.filePath = filePath
        val file = File(ImageHelper.getPath(filePath))
        val fileType = "jpg"
        val md5 = ImageHelper.calculateMD5(file) + ".$fileType"
        viewModel.requestPreSignedLink(RequestWithToken(context, GetPreSignedLinkRequest(getApplicationRequest()?.packageId.toString(), getApplicationRequest()?.applicationId.toString(), md5, "image/jpg", "application", null)))
    }

    /**
     * Shows the passport photo guide in a dialog that back presses and outside taps cannot close;
     * only the close icon dismisses it.
     */
    fun showPhotoInstructions() {
        Dialog(fragment.requireContext()).let {dialog->
            dialog.setContentView(R.layout.dialog_pp_instruction)
            dialog.findViewById<TextView>(R.id.title).text = fragment.localizedString("upload_your_passport_image")
            dialog.findViewById<TextView>(R.id.tvHeader).text = fragment.localizedString("passport_photo_description")
            dialog.findViewById<TextView>(R.id.tvMakeSure).text = fragment.localizedString("make_sure_that")
            dialog.findViewById<TextView>(R.id.tvFirst).text = fragment.localizedString("passport_photo_guide_1")
            dialog.findViewById<TextView>(R.id.tvSecond).text = fragment.localizedString("passport_photo_guide_2")
            dialog.findViewById<TextView>(R.id.tvThird).text = fragment.localizedString("passport_photo_guide_3")
            dialog.findViewById<TextView>(R.id.tvFour).text = fragment.localizedString("passport_photo_guide_4")
            dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setCancelable(false)
            try {
                // The transparent window background leaves only the layout's own drawing visible.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } catch (e: Exception) {
                // the dialog keeps its default background if the window is unavailable
            }
            dialog.show()
        }
    }

    /**
     * The entry order must stay in step with showPhotoSourceDialog, which maps index 0 to the
     * camera and 1 to the picker; index 2 is cancel.
     */
    fun getPhotoOptions(): Array<String> {
        return arrayOf(TraversalApp.localizedString("take_photo"), TraversalApp.localizedString("upload_photo"), TraversalApp.localizedString("cancel"))
    }

    /**
     * Leaving the step always goes through refreshFragmentState, with no further checks.
     */
    fun proceedToNext() {
        refreshFragmentState()
    }

    /**
     * Trims both name parts on the model itself before applying it; a null scan skips applying,
     * and dialog is dismissed in either case if it is set.
     */
    fun onScanResultReceived(context: Context, scanResult: ScanPassportModel?) {
        scanResult?.givenName = scanResult?.givenName?.trim()
        scanResult?.surname = scanResult?.surname?.trim()
        scanResult?.let {
            applyScannedPassport(it)
        }
        dialog?.dismiss()
    }

    /**
     * Removes the fragment's observers first, then leaves the step: edit mode reopens the visa
     * application screen with the enabled flag, and otherwise the top screen is popped.
     */
    fun refreshFragmentState() {
        fragment.removeApplicationObservers()
        if (fragment.enabled) {
            // For an editable form, the change event is posted on the main thread half a second
            // later, after the navigation below has run; every post reuses the same shared
            // runnable.
            Handler(Looper.getMainLooper()).postDelayed(VisaInfoChangedPoster, 500)
        }
        if (fragment.editMode) {
            navigationController.showApplyVisa(fragment.enabled)
        } else {
            navigationController.popTop()
        }
    }

    /**
     * A read-only form skips validation and leaves directly, while an editable one must pass
     * validateAndSubmit.
     */
    fun onNextClicked(context: Context) {
        if (!fragment.enabled) {
            proceedToNext()
        } else {
            validateAndSubmit(context)
        }
    }

    /**
     * The passport image's AI checks are all registered: the preview and the forms are redrawn with
     * what the application now holds.
     */
    fun onAiServicesCompleted() {
        fragment.bindPassportInfo()
        onValueChanged()
    }

    /**
     * Rebinds the passport info, runs the fragment's given-name check, then rebuilds the lists.
     */
    fun onSaveClicked() {
        fragment.bindPassportInfo()
        fragment.checkGivenName()
        onValueChanged()
    }

    /**
     * Fills empty pods from a saved passport: the primary passport of the nationality already
     * chosen, or else the first one in the list. Filling happens only when that passport's
     * nationality equals the nationality pod's value. With the pod set to FRA and passports
     * [primary USA, FRA], the fallback USA fills nothing. Existing values are never overwritten,
     * and the lists are redrawn in every case.
     */
    fun autofillFromPassports() {
        subCategory2 = null
        val pods = getPodWithOptionChoice(removeHidden = false, onlyEnabled = true)
        val surnameField = pods.find { it.id == SpecialIDPods.passportSurnameVisa }
        val genderField = pods.find { it.id == SpecialIDPods.passportGenderVisa }
        val dateOfBirthField = pods.find { it.id == SpecialIDPods.passportDateOfBirthVisa }
        val givenNameField = pods.find { it.id == SpecialIDPods.passportGivenNameVisa }
        val expDateField = pods.find { it.id == SpecialIDPods.passportExpDateVisa }
        val nationalityField = pods.find { it.id == SpecialIDPods.nationalityVisa }
        val countryOfBirthField = pods.find { it.id == SpecialIDPods.countryOfBirthVisa }
        val issuingAuthorityField = pods.find { it.id == SpecialIDPods.issuingAuthorityVisa }
        val issueDateField = pods.find { it.id == SpecialIDPods.issueDataVisa }

        val availablePassport = passports?.find { it.primary && nationalityField?.value == it.nationality } ?: passports?.get(0)

        availablePassport?.run {
            if (nationality == nationalityField?.value) {
                if (surnameField?.value == null && surname != null) {
                    surnameField?.value = surname
                    surnameField?.valueDisplay = surname
                }
                if (givenNameField?.value == null && givenName != null) {
                    givenNameField?.value = givenName
                    givenNameField?.valueDisplay = givenName
                }
                if (genderField?.value == null && gender != null) {
                    // The value keeps the passport's raw field, while the display text comes from
                    // its prepared string, as with the fields below.
                    genderField?.value = gender
                    genderField?.valueDisplay = genderStr
                }
                if (dateOfBirthField?.value == null && dateOfBirth != null) {
                    dateOfBirthField?.value = dateOfBirth
                    dateOfBirthField?.valueDisplay = dateOfBirthStr
                }
                if (expDateField?.value == null && expiredDate != null) {
                    expDateField?.value = expiredDate
                    expDateField?.valueDisplay = dateOfExpStr
                }
                if (countryOfBirthField?.value == null && countryOfBirth != null) {
                    countryOfBirthField?.value = countryOfBirth
                    countryOfBirthField?.valueDisplay = countryOfBirthStr

                }
                if (issuingAuthorityField?.value == null && issuingAuthority != null) {
                    issuingAuthorityField?.value = issuingAuthority
                    issuingAuthorityField?.valueDisplay = issuingAuthorityStr

                }
                if (issueDateField?.value == null && issueDate != null) {
                    issueDateField?.value = issueDate
                    issueDateField?.valueDisplay = issueDateStr

                }
            }
        }
        onValueChanged()
    }

    /**
     * Points the passport pod at the pre-signed download URL, clears its errors and queues the
     * image into statusIcon, discarding the bytes through EmptyByteCallback. If the fragment has
     * no passport pod, nothing changes.
     */
    fun loadPassportImage() {
        fragment.passportPod?.let {passportPod->
            passportPod.value = fragment.presignedResponse?.downloadUrl
            passportPod.serverErrorCode = null
            passportPod.error = null
            ImageHelper.loadImageByQueue(TraversalApp.getRunningContext(), fragment.presignedResponse?.downloadUrl!!, binding.get().statusIcon, EmptyByteCallback)
        }
    }

    /**
     * Clears the shared save flag before handing over to the fragment's image picker.
     */
    fun openImagePicker() {
        SingletonItem.shouldSaveApplication = false
        ImageHelper.createSelectImage(fragment)
    }

    /**
     * Clears the same flag before the camera opens. Captured bytes are turned into a bitmap and
     * passed to uploadScannedImage; bytes that do not convert are dropped without a message.
     */
    fun takePassportPhoto(context: Context) {
        SingletonItem.shouldSaveApplication = false
        navigationController.openCamera(true, object: ResultCallback<ByteArray> {
            override fun onResult(result: ByteArray) {
                val image = ImageHelper.convertToImage(result)
                image?.let {
                    uploadScannedImage(it, context)
                }
            }
        })
    }

    /**
     * Rebuilds both lists from the main thread's queue, so the work runs after the caller's
     * current work even when called on the main thread. Sub-categories are read with subCategory2
     * cleared; each one is then selected in turn and its pods become one list. core_info feeds
     * passportInfoAdapter and every other sub-category feeds additionalInfoAdapter, so [core_info,
     * address, contact] gives one core list and two additional lists. subCategory2 is left on the
     * last sub-category.
     */
    override fun onValueChanged() {
        Handler(Looper.getMainLooper()).post {
            subCategory2 = null
            val subCategories = VisaHelper.getSubCategory(getPodWithOptionChoice())
            fragment.bindPassportInfo()

            val items = arrayListOf<List<Pods>>()

            val infoItems = arrayListOf<List<Pods>>()

            subCategories.forEach {
                subCategory2 = it
                val isCoreInfo = it == SubCategoryList.core_info.name
                if (isCoreInfo) {
                    items.add(getPodWithOptionChoice())
                } else {
                    infoItems.add(getPodWithOptionChoice())
                }
            }
            // Each adapter is reached through a holder that may be empty, in which case that list
            // is not updated.
            fragment.passportInfoAdapter?.get()?.items = items
            fragment.additionalInfoAdapter?.get()?.items = infoItems
        }
    }

    /**
     * Fills country of birth, issuing authority and issue date from the saved passport whose
     * surname, given name, expiry and nationality all equal the pods' values; if any one field
     * differs, nothing is filled. Only empty pods are filled, and no redraw happens here, so
     * callers redraw afterwards.
     */
    fun autofillFromPassportDetails() {
        subCategory2 = null
        val pods = getPodWithOptionChoice(removeHidden = false, onlyEnabled = true)
        val surnameField = pods.find { it.id == SpecialIDPods.passportSurnameVisa }
        val givenNameField = pods.find { it.id == SpecialIDPods.passportGivenNameVisa }
        val expDateField = pods.find { it.id == SpecialIDPods.passportExpDateVisa }
        val nationalityField = pods.find { it.id == SpecialIDPods.nationalityVisa }
        val countryOfBirthField = pods.find { it.id == SpecialIDPods.countryOfBirthVisa }
        val issuingAuthorityField = pods.find { it.id == SpecialIDPods.issuingAuthorityVisa }
        val issueDateField = pods.find { it.id == SpecialIDPods.issueDataVisa }

        val availablePassport = passports?.find { it.surname == surnameField?.value && it.givenName == givenNameField?.value && it.expiredDate == expDateField?.value && it.nationality == nationalityField?.value }

        availablePassport?.run {
            if (countryOfBirthField?.value == null && countryOfBirth != null) {
                countryOfBirthField?.value = countryOfBirth
                countryOfBirthField?.valueDisplay = countryOfBirthStr

            }
            if (issuingAuthorityField?.value == null && issuingAuthority != null) {
                issuingAuthorityField?.value = issuingAuthority
                issuingAuthorityField?.valueDisplay = issuingAuthorityStr

            }
            if (issueDateField?.value == null && issueDate != null) {
                issueDateField?.value = issueDate
                issueDateField?.valueDisplay = issueDateStr

            }
        }
    }

    /**
     * Choice 0 opens the camera and 1 opens the image picker; index 2 (cancel) only dismisses the
     * dialog.
     */
    fun showPhotoSourceDialog(context: Context) {
        DialogHelper.displaySelectDialog(
            context,
            TraversalApp.localizedString("select_option"),
            getPhotoOptions(),
            DialogInterface.OnClickListener { dialogInterface, which ->
                when (which) {
                    0 -> takePassportPhoto(context)
                    1 -> openImagePicker()
                }

                dialogInterface.dismiss()
            })
    }
}
