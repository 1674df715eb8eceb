/*
 * Shows one travel visa and lets the user edit, save or delete it. onSingleClick sends each click
 * to an edit-mode toggle, a delete confirmation, validation, or a picker dialog for the clicked
 * row. Each picker writes into the shared `visa` object and then calls filledListener.checkFilled.
 * Saving runs validateAndSave, then confirmSave, which sends an add or update request through
 * ProfileViewModel. The lateinit navigationController, viewModel and binding must be assigned
 * before any click reaches these methods.
 */
package io.ralsavan.traversal.ui.profile.visa.status

import android.content.Context
import android.content.DialogInterface
import android.util.Pair
import android.view.View
import android.widget.TextView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.ProfileVisaBinding
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.EntriesType
import io.ralsavan.traversal.model.TravelVisa
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.Arrays
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

class VisaEditFragment : ClickGuard() {
    /**
     * Used only by the country row, which opens the country chooser through showCountryMultiple.
     */
    lateinit var navigationController: FragmentNavigator

    /**
     * Receives every add, update and delete request built in the confirmation dialogs'
     * positive-button callbacks.
     */
    lateinit var viewModel: ProfileViewModel

    lateinit var binding: AutoClearedValue<ProfileVisaBinding>

    /**
     * Working copy that every picker callback mutates. While it is null, pickers change nothing
     * and confirmSave sends no request.
     */
    var visa: TravelVisa? = null
    /**
     * Compared with binding's visa in hasChanges, using the string form from exposeModelToString.
     */
    var originalVisa: TravelVisa? = null
    /**
     * Called through checkFilled after every successful picker change, so the form can re-check
     * its filled state.
     */
    var filledListener: EditTextFilledListener<*>? = null
    /**
     * Only its isEdit flag is read here. True sends an update request; false or a null reference
     * sends an add request.
     */
    var formValidator: AddVisaFragment? = null

    /**
     * The confirm dialog's negative action is null. Only the positive button builds a
     * RequestWithToken holding the visa and SingletonItem.profileId.
     */
    private fun confirmSave(context: Context) {
        DialogHelper.displayConfirmDialog(context,
                TraversalApp.getStringLocalization("confirm_info_title"),
                TraversalApp.getStringLocalization("confirm_info_correct"),
                TraversalApp.getStringLocalization("continue_text"),
                TraversalApp.getStringLocalization("cancel"),
                DialogInterface.OnClickListener { dialog, which ->
                    if (formValidator?.isEdit == true) {
                        // `visa` is a mutable property, so Kotlin cannot smart-cast it after the
                        // null check, hence the `!!`.
                        if (visa != null) {
                            viewModel.setUpdateVisaRequest(RequestWithToken(context, ProfileDetails(visa!!, SingletonItem.profileId)))
                        }
                    } else {
                        if (visa != null) {
                            viewModel.setAddVisaRequest(RequestWithToken(context, ProfileDetails(visa!!, SingletonItem.profileId)))
                        }
                    }
                },
                null)
    }

    /**
     * Uses the visa passed in rather than the property. A visa whose id is null is silently
     * skipped when the user confirms.
     */
    private fun confirmDeleteVisa(context: Context, visa: TravelVisa) {
        DialogHelper.displayConfirmDialog(context,
                TraversalApp.getStringLocalization("delete_visa_title"),
                TraversalApp.getStringLocalization("delete_visa_msg"),
                TraversalApp.getStringLocalization("delete"),
                TraversalApp.getStringLocalization("cancel"),
                DialogInterface.OnClickListener { dialog, which ->
                    if (visa.id != null) {
                        // The delete request carries only the numeric id and the profile id, not
                        // the whole visa.
                        viewModel.setDeleteVisaRequest(RequestWithToken(context, ProfileDetails(visa.id!!.toInt(), SingletonItem.profileId)))
                    }
                },
                null)

    }

    /**
     * Clicks go through ClickGuard's onSingleClick. Any id not matched here is treated as a field
     * row: its parent view is passed on, and the parent's id selects the dialog.
     */
    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.tvEditVisa -> setEditMode(true)
            R.id.tvDelete -> if (visa != null) {
                confirmDeleteVisa(v.context, visa!!)
            }
            R.id.btnSave -> validateAndSave(v.context)

            else -> showFieldDialog(v.parent as View)
        }
    }

    /**
     * In edit mode the row icons become visible. Required and enabled are set to the inverse of
     * editMode. fifthInput only has its enabled state changed. Leaving edit mode does not restore
     * subtitleText.
     */
    fun setEditMode(editMode: Boolean) {
        binding.get()?.secondInput?.let {
            it.icon?.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
        }
        binding.get()?.firstInput?.let {
            it.icon?.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
        }
        binding.get()?.fourthInput?.let {
            it.icon?.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
        }
        binding.get()?.thirdInput?.let {
            it.icon?.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
        }
        binding.get()?.secondInput?.setRequired(!editMode)
        binding.get()?.firstInput?.setRequired(!editMode)
        binding.get()?.fourthInput?.setRequired(!editMode)
        binding.get()?.thirdInput?.setRequired(!editMode)
        binding.get()?.secondInput?.setEnabled(!editMode)
        binding.get()?.firstInput?.setEnabled(!editMode)
        binding.get()?.fourthInput?.setEnabled(!editMode)
        binding.get()?.fifthInput?.setEnabled(!editMode)
        binding.get()?.thirdInput?.setEnabled(!editMode)
        if (editMode) {
            binding.get().detailText.text = TraversalApp.getStringLocalization("edit_visa")
            binding.get().subtitleText.visibility = View.INVISIBLE
            binding.get().submitButton.visibility = View.VISIBLE
        } else {
            binding.get().submitButton.visibility = View.GONE
            binding.get().detailText.text = TraversalApp.getStringLocalization("visa")
        }
    }

    // True when the bound visa differs from the original one and no input field is empty.
    fun hasChanges(): Boolean {

        // Only these four inputs count for emptiness; fifthInput is not checked.
        val allViews = ArrayList<TextView>(Arrays.asList(
                binding.get().secondInput.inputField, binding.get().firstInput.inputField,
                binding.get().fourthInput.inputField, binding.get().thirdInput.inputField))
        // For example, if only the country differs and all four fields hold text, this returns
        // true. If the issue date field is empty, it returns false even when the visas differ.
        return if (
                StringHelper.exposeModelToString(originalVisa) != StringHelper.exposeModelToString(binding.get().visa) &&
                allViews.firstOrNull { it.text.toString().isEmpty() } == null)
            true else false
    }

    /**
     * The local InputValidator shadows the formValidator property. Four rules are registered, and
     * the callback and displayErrors are set before validate() runs.
     */
    fun validateAndSave(context: Context) {
        val formValidator = InputValidator()

        // binding.firstInput is the country row and binding.secondInput the expiry row.
        val countryInput = binding.get().firstInput
        // The value comes from `visa`, not from the text field. A null visa gives a null value for
        // NON_EMPTY to check.
        val countryField = ValidationField(TraversalApp.getStringLocalization("country"),
                visa?.getCountryStr(), countryInput.inputField, countryInput.counter, countryInput.instructionText)
        formValidator.addItem(Pair(countryField, ValidationRule.NON_EMPTY))

        val expiryInput = binding.get().secondInput
        val expiryField = ValidationField(TraversalApp.getStringLocalization("expiration_date"),
                visa?.getDateOfExpStr(), expiryInput.inputField, expiryInput.counter, expiryInput.instructionText)
        formValidator.addItem(Pair(expiryField, ValidationRule.NON_EMPTY))

        val entriesInput = binding.get().thirdInput
        val entriesField = ValidationField(TraversalApp.getStringLocalization("entries"),
                visa?.entries, entriesInput.inputField, entriesInput.counter, entriesInput.instructionText)
        // The entries rule checks the stored entries value, not its display string.
        formValidator.addItem(Pair(entriesField, ValidationRule.NON_EMPTY))


        // The issue date has to lie before the expiration date.
        val issueDateInput = binding.get().fourthInput
        // Both dates become local-time millisecond strings. If a date is missing or cannot be
        // converted, the safe call yields null and toString() produces the text "null".
        val issueBeforeExpiryField = ValidationField(TraversalApp.getStringLocalization("expiration_date"),
                DateTimeHelper.convertUtcToLocalTime(visa?.issueDate)?.timeInMillis.toString(),
                DateTimeHelper.convertUtcToLocalTime(visa?.expiredDate)?.timeInMillis.toString(),
                TraversalApp.getStringLocalization("issue_date"),
                issueDateInput.inputField, issueDateInput.counter, issueDateInput.instructionText)

        formValidator.addItem(Pair(issueBeforeExpiryField, ValidationRule.PRIOR_THAN))
        // Any failed rule shows the validator's message as a popup. Only a fully passing form
        // reaches the save confirmation.
        formValidator.callback = object : ValidationCallback {
            override fun onValidated(
                passedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                errorMessage: String,
                errorCount: Int
            ) {
                if (failedResults.isNotEmpty()) {
                    formValidator.showMessage(context, InputValidator.DisplayType.POPUP)
                } else {
                    confirmSave(context)
                }
            }
        }
        formValidator.displayErrors = true
        formValidator.validate()
    }


    /**
     * Records each radio tap into the shared counter. The dialog's confirm callback reads that
     * counter later, so nothing is committed until the user confirms.
     */
    private class VisaTypeListener internal constructor(private val selectedIndex: AtomicInteger) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            selectedIndex.set(which)
        }
    }

    /**
     * Same role as VisaTypeListener, but for the entries dialog.
     */
    private class EntriesListener internal constructor(private val selectedIndex: AtomicInteger) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            selectedIndex.set(which)
        }
    }

    /**
     * The view's context must be a Hilt FragmentContextWrapper; any other context makes the cast
     * throw ClassCastException. Its fragment supplies the activity's fragment manager for the date
     * pickers.
     */
    fun showFieldDialog(clickedView: View) {
        val context = clickedView.context
        // Starts at -1, and each radio branch sets it to 0 or higher before opening its dialog.
        var selectedIndex = AtomicInteger(-1)

        val fragmentContextWrapper: FragmentContextWrapper = context as FragmentContextWrapper

        val currentFragment = fragmentContextWrapper.fragment

        when (clickedView.id) {
            R.id.inputIssueDate -> {
                // The picker opens on the stored issue date, parsed with DATE_FORMAT_1. If parsing
                // fails or the date is missing, it opens on today.
                var cal = DateTimeHelper.getCalendarFromString(visa?.getIssueDateStr(), DateTimeHelper.DATE_FORMAT_1)
                if (cal == null)
                    cal = Calendar.getInstance()
                // Built from the expiry date, falling back to today, and passed as the fifth
                // argument to displayDatePickerDialog.
                var minCal = DateTimeHelper.getCalendarFromString(visa?.getDateOfExpStr(), DateTimeHelper.DATE_FORMAT_1)
                if (minCal == null)
                    minCal = Calendar.getInstance()

                DialogHelper.displayDatePickerDialog(currentFragment.activity?.supportFragmentManager, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
                        minCal, null,
                        DatePickerDialog.OnDateSetListener { datePickerDialog, year, month, day ->
                            visa?.setIssueDateStr(DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_FORMAT_6, "" + (month + 1) + "/" + day + "/" + year, DateTimeHelper.DATE_FORMAT_1))
                            // The picker's month is zero-based, so month 2, day 5 becomes
                            // "3/5/<year>". The same string is stored twice: as display text in
                            // DATE_FORMAT_1 and as a UTC value in issueDate.
                            visa?.issueDate = DateTimeHelper.convertDateTimeToUtc("" + (month + 1) + "/" + day + "/" + year, DateTimeHelper.DATE_FORMAT_6, "UTC")
                            filledListener?.checkFilled()
                        }, true, null)
            }
            // A null result from the chooser leaves the visa unchanged. Otherwise the alpha-3 code
            // is stored as the value and displayName as the shown text.
            R.id.inputCountry -> navigationController.showCountryMultiple(null, countryDisplay = CountryDisplay.COUNTRY,
                    callback = object : ResultCallback<Country> {
                        override fun onResult(`object`: Country?) {
                            if (`object` != null) {
                                visa?.country = `object`.isoAlpha3
                                visa?.setCountryStr(`object`.displayName)
                                filledListener?.checkFilled()
                            }
                        }
                    })

            // Unlike the issue-date row, this picker passes null where that one passes minCal.
            R.id.inputDOE -> {
                var cal = DateTimeHelper.getCalendarFromString(visa?.getDateOfExpStr(), DateTimeHelper.DATE_FORMAT_1)
                if (cal == null)
                    cal = Calendar.getInstance()

                DialogHelper.displayDatePickerDialog(currentFragment.activity?.supportFragmentManager, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
                        null, null,
                        DatePickerDialog.OnDateSetListener { datePickerDialog, year, month, day ->
                            var calendar = Calendar.getInstance()
                            calendar.set(year, month, day)
                            visa?.setDateOfExpStr(DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_FORMAT_6, "" + (month + 1) + "/" + day + "/" + year, DateTimeHelper.DATE_FORMAT_1))
                            // The UTC expiredDate is the value that validateAndSave converts for
                            // the issue-before-expiry check.
                            visa?.expiredDate = DateTimeHelper.convertDateTimeToUtc("" + (month + 1) + "/" + day + "/" + year, DateTimeHelper.DATE_FORMAT_6, "UTC")
                            filledListener?.checkFilled()
                        }, true, null)
            }
            R.id.inputVisaType -> {
                val visaLabels = arrayOf(
                    TraversalApp.getStringLocalization("business_visa"),
                    TraversalApp.getStringLocalization("tourist_visa"),
                    TraversalApp.getStringLocalization("work_visa"),
                    TraversalApp.getStringLocalization("student_visa")
                )
                // Parallel to visaLabels, index for index. The stored value is the key, and the
                // localized label is only shown.
                val visaValues = arrayOf("business_visa", "tourist_visa", "work_visa", "student_visa")
                if (visa?.visaType != null) {
                    // For example, "work_visa" selects index 2. A value not in the list gives -1
                    // and falls back to 0, as does a null type.
                    selectedIndex.set(visaValues.indexOf(visa?.visaType))
                    if (selectedIndex.get() == -1) {
                        selectedIndex.set(0)
                    }
                } else {
                    selectedIndex.set(0)
                }
                DialogHelper.displaySelectRadioDialog(clickedView, context, TraversalApp.getStringLocalization("select_visa_type"),
                        visaLabels, selectedIndex.get(), VisaTypeListener(selectedIndex),
                        DialogInterface.OnClickListener { dialog, which ->
                            visa?.visaType = visaValues[selectedIndex!!.get()]
                            // The label is saved from the same index so the shown text matches the
                            // stored key.
                            visa?.setVisaTypeStr(visaLabels[selectedIndex!!.get()])
                            filledListener?.checkFilled()
                        })
            }
            R.id.inputEntries -> {

                if (visa?.entries != null) {
                    // Entries use EntriesType's stringArray for stored values and
                    // displayStringArray for labels, both read at the same index. An unknown or
                    // null value starts the dialog on the first option.
                    selectedIndex.set(EntriesType.INSTANCE.stringArray.indexOf(visa?.entries))
                    if (selectedIndex.get() == -1) {
                        selectedIndex.set(0)
                    }
                } else {
                    selectedIndex.set(0)
                }
                DialogHelper.displaySelectRadioDialog(clickedView, context, TraversalApp.getStringLocalization("number_of_entries"),
                        EntriesType.INSTANCE.displayStringArray, selectedIndex.get(), EntriesListener(selectedIndex),
                        DialogInterface.OnClickListener { dialog, which ->
                            visa?.setEntriesStr(EntriesType.INSTANCE.displayStringArray[selectedIndex!!.get()])
                            // Stored from the same confirmed index as the display string just set,
                            // keeping value and label in step.
                            visa?.entries = EntriesType.INSTANCE.stringArray[selectedIndex!!.get()]
                            filledListener?.checkFilled()
                        })
            }
        }

    }
}
