/*
 * Handles taps on the visa-finding screen. Country pickers and a date-range picker write their
 * picks into fragment.request, and a validated submit sends that request to viewModel. Each pick
 * that changes destination, nationality or residence calls requestVisaCheck. Each date pick calls
 * updateSubmitButton, which enables submit only when all five required values are present.
 * fragment and listPods must be assigned before any tap arrives.
 */
package io.ralsavan.traversal.ui.visaapply.find

import android.content.Context
import android.util.Pair
import android.view.View
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.Calendar
import java.util.TimeZone

/**
 * Presenter class for [FindVisaFragment]
 */
class VisaApplyPresenter(nav: FragmentNavigator) : VisaApplyValidator() {
    /**
     * Read by onSingleClickWithId, so it must be assigned before any tap that carries an id, or
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var listPods: MutableList<Pods>

    /**
     * Every handler reads and mutates fragment.request and reaches views through binding.get(), so
     * this must be set before the first click.
     */
    lateinit var fragment: FindVisaFragment

    /**
     * While null, every viewModel?. call is skipped silently, so validation passes or picks
     * complete without any request being sent.
     */
    var viewModel: VisaApplyViewModel? = null

    init {
        // The base class holds the navigator, and every country picker below opens through it.
        navigationController = nav
    }

    override fun onSingleClick(view: View) {
        val context = view.context
        // Both when blocks below run for each accepted click: the first matches the tapped view's
        // own id, the second matches its parent's id.
        if (isNotDoubleClick()) {
            when (view.id) {
                R.id.button -> {
                    // validation button
                    InputValidator().apply {
                        // Three NON_EMPTY checks, each tied to the input layout of its own step,
                        // so a failure is reported on that field rather than in list order.
                        addItem(Pair(
                            ValidationField(
                                TraversalApp.getStringLocalization("destination"),
                                fragment.request.destination,
                                fragment.binding.get().secondStep.inputLayout
                            ), ValidationRule.NON_EMPTY
                        ))

                        addItem(Pair(
                            ValidationField(
                                TraversalApp.getStringLocalization("nationality"),
                                fragment.request.nationality,
                                fragment.binding.get().fourthStep.inputLayout
                            ), ValidationRule.NON_EMPTY
                        ))

                        addItem(Pair(
                            ValidationField(
                                TraversalApp.getStringLocalization("region_of_residence"),
                                fragment.request.residence,
                                fragment.binding.get().firstStep.inputLayout
                            ), ValidationRule.NON_EMPTY
                        ))

                        // The callback is assigned inside apply before validate() is called on the
                        // configured validator, so results always reach it.
                        callback = object : ValidationCallback {
                            override fun onValidated(
                                validationResultList: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                                failedResults: java.util.ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                                message: String,
                                level: Int
                            ) {
                                // One empty field is enough to show the popup and block the find
                                // request; only a fully valid form is wrapped with the context
                                // into RequestWithToken.
                                if (failedResults.size > 0) {
                                    showMessage(
                                        context,
                                        InputValidator.DisplayType.POPUP
                                    )
                                } else {
                                    viewModel?.setFindVisaRequests(RequestWithToken(context, fragment.request))
                                }
                            }
                        }
                        displayErrors = true
                    }.validate()
                }
            }

            // picker
            when ((view.parent as View).id) {
                // Matched on the parent id, since the tapped view sits inside these input
                // containers; the cast assumes the parent is a View.
                R.id.inputNationality -> {
                    navigationController.showCountryPicker(
                        null,
                        null,
                        CountryDisplay.COUNTRY,
                        null,
                        null,
                        object : ResultCallback<Country> {
                            // A null item leaves the request unchanged, but the status bar is
                            // still reset after the picker closes.
                            override fun onResult(item: Country?) {
                                if (item != null) {
                                    // Picking a nationality also overwrites residence with the
                                    // same country, so a residence chosen earlier is replaced.
                                    fragment.request.nationality = item.isoAlpha3
                                    fragment.request.nationalityStr = item.displayName
                                    // setting residence by default equals with nationality
                                    fragment.request.residence = item.isoAlpha3
                                    fragment.request.residenceStr = item.displayName
                                    requestVisaCheck()
                                }

                                fragment.setTransparentStatusBar()
                            }
                        })
                }
                R.id.inputDestination -> {
                    // If supported countries are not loaded yet, a status-text request with an
                    // empty payload is sent instead of opening the picker.
                    if (SingletonItem.supportedCountry.isNullOrEmpty()) {
                        viewModel?.setStatusTextRequests(RequestWithToken(context, ""))
                    } else {
                        showCountryList(context, SingletonItem.supportedCountry!!)
                    }
                }
                R.id.inputCountryOfResidence -> {
                    navigationController.showCountryPicker(
                        null,
                        null,
                        CountryDisplay.COUNTRY,
                        null,
                        null,
                        object : ResultCallback<Country> {
                            override fun onResult(item: Country?) {
                                if (item != null) {
                                    // Residence changes only when residenceStr is null or differs
                                    // from the pick, so re-picking the same country does not
                                    // trigger another visa check.
                                    if ((fragment.request.residenceStr != null && !fragment.request.residenceStr!!.equals(item.displayName)) || (fragment.request.residenceStr == null)) {
                                        fragment.request.residence = item.isoAlpha3
                                        fragment.request.residenceStr = item.displayName
                                        requestVisaCheck()
                                    }
                                }

                                fragment.setTransparentStatusBar()
                            }
                        })

                }
                R.id.inputEntryDate -> {
                    // Today at midnight in the default time zone, used as the preselected start
                    // and end whenever no stored date can be parsed.
                    val current = Calendar.getInstance()
                    DateTimeHelper.removeTime(current)

                    // The upper bound is today's GMT midnight plus one year; for example, opening
                    // on 10 March allows dates up to 10 March of the next year.
                    val maxTripDateCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    DateTimeHelper.removeTime(maxTripDateCal)
                    maxTripDateCal.add(Calendar.YEAR, 1) // max date picker one year from now

                    // The stored dates are parsed in DATE_FORMAT_17 and GMT, the same format and
                    // zone they are saved in below, so reopening the picker shows the saved range.
                    val tripDateStart = DateTimeHelper.getCalendarFromString(
                        fragment.request.entryDate,
                        DateTimeHelper.DATE_FORMAT_17,
                        "GMT"
                    ) ?: current
                    val tripDateEnd = DateTimeHelper.getCalendarFromString(
                        fragment.request.exitDate,
                        DateTimeHelper.DATE_FORMAT_17,
                        "GMT"
                    ) ?: current

                    val minTripDateCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    DateTimeHelper.removeTime(minTripDateCal)

                    DialogHelper.displayRangeDatePickerDialog(
                        fragment.fragmentManager,
                        minTripDateCal,
                        maxTripDateCal,
                        tripDateStart, //startDate
                        tripDateEnd, //endDate
                        object : ResultCallback<SelectedDate> {
                            override fun onResult(item: SelectedDate?) {
                                // The item is dereferenced with !!, so a null result throws here.
                                fragment.request.entryDate = DateTimeHelper.convertToDate(
                                    DateTimeHelper.DATE_FORMAT_17,
                                    item!!.firstDate
                                )
                                fragment.request.exitDate = DateTimeHelper.convertToDate(
                                    DateTimeHelper.DATE_FORMAT_17,
                                    item.secondDate
                                )

                                // Builds the visible label as "start - end" in DATE_FORMAT_2, kept
                                // apart from the DATE_FORMAT_17 values that are sent.
                                fragment.request.tripDateStr = DateTimeHelper.convertToDate(
                                    DateTimeHelper.DATE_FORMAT_2,
                                    item.firstDate
                                ) + " - " + DateTimeHelper.convertToDate(
                                    DateTimeHelper.DATE_FORMAT_2,
                                    item.secondDate
                                )
                                // The dates are two of the five values the submit button depends
                                // on, so its state is recomputed after they change.
                                updateSubmitButton()
                            }
                        })
                }
            }
        }
    }

    override fun onSingleClickWithId(view: View, id: String) {
        // The id string is parsed as an Int and matched against pod ids; a non-numeric id throws
        // NumberFormatException.
        val errorPods = listPods.filter {
            it.id == id.toInt()
        }

        // Refreshes the button only when exactly one pod matches and its format equals the name of
        // TypeFrontEnd.input.
        if (errorPods.size == 1 && errorPods[0].format == TypeFrontEnd.input.name) {
            updateSubmitButton()
        }
    }

    fun updateSubmitButton() {
        // Enabled only when all five values are non-blank; for example, destination "" counts as
        // blank and keeps the button disabled.
        fragment.binding.get().submitButton.isEnabled =
            !(fragment.request.destination.isNullOrBlank() ||
                    fragment.request.nationality.isNullOrBlank() ||
                    fragment.request.residence.isNullOrBlank() ||
                    fragment.request.exitDate.isNullOrBlank() ||
                    fragment.request.entryDate.isNullOrBlank())
    }

    /**
     * The context is not used; this only syncs the button with whatever request the fragment
     * already holds.
     */
    fun onContextReady(context: Context) {
        updateSubmitButton()
    }

    fun showCountryList(context: Context, countries: List<Country>) {
        // Unlike the other pickers, which pass null, this one is limited to the supplied countries
        // list.
        navigationController.showCountryPicker(
            countries, // Data source list.
            null,
            CountryDisplay.COUNTRY,
            null,
            null,
            object : ResultCallback<Country> {
                override fun onResult(item: Country?) {
                    item?.let {
                        applyDestination(it)
                        requestVisaCheck()
                    }

                    fragment.setTransparentStatusBar()
                }
            })
    }

    fun requestVisaCheck() {
        // Only null is rejected, so an empty destination string, which applyDestination can store,
        // still sends a check.
        if (fragment.request.destination != null && fragment.request.nationality != null) {
            viewModel?.setVisaCheckRequests(VisaCheckRequest(
                fragment.request.nationality,
                fragment.request.destination
            ))
        }
    }

    private fun applyDestination(item: Country) {
        // A country without isoAlpha3 is stored as "", which keeps the submit button disabled
        // through isNullOrBlank.
        fragment.request.destination = item.isoAlpha3 ?: ""
        fragment.request.destinationStr = item.displayName
    }
}
