/*
 * Edits a single passport record. The fragment holds a working copy in passport and a baseline in
 * originalPassport. Clicks arrive through onSingleClick. Field taps go to onFieldClicked, which
 * opens date pickers, country selection or a gender dialog and writes each choice straight into
 * passport, sometimes checking that one field at once. Save runs validateAndSave, which checks
 * every field together and then shows a confirm dialog; the dialog sends an add or an update
 * through ProfileViewModel depending on isEditing. setEditMode switches the form's editable state,
 * and hasUnsavedChanges compares the working copy against the baseline.
 */
package io.ralsavan.traversal.ui.profile.passport

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.PassportFormBinding
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.GenderType
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.validation.FormField
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DateTimeHelper.DATE_FORMAT_1
import io.ralsavan.traversal.util.DateTimeHelper.DATE_FORMAT_2
import io.ralsavan.traversal.util.DateTimeHelper.DATE_FORMAT_6
import io.ralsavan.traversal.util.DateTimeHelper.convertDateTimeToUtc
import io.ralsavan.traversal.util.DateTimeHelper.convertToDateFormat
import io.ralsavan.traversal.util.DateTimeHelper.convertUtcToLocalTime
import io.ralsavan.traversal.util.DateTimeHelper.getCalendarFromString
import io.ralsavan.traversal.util.DateTimeHelper.removeTime
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

/**
 * Clicks are routed through ClickGuard's onSingleClick rather than through separate listeners on
 * each view.
 */
@Suppress("NAME_SHADOWING", "SetTextI18n")
class PassportEditFragment : ClickGuard() {

    /**
     * Country-selection callbacks for the nationality, birth-country and issuing-authority fields
     * go through this navigator, so it must be assigned before those fields are tapped.
     */
    lateinit var navigationController: FragmentNavigator

    /**
     * Every method reads views through binding.get(), so none of them may run before the binding
     * is assigned.
     */
    lateinit var binding: AutoClearedValue<PassportFormBinding>
    lateinit var viewModel: ProfileViewModel
    /**
     * This is the working copy that pickers and dialogs write into and that the confirm dialog
     * submits. Most methods use !!, so it must be non-null before fields are tapped or saved.
     */
    var passport: Passport? = null
    /**
     * This is the baseline that hasUnsavedChanges compares against the bound passport.
     */
    var originalPassport: Passport? = null
    /**
     * When true, a save sends an update and the primary switch can be toggled. Null or false sends
     * an add, and onPrimarySwitchChanged throws if it is still null.
     */
    var isEditing: Boolean? = null
    /**
     * onPrimarySwitchChanged calls checkFilled on this with !!, so it must be set before the
     * switch is used in edit mode.
     */
    var formListener: EditTextFilledListener<*>? = null

    init {
        TimeZone.getTimeZone("GMT")
    }

    /**
     * This dialog only dispatches the request; its outcome is left to whatever observes
     * ProfileViewModel.
     */
    private fun showSaveConfirmDialog(context: Context) {
        DialogInterface.OnClickListener { hsListener, which -> }
        DialogHelper.displayConfirmDialog(context, TraversalApp.getStringLocalization("confirm_info_title"),
                TraversalApp.getStringLocalization("confirm_info_correct"),
                TraversalApp.getStringLocalization("continue_text"),
                TraversalApp.getStringLocalization("cancel"),
                DialogInterface.OnClickListener { hsListener, which ->
                    if (isEditing == true) {
                        // If passport is null, nothing is sent even after the user confirms.
                        passport?.let {
                            // An existing record is updated when isEditing is exactly true.
                            viewModel.setUpdatePassportRequest(RequestWithToken(context, ProfileDetails(it, SingletonItem.profileId)))
                        }
                    } else {
                        passport?.let {
                            // The record is added whenever isEditing is false or null.
                            viewModel.setAddPassportRequest(RequestWithToken(context, ProfileDetails(it, SingletonItem.profileId)))
                        }
                    }
                },
                null
        )

    }

    /**
     * The passport parameter shadows the field, and that is why NAME_SHADOWING is suppressed on
     * the class.
     */
    private fun showDeletePassportDialog(context: Context, passport: Passport) {
        DialogHelper.displayConfirmDialog(context, TraversalApp.getStringLocalization("delete_passport_title"),
                TraversalApp.getStringLocalization("delete_passport_msg"),
                TraversalApp.getStringLocalization("delete"),
                TraversalApp.getStringLocalization("cancel"),
                DialogInterface.OnClickListener { hsListener, which ->
                    passport.id?.toInt()?.let {
                        // The delete request is built only when the passport has an id. A passport
                        // that was never saved cannot be deleted from here.
                        viewModel.setDeletePassportRequest(RequestWithToken(context, ProfileDetails(it, SingletonItem.profileId)))
                    }
                },
                null
        )
    }


    /**
     * This toggles primary on the bound passport, not on the passport field, and does so only in
     * edit mode. validateAndSave later overwrites primary from agreeCheckBox.
     */
    private fun onPrimarySwitchChanged() {
        if (isEditing!!) {
            binding.get().passport?.let {
                it.primary = !binding.get().passport?.primary!!
            }
            // After the toggle, the form listener re-checks whether the required inputs are
            // filled.
            formListener!!.checkFilled()
        }
    }

    /**
     * Field taps send the view's parent to onFieldClicked, so the ids matched there are the ids of
     * the field containers, not of the tapped child views.
     */
    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.btnSave -> validateAndSave(v)
            R.id.switchPrimary -> {
                onPrimarySwitchChanged()
                // A switch tap also runs the parent's field handler after toggling.
                onFieldClicked(v.parent as View)
            }
            R.id.tvDelete -> passport?.let { showDeletePassportDialog(v.context, it) }
            R.id.tvEditPassport -> {
                setEditMode(true)
            }
            else -> {
                onFieldClicked(v.parent as View)
            }
        }
    }

    /**
     * Every setEnabled, setRequired and setLoading call on the custom fields receives the opposite
     * of isEditable. The edit icons and agreeCheckBox receive isEditable itself.
     */
    fun setEditMode(isEditable: Boolean) {
        binding.get()?.addressField?.iconView?.visibility = if (isEditable) View.VISIBLE else View.INVISIBLE
        binding.get()?.birthField?.iconView?.visibility = if (isEditable) View.VISIBLE else View.INVISIBLE
        binding.get()?.confirmField?.icon?.visibility = if (isEditable) View.VISIBLE else View.INVISIBLE
        binding.get()?.countryField?.icon?.visibility = if (isEditable) View.VISIBLE else View.INVISIBLE
        binding.get()?.cityField?.icon?.visibility = if (isEditable) View.VISIBLE else View.INVISIBLE
        binding.get()?.addressField?.setEnabled(!isEditable)
        binding.get()?.birthField?.setEnabled(!isEditable)
        binding.get()?.confirmField?.setRequired(!isEditable)
        binding.get()?.countryField?.setRequired(!isEditable)
        binding.get()?.cityField?.setRequired(!isEditable)
        binding.get()?.addressField?.setLoading(!isEditable)
        binding.get()?.birthField?.setLoading(!isEditable)
        binding.get()?.emailField?.setEnabled(!isEditable)
        binding.get()?.countryField?.setEnabled(!isEditable)
        binding.get()?.phoneField?.setEnabled(!isEditable)
        binding.get()?.nameField?.setEnabledFlag(!isEditable)
        binding.get()?.passwordField?.setEnabled(!isEditable)
        binding.get()?.confirmField?.setEnabled(!isEditable)
        binding.get()?.postalField?.setEnabled(!isEditable)
        binding.get()?.cityField?.setEnabled(!isEditable)
        binding.get()?.agreeCheckBox?.isEnabled = isEditable
        if (isEditable) {
            // In edit mode the header shows the edit title, hides the subtitle and shows the
            // submit button. Read-only mode removes the button with GONE, so it takes no layout
            // space.
            binding.get().noteText.text = TraversalApp.getStringLocalization("edit_passport")
            binding.get().subtitleText.visibility = View.INVISIBLE
            binding.get().submitButton.visibility = View.VISIBLE
        } else {
            binding.get().submitButton.visibility = View.GONE
            binding.get().noteText.text = TraversalApp.getStringLocalization("passport")
        }
        if (isEditable) {
            // The error text of both name fields is cleared now and filled again 100 ms later
            // through the main looper.
            binding.get().birthField.setErrorText("")
            binding.get().addressField.setErrorText("")
            // The delayed runnable reads binding.get() when it runs, so the binding must still be
            // valid 100 ms after this call.
            Handler(Looper.getMainLooper()).postDelayed({
                // birthField holds the surname and addressField holds the given name. The same
                // mapping is used by validateAndSave.
                binding.get().birthField.setErrorText(TraversalApp.getStringLocalization("surname"))
                binding.get().addressField.setErrorText(TraversalApp.getStringLocalization("given_name"))
                binding.get().birthField.instructionView.instructionItem = R.drawable.ic_information_gray to TraversalApp.getStringLocalization("passport_surname_instruction")
                binding.get().addressField.instructionView.instructionItem = R.drawable.ic_information_gray to TraversalApp.getStringLocalization("passport_givenname_instruction")
            }, 100)

        }
        // Runs pending data-binding updates at once, so the new visibility and text take effect in
        // this frame.
        binding.get().executePendingBindings()
    }

    /**
     * Returns true only when the passport has changed and none of the four inputs is empty.
     */
    fun hasUnsavedChanges(): Boolean {
        var hasEmptyField = false
        val views = ArrayList<TextView>()
                .apply {
                    // These four inputs hold the surname, given name, expiry date and issue date,
                    // going by the mapping in validateAndSave.
                    add(binding.get().birthField.inputField)
                    add(binding.get().addressField.inputField)
                    add(binding.get().confirmField.inputField)
                    add(binding.get().cityField.inputField)
                }
        for (view in views) {
            if (view.text.toString().isEmpty()) {
                hasEmptyField = true
            }
        }
        // The two passports are compared through their StringHelper string forms. For example, a
        // changed given name with an empty issue date gives true && false, which is false.
        return StringHelper.exposeModelToString(originalPassport) != StringHelper.exposeModelToString(binding.get().passport) && !hasEmptyField;
    }

    /**
     * Checks only the expiry date against today. Failures are reported through
     * ValidationFailureHandler with DisplayType.NULL instead of a popup, and nothing happens when
     * dateOfExpStr is null.
     */
    fun validateExpiryDate(context: Context) {
        passport!!.apply {
            if (dateOfExpStr != null) {
                val validator = InputValidator()
                val expiryDate = binding.get().confirmField
                validator.addItem(Pair(
                        FormField(TraversalApp.getStringLocalization("expiration_date"),
                                passport!!.dateOfExpStr,
                                DATE_FORMAT_1,
                                expiryDate.inputField, expiryDate.counter, expiryDate.instructionText),
                        ValidationRule.GREATER_THAN_TODAY_FORMAT))
                // The callback receives this same validator so that it can show the collected
                // messages.
                validator.callback = (ValidationFailureHandler(validator = validator, context = context))
                validator.displayErrors = true
                validator.validate()
            }
        }
    }

    /**
     * All five checks run in one validation pass. The callback either shows every failure in a
     * popup or tidies the names and asks for confirmation.
     */
    fun validateAndSave(clickedView: View) {
        // The first lookahead requires runs of non-space characters joined by single spaces. The
        // second allows only ASCII letters and whitespace, 1 to 50 characters in total. "Ab Cd"
        // passes, while "Ab  Cd", " Ab" and "Ab-Cd" fail.
        val nameValidatorRule = "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$"

        val validator = InputValidator()
        val givenName = binding.get().addressField
        validator.addItem(Pair(
                FormField(
                        TraversalApp.getStringLocalization("given_name"),
                        passport!!.givenName,
                        nameValidatorRule,
                        givenName.inputField, givenName.labelView, givenName.instructionView),
                ValidationRule.PATTERN))
        val surname = binding.get().birthField
        validator.addItem(Pair(
                FormField(
                        TraversalApp.getStringLocalization("surname"),
                        passport!!.surname,
                        nameValidatorRule,
                        surname.inputField, surname.labelView, surname.instructionView),
                ValidationRule.PATTERN))
        val expiryDate = binding.get().confirmField
        validator.addItem(Pair(
                FormField(TraversalApp.getStringLocalization("expiration_date"),
                        passport!!.dateOfExpStr,
                        DateTimeHelper.DATE_FORMAT_1,
                        expiryDate.inputField, expiryDate.counter, expiryDate.instructionText),
                ValidationRule.GREATER_THAN_TODAY_FORMAT))
        // Nationality and issue date only need to be non-empty here. Their date order is checked
        // when the issue date is picked.
        val nationality = binding.get().countryField
        validator.addItem(Pair(
                FormField(TraversalApp.getStringLocalization("nationality"),
                        passport!!.nationality,
                        nationality.inputField, nationality.counter, nationality.instructionText),
                ValidationRule.NON_EMPTY))
        val issueDate = binding.get().cityField
        validator.addItem(Pair(
                FormField(
                        TraversalApp.getStringLocalization("issue_date"),
                        passport!!.issueDate,
                        issueDate.inputField, issueDate.counter, issueDate.instructionText),
                ValidationRule.NON_EMPTY))
        validator.callback = (object : ValidationCallback {
            override fun onValidated(validations: ArrayList<Pair<FormField<*>, ValidationResult>>, failedResults: ArrayList<Pair<FormField<*>, ValidationResult>>, ruleToString: String, resultCode: Int) {
                if (failedResults.size > 0) {
                    validator.showMessage(clickedView.context, InputValidator.DisplayType.POPUP)
                } else {
                    // primary is copied from agreeCheckBox only after validation passes, which
                    // replaces any value set by onPrimarySwitchChanged.
                    passport!!.primary = binding.get().agreeCheckBox.isChecked
                    // Extra spaces are removed from both names before the confirm dialog, so the
                    // submitted passport carries the cleaned names.
                    passport!!.givenName = StringHelper.removeExtraSpace(passport!!.givenName)
                    passport!!.surname = StringHelper.removeExtraSpace(passport!!.surname)
                    showSaveConfirmDialog(clickedView.context)
                }
            }
        })
        validator.displayErrors = true
        validator.validate()
    }

    fun onFieldClicked(clickedView: View) {
        // One validator with displayErrors on is shared by every single-field check started from
        // this tap.
        val validator = InputValidator()
        validator.displayErrors = true
        val context = clickedView.context
        when (clickedView.id) {
            // The expiry picker allows today up to ten years ahead. It opens on the stored expiry
            // date, or on now if that date cannot be parsed.
            R.id.expiredDate -> {
                var initialDay: Int
                var initialMonth: Int
                var initialYear: Int
                val expiredCalendar = getCalendarFromString(passport!!.dateOfExpStr, DATE_FORMAT_1, "GMT") ?: Calendar.getInstance()
                val minDate = Calendar.getInstance()
                removeTime(minDate)
                val maxDate = Calendar.getInstance().also { it.add(Calendar.YEAR, 10) }
                removeTime(maxDate)
                initialYear = expiredCalendar.get(Calendar.YEAR)
                initialMonth = expiredCalendar.get(Calendar.MONTH)
                initialDay = expiredCalendar.get(Calendar.DAY_OF_MONTH)
                DialogHelper.displayDatePickerDialog(context, initialYear, initialMonth, initialDay, maxDate, minDate, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val selectedTime = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth, 0, 0, 0) }
                    if (minDate != null && selectedTime.timeInMillis / 1000 < minDate.timeInMillis / 1000) {
                        Toast.makeText(context, TraversalApp.getStringLocalization("please_input_valid_day"), Toast.LENGTH_LONG).show()
                        return@OnDateSetListener
                    }
                    if (maxDate.timeInMillis != 0L && selectedTime.timeInMillis / 1000 > maxDate.timeInMillis / 1000) {
                        Toast.makeText(context, TraversalApp.getStringLocalization("please_input_valid_day"), Toast.LENGTH_LONG).show()
                        return@OnDateSetListener
                    }
                    // Picker months start at 0, so monthOfYear 4 and day 9 in year Y build
                    // "5/9/Y". That string is parsed with DATE_FORMAT_6 and stored both as display
                    // text and as a UTC value.
                    passport!!.dateOfExpStr = convertToDateFormat(DATE_FORMAT_6, "${monthOfYear + 1}/$dayOfMonth/$year", DATE_FORMAT_2);
                    passport!!.expiredDate = convertDateTimeToUtc("${monthOfYear + 1}/$dayOfMonth/$year", DATE_FORMAT_6, "UTC");
                    val expiryDate = binding.get().confirmField
                    validator.validateSingle(Pair(FormField(
                            TraversalApp.getStringLocalization("expiration_date"),
                            passport!!.dateOfExpStr,
                            DATE_FORMAT_1,
                            expiryDate.inputField, expiryDate.counter, expiryDate.instructionText),
                            ValidationRule.GREATER_THAN_TODAY_FORMAT))
                }, true)
            }

            // The birth-date picker has no lower bound and an upper bound of today. It opens on
            // the stored birth date, or on now.
            R.id.dateOfBirth -> {
                var initialDay: Int
                var initialMonth: Int
                var initialYear: Int
                val expiredCalendar = getCalendarFromString(passport!!.dateOfBirthStr, DATE_FORMAT_2, "GMT") ?: Calendar.getInstance()
                val maxDate = Calendar.getInstance()
                removeTime(maxDate)
                initialYear = expiredCalendar.get(Calendar.YEAR)
                initialMonth = expiredCalendar.get(Calendar.MONTH)
                initialDay = expiredCalendar.get(Calendar.DAY_OF_MONTH)

                // The fragment manager is reached by casting the view's context to Hilt's
                // FragmentContextWrapper. Any other context makes this cast throw.
                val fragmentManager = (context as ViewComponentManager.FragmentContextWrapper).fragment.activity?.supportFragmentManager
                DialogHelper.displayDatePickerDialog(fragmentManager, initialYear, initialMonth, initialDay, maxDate, null, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val selectedTime = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth, 0, 0, 0) }
                    if (maxDate.timeInMillis != 0L && selectedTime.timeInMillis / 1000 > maxDate.timeInMillis / 1000) {
                        Toast.makeText(context, TraversalApp.getStringLocalization("please_input_valid_day"), Toast.LENGTH_LONG).show()
                        return@OnDateSetListener
                    }

                    passport!!.dateOfBirthStr = convertToDateFormat(DATE_FORMAT_6, "${monthOfYear + 1}/$dayOfMonth/$year", DATE_FORMAT_2)
                    passport!!.dateOfBirth = convertDateTimeToUtc("${monthOfYear + 1}/$dayOfMonth/$year", DATE_FORMAT_6, "UTC")
                    // passwordField is the view that shows date-of-birth errors.
                    val dateOfBirth = binding.get().passwordField
                    validator.validateSingle(Pair(FormField(
                            TraversalApp.getStringLocalization("date_of_birth"),
                            passport!!.dateOfBirthStr,
                            DATE_FORMAT_2,
                            dateOfBirth.inputField, dateOfBirth.counter, dateOfBirth.instructionText),
                            ValidationRule.PRIOR_THAN_TODAY_FORMAT))
                }, true, null)
            }

            R.id.countryOfBirth -> {
                // A null country from the selection screen leaves the stored value unchanged.
                // Otherwise the alpha-3 code and the display name are both stored.
                navigationController.navigateToCountrySelection(null, null, CountryDisplay.COUNTRY, null, null) { country ->
                    country?.let {
                        passport!!.countryOfBirth = it.isoAlpha3
                        passport!!.countryOfBirthStr = it.displayName
                    }
                }
            }

            // The latest allowed issue date is the stored expiry date, or now when no expiry date
            // parses.
            R.id.issueDate -> {
                var initialDay: Int
                var initialMonth: Int
                var initialYear: Int
                val issueCalendar = getCalendarFromString(passport!!.issueDate, DATE_FORMAT_1, "GMT") ?: Calendar.getInstance()
                val maxDate = getCalendarFromString(passport!!.dateOfExpStr, DATE_FORMAT_1, "GMT")
                        ?: Calendar.getInstance()
                removeTime(maxDate)
                initialYear = issueCalendar.get(Calendar.YEAR)
                initialMonth = issueCalendar.get(Calendar.MONTH)
                initialDay = issueCalendar.get(Calendar.DAY_OF_MONTH)
                DialogHelper.displayDatePickerDialog(context, initialYear, initialMonth, initialDay, maxDate, null, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val selectedTime = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth, 0, 0, 0) }
                    // Only the upper bound is checked, because this picker is given no minimum
                    // date.
                    if (maxDate.timeInMillis != 0L && selectedTime.timeInMillis / 1000 > maxDate.timeInMillis / 1000) {
                        Toast.makeText(context, TraversalApp.getStringLocalization("please_input_valid_day"), Toast.LENGTH_LONG).show()
                        return@OnDateSetListener
                    }
                    passport!!.issueDateStr = convertToDateFormat(DATE_FORMAT_6, "${monthOfYear + 1}/$dayOfMonth/$year", DATE_FORMAT_2);
                    passport!!.issueDate = convertDateTimeToUtc("${monthOfYear + 1}/$dayOfMonth/$year", DATE_FORMAT_6, "UTC");

                    // The issue date has to lie before the expiry date, once one is set
                    if (passport?.expiredDate.isNullOrBlank().not()) {
                        val issueDate = binding.get().cityField
                        validator.validateSingle(Pair(FormField(
                                TraversalApp.getStringLocalization("issue_date"),
                                convertUtcToLocalTime(passport!!.issueDate)?.timeInMillis.toString(),
                                convertUtcToLocalTime(passport!!.expiredDate)?.timeInMillis.toString(),
                                TraversalApp.getStringLocalization("expiration_date"),
                                issueDate.inputField, issueDate.counter, issueDate.instructionText),
                                ValidationRule.PRIOR_THAN))
                    }
                }, true)
            }

            // Same flow as the birth-country field, but the result is stored as nationality.
            R.id.nationality -> {
                navigationController.navigateToCountrySelection(null, null, CountryDisplay.COUNTRY, null, null) { country ->
                    country?.let {
                        passport!!.nationality = it.isoAlpha3
                        passport!!.nationalityStr = it.displayName
                    }
                }
            }

            // Same flow, but the result is stored as the issuing authority.
            R.id.issuingAuthority -> {
                navigationController.navigateToCountrySelection(null, null, CountryDisplay.COUNTRY, null, null) { country ->
                    country?.let {
                        passport!!.issuingAuthority = it.isoAlpha3
                        passport!!.issuingAuthorityStr = it.displayName
                    }
                }
            }
            R.id.gender -> showGenderDialog(clickedView)
        }
    }

    fun showGenderDialog(v: View) {
        // An unknown or null gender gives index -1, which is mapped to the first option.
        var selectedItem = GenderType.INSTANCE.getStringArray().indexOf(passport?.gender)
        if (selectedItem == -1) {
            selectedItem = 0
        }
        // Choosing a radio item only updates selectedItem. The passport changes only when the
        // dialog's confirm action runs.
        val clickListener = DialogInterface.OnClickListener { dialog, which ->
            selectedItem = which
        }
        DialogHelper.displaySelectRadioDialog(v,
                v.context,
                TraversalApp.getStringLocalization("select_gender"),
                GenderType.INSTANCE.getDisplayStringArray(),
                selectedItem,
                clickListener,
                DialogInterface.OnClickListener { _, _ ->
                    passport?.genderStr = GenderType.INSTANCE.getDisplayStringArray()[selectedItem]
                    // The display array and the value array are read at the same index, so they
                    // must list the genders in the same order.
                    passport?.gender = GenderType.INSTANCE.getStringArray()[selectedItem]
                })
    }

    /**
     * Shows the validator's messages without a popup, and does so only when at least one check
     * failed.
     */
    private class ValidationFailureHandler(private val validator: InputValidator,
                                           private val context: Context) : ValidationCallback {
        override fun onValidated(validations: ArrayList<Pair<FormField<*>, ValidationResult>>, failedResults: ArrayList<Pair<FormField<*>, ValidationResult>>, ruleToString: String, resultCode: Int) {
            if (failedResults.size > 0) {
                validator.showMessage(context, InputValidator.DisplayType.NULL)
            }
        }
    }

}
