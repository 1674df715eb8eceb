/*
 * Handles taps on a travel-history edit form. It routes delete, save and field taps, writes picker
 * and dialog results into the shared travelHistory object, and reports the outcome through
 * resultListener's listener. Save first runs validateBeforeSave, which on success opens a confirm
 * dialog that passes travelHistory to onResult; delete confirms and then passes null instead.
 * onFieldClicked stores both a code and a display string for each field it edits.
 * navigationController and binding are lateinit and must be assigned before any tap or
 * isReadyToSave call reaches them.
 */
package io.ralsavan.traversal.ui.profile.travelhistory

import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.Toast

import dagger.hilt.android.internal.managers.ViewComponentManager

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.databinding.TravelHistoryBinding
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.TravelHistoryPurposeType
import io.ralsavan.traversal.model.TravelerProfile.TravelHistory
import io.ralsavan.traversal.model.apiresponse.AirportResponse
import io.ralsavan.traversal.model.apiresponse.AirportWithoutCountryResponse
import io.ralsavan.traversal.model.apiresponse.DataResponse
import io.ralsavan.traversal.model.apiresponse.SearchResult
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue

import java.util.Calendar

/**
 * Taps arrive through onSingleClick, the override of ClickGuard, and are handed on to the dialog
 * helpers and the navigator.
 */
class TravelHistoryEditor : ClickGuard() {
    /**
     * Opens the country picker and airport searches and pops the top after an airport is chosen;
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: FragmentNavigator

    /**
     * When this is null, or its getListener returns null, accepting either confirm dialog does
     * nothing, because of the safe-call chain.
     */
    var resultListener: AddTravelHistoryFragment? = null

    lateinit var binding: AutoClearedValue<TravelHistoryBinding>
    /**
     * checkFilled is called only after the country or purpose changes, not after date or airport
     * changes.
     */
    var fieldListener: EditTextFilledListener<*>? = null
    /**
     * Edited in place by every picker callback; when it is null, each `?.` write is skipped
     * silently.
     */
    var travelHistory: TravelHistory? = null
    /**
     * Compared against the binding's model in isReadyToSave to tell whether anything changed.
     */
    var originalHistory: TravelHistory? = null

    /**
     * The positive action hands the current travelHistory object to onResult; the null argument
     * leaves the cancel button without a callback.
     */
    private fun showSaveConfirmDialog(context: Context) {
        DialogHelper.displayConfirmDialog(
            context,
            TraversalApp.localizedString("confirm_info_title"),
            TraversalApp.localizedString("confirm_info_correct"),
            TraversalApp.localizedString("continue_text"),
            TraversalApp.localizedString("cancel"),
            { _, _ ->
                resultListener?.getListener()?.onResult(travelHistory)
            },
            null
        )
    }

    /**
     * Same dialog shape as the save confirmation, but accepting it passes null to onResult rather
     * than the edited object.
     */
    private fun showDeleteConfirmDialog(context: Context, travelHistory: TravelHistory) {
        DialogHelper.displayConfirmDialog(
            context,
            TraversalApp.localizedString("delete_travel_history_title"),
            TraversalApp.localizedString("delete_travel_history_msg"),
            TraversalApp.localizedString("delete"),
            TraversalApp.localizedString("cancel"),
            { _, _ ->
                resultListener?.getListener()?.onResult(null)
            },
            null
        )
    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.tvDelete -> {
                // `?: return` leaves onSingleClick before any dialog appears when there is no
                // travelHistory to delete.
                showDeleteConfirmDialog(v.context, travelHistory ?: return)
            }
            R.id.btnSave -> {
                validateBeforeSave(v.context)
            }
            else -> {
                // Any other tapped view is treated as a field: its parent is what onFieldClicked
                // matches by id, and the cast throws if that parent is not a View.
                onFieldClicked(v.parent as View)
            }
        }
    }

    // The model is accepted but not used by this editor.
    fun setExtraServiceModel(model: ExtraServiceViewModel) { }

    @Suppress("ComplexCondition")
    fun isReadyToSave(): Boolean {
        // Becomes true if any of the four stats inputs has empty text; text made only of spaces
        // still counts as filled.
        var anyEmpty = false
        listOf(
            binding.get().statsTrips.inputField,
            binding.get().statsDays.inputField,
            binding.get().statsNights.inputField,
            binding.get().statsDistance.inputField
        ).forEach {
            if (it.text.toString().isEmpty()) {
                anyEmpty = true
            }
        }
        // Both sides are turned into strings and compared, so an unchanged form returns false even
        // when all four inputs are filled; a changed form with one empty input also returns false.
        return StringHelper.exposeModelToString(originalHistory) != StringHelper.exposeModelToString(binding.get().travelHistory)
            && !anyEmpty
    }

    /**
     * For each airport code already set, takes the name of the first response entry with that
     * availableCode; a null response or no match sets the display string to null.
     */
    fun fillAirportNames(response: DataResponse<List<AirportWithoutCountryResponse>>?) {
        travelHistory?.arrivalAirport?.let { arrival ->
            travelHistory?.arrivalAirportStr = response?.data
                ?.firstOrNull { it.availableCode == arrival }
                ?.nameStr
        }
        travelHistory?.departureAirport?.let { arrival ->
            travelHistory?.departureAirportStr = response?.data
                ?.firstOrNull { it.availableCode == arrival }
                ?.nameStr
        }
    }

    fun validateBeforeSave(context: Context) {
        // A fresh validator is built on each save attempt, so no rules or results carry over from
        // earlier attempts.
        InputValidator().apply {
            // The country display string is checked, and any error is shown on the statsTrips
            // input, counter and instruction views.
            val ruleOneField = ValidationField(TraversalApp.localizedString("country"), travelHistory?.countryStr, binding.get().statsTrips.inputField, binding.get().statsTrips.counter, binding.get().statsTrips.instructionText)
            addItem(Pair(ruleOneField, ValidationRule.NON_EMPTY))
            callback = (object : ValidationCallback {
                override fun onValidated(list: ArrayList<Pair<ValidationField<*>, ValidationResult>>, failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>, message: String?, whichInvalid: Int) {
                    // Any failed rule shows a popup and stops there; only a clean run reaches the
                    // save confirmation.
                    if (failedResults.isNotEmpty()) {
                        showMessage(context, InputValidator.DisplayType.POPUP)
                    } else {
                        showSaveConfirmDialog(context)
                    }
                }
            })
            // Set before validate() so the failures are drawn on the field views as well as
            // reported to the callback.
            displayErrors = true
            validate()
        }
    }

    @Suppress("LongMethod")
    fun onFieldClicked(clickedView: View) {
        val context = clickedView.context

        // One validator per tap, captured by the date callbacks below and used for the
        // single-field checks after a date is picked.
        val validator = InputValidator()
        validator.displayErrors = true

        when (clickedView.id) {
            // A null result from the picker changes nothing; otherwise the ISO alpha-3 code and
            // display name are stored together.
            R.id.inputCountry -> navigationController.openCountryPicker(
                title = null,
                displayType = CountryDisplay.COUNTRY,
                listener = ResultCallback<Country> {
                    if (it != null) {
                        travelHistory?.country = it.isoAlpha3
                        travelHistory?.countryStr = it.displayName
                        fieldListener?.checkFilled()
                    }
                }
            )
            R.id.inputEnterDate -> {
                // Starts the picker on the stored entry date, parsed as GMT in DATE_FORMAT_1; if
                // nothing parses, it starts on the current moment.
                val enterDate = DateTimeHelper.getCalendarFromString(travelHistory?.entryDateStr, DateTimeHelper.DATE_FORMAT_1, "GMT") ?: Calendar.getInstance()
                val currentDate = Calendar.getInstance().also { day -> DateTimeHelper.removeTime(day) }
                // The context must be a Hilt FragmentContextWrapper, or the cast throws; a
                // fragment without an activity passes a null fragment manager.
                DialogHelper.displayDatePickerDialog(
                    (context as ViewComponentManager.FragmentContextWrapper).fragment.activity?.supportFragmentManager,
                    enterDate.get(Calendar.YEAR),
                    enterDate.get(Calendar.MONTH),
                    enterDate.get(Calendar.DAY_OF_MONTH),
                    currentDate,
                    null,
                    { _, year, month, dayOfMonth ->
                        // Check to make sure new date does not exceed today
                        val newDate = Calendar.getInstance().also {
                            // set does not clear MILLISECOND, so newDate keeps the milliseconds of
                            // the moment it was created.
                            it.set(year, month, dayOfMonth, 0, 0, 0)
                        }

                        // Both times are divided by 1000 and compared in whole seconds, so
                        // leftover milliseconds alone cannot make today look later; a date after
                        // today shows a toast instead.
                        if (currentDate.timeInMillis != 0L && newDate.timeInMillis / 1000 > currentDate.timeInMillis / 1000) {
                            Toast.makeText(context, TraversalApp.localizedString("please_input_valid_day"), Toast.LENGTH_LONG).show()
                            // Returning here keeps the previous entry values unchanged.
                            return@displayDatePickerDialog
                        }

                        // The picker's month is zero-based, so month 2, day 5 builds the string
                        // "3/5/" followed by the year before it is reformatted.
                        travelHistory?.entryDateStr = DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_FORMAT_6, "${month + 1}/$dayOfMonth/$year", DateTimeHelper.DATE_FORMAT_2)
                        // The same month/day/year string is converted to a UTC value, so the
                        // display and stored forms come from a single source.
                        travelHistory?.entryDate = DateTimeHelper.convertDateTimeToUtc("${month + 1}/$dayOfMonth/$year", DateTimeHelper.DATE_FORMAT_6, "UTC")
                        // The new entry date is checked against the prior-or-today rule, and its
                        // errors appear on the statsDays views.
                        validator.validateSingle(Pair(ValidationField(TraversalApp.localizedString("entry_date"), travelHistory?.entryDateStr, DateTimeHelper.DATE_FORMAT_1, binding.get().statsDays.inputField, binding.get().statsDays.counter, binding.get().statsDays.instructionText), ValidationRule.EQUAL_PRIOR_TODAY_FORMAT))
                    },
                    true,
                    null
                )
            }
            R.id.inputExitDate -> {
                val exitDate = DateTimeHelper.getCalendarFromString(travelHistory?.exitDateStr, DateTimeHelper.DATE_FORMAT_1, "GMT") ?: Calendar.getInstance()
                // Parses entryDateStr only when entryDate is set; the result goes to the picker as
                // its second bound and is null when there is no entry date.
                val enterDate = if (travelHistory?.entryDate != null) {
                    DateTimeHelper.getCalendarFromString(travelHistory?.entryDateStr, DateTimeHelper.DATE_FORMAT_1, "GMT")
                } else { null }

                val currentDate = Calendar.getInstance().also { day -> DateTimeHelper.removeTime(day) }
                DialogHelper.displayDatePickerDialog(
                    (context as ViewComponentManager.FragmentContextWrapper).fragment.activity?.supportFragmentManager,
                    exitDate.get(Calendar.YEAR),
                    exitDate.get(Calendar.MONTH),
                    exitDate.get(Calendar.DAY_OF_MONTH),
                    currentDate,
                    enterDate,
                    { _, year, month, dayOfMonth ->
                        // Check to make sure new date does not exceed today
                        val newDate = Calendar.getInstance().also {
                            it.set(year, month, dayOfMonth, 0, 0, 0)
                        }

                        // Same whole-second comparison with today as for the entry date, rejecting
                        // a future exit date.
                        if (currentDate.timeInMillis != 0L && newDate.timeInMillis / 1000 > currentDate.timeInMillis / 1000) {
                            Toast.makeText(context, TraversalApp.localizedString("please_input_valid_day"), Toast.LENGTH_LONG).show()
                            return@displayDatePickerDialog
                        }

                        travelHistory?.exitDateStr = DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_FORMAT_6, "${month + 1}/$dayOfMonth/$year", DateTimeHelper.DATE_FORMAT_2)
                        travelHistory?.exitDate = DateTimeHelper.convertDateTimeToUtc("${month + 1}/$dayOfMonth/$year", DateTimeHelper.DATE_FORMAT_6, "UTC")
                        // The exit date is checked with the same rule and shown on the same
                        // statsDays views as the entry date.
                        validator.validateSingle(Pair(ValidationField(TraversalApp.localizedString("more_exit_date"), travelHistory?.exitDateStr, DateTimeHelper.DATE_FORMAT_1, binding.get().statsDays.inputField, binding.get().statsDays.counter, binding.get().statsDays.instructionText), ValidationRule.EQUAL_PRIOR_TODAY_FORMAT))
                    },
                    true,
                    null
                )
            }
            // The search starts from the current departure name; only AirportResponse results are
            // stored, and any other result type, or null, is ignored.
            R.id.departureAirport -> navigationController.openAirportSearch(
                null,
                travelHistory?.departureAirportStr,
                false,
                object : ResultCallback<SearchResult> {
                    override fun onResult(result: SearchResult?) {
                        if (result is AirportResponse) {
                            travelHistory?.departureAirport = result.availableCode
                            travelHistory?.departureAirportStr = result.nameStr
                            navigationController.popTop()
                        }
                    }
                }
            )
            // Mirrors the departure branch, but writes the arrival code and name.
            R.id.arrivalAirport -> navigationController.openAirportSearch(
                null,
                travelHistory?.arrivalAirportStr,
                hideNone = false,
                listener = object : ResultCallback<SearchResult> {
                    override fun onResult(result: SearchResult?) {
                        if (result is AirportResponse) {
                            travelHistory?.arrivalAirport = result.availableCode
                            travelHistory?.arrivalAirportStr = result.nameStr
                            navigationController.popTop()
                        }
                    }
                }
            )
            R.id.inputPurpose -> {
                // indexOf returns -1 when the stored purpose is not in stringArray; with no
                // purpose set, the dialog starts on index 0.
                val purposeIndex = if (travelHistory?.purpose != null) {
                    TravelHistoryPurposeType.INSTANCE.stringArray.indexOf(travelHistory?.purpose)
                } else { 0 }
                // Item taps update this local, and the confirm callback reads it later, so only
                // the last tap counts.
                var selectedIndex = purposeIndex
                DialogHelper.displaySelectRadioDialog(
                    clickedView,
                    context,
                    TraversalApp.localizedString("purpose"),
                    TravelHistoryPurposeType.INSTANCE.displayStringArray,
                    purposeIndex,
                    { _, which ->
                        selectedIndex = which
                    },
                    { _, _ ->
                        if (selectedIndex < 0) return@displaySelectRadioDialog
                        // Reached only with a non-negative index; both arrays are read at the same
                        // position, so their entries must stay in the same order.
                        travelHistory?.purposeStr = TravelHistoryPurposeType.INSTANCE.displayStringArray[selectedIndex]
                        travelHistory?.purpose = TravelHistoryPurposeType.INSTANCE.stringArray[selectedIndex]
                        // Runs only after a purpose is actually stored, so cancelling the dialog
                        // does not trigger it.
                        fieldListener?.checkFilled()
                    }
                )
            }
        }
    }
}
