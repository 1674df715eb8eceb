/*
 * Builds and sends the extra-service requests behind a search form, and fills its fields (pods)
 * from pickers. Click handlers and answer evaluation collect pod values into string maps keyed by
 * pod name. They add a service key from fragment.selectedOption and pass the maps to viewModel
 * setters, and searchService and searchWithQuery also keep the built FindServiceRequest in
 * serviceRequest. The choice, date/time and airport pickers each write a raw value and a display
 * text into the pod, set the binding label and clear the pod's errors. fragment must be assigned
 * before nearly every call, and the airport chosen in selectAirport is attached to every later
 * FindServiceRequest.
 */
package io.ralsavan.traversal.ui.ets_service.form

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.databinding.ViewDataBinding
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.PodsFormBinding
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.apirequest.FindServiceRequest
import io.ralsavan.traversal.model.apirequest.FindVisaRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.AirportResponse
import io.ralsavan.traversal.model.apiresponse.SearchResult
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import java.util.Calendar

class ServiceFormController : ExtraServiceFragment() {

    /**
     * Read by almost every method for selectedOption, pods, screeningPods, localize and view, so
     * it must be assigned before the first call; reading an unassigned lateinit property throws.
     */
    lateinit var fragment: FindServiceFragment//absolutely set owner for this class

    /**
     * Supplies allPods for request bodies; while it is null, fetchServices and searchService send
     * only the service key. It is not assigned anywhere in this class.
     */
    var podAdapter: QueryPodsServiceFragment? = null
        private set

    /**
     * Holds the last request built by searchService or searchWithQuery, so it can be read back
     * after the view model receives it.
     */
    var serviceRequest: FindServiceRequest? = null
        private set

    /**
     * Set by selectAirport once a supported airport is chosen and passed into each
     * FindServiceRequest built afterwards; null until then.
     */
    var airport: AirportResponse? = null
    /**
     * Set to true when the airport or passport card starts an ETS query; nothing in this class
     * resets it.
     */
    var airportSelected = false
    /**
     * Stored together with binding when a task-list pod is clicked, and cleared again when
     * showSingleChoiceDialog confirms a choice.
     */
    var selectedPods: Pods? = null
    var binding: ViewDataBinding? = null


    fun fetchServices(context: Context, withPodValues: Boolean = true) {
        // The key here is "service", while searchService and the task-list request use
        // "service_type".
        val body = hashMapOf("service" to fragment.selectedOption.first)

        if (withPodValues) {
            val list = podAdapter?.allPods ?: listOf()
            for (pod in list) {
                // Only null or String values are sent, and null is sent as "" so the key is still
                // present; pod.name!! throws for a pod without a name.
                if (pod.value == null || pod.value is String) {
                    body[pod.name!!] = pod.value as String? ?: ""

                }
            }
        }

        viewModel.setScreeningQuestionsRequest(RequestWithToken(body))
    }

    override fun onSingleClickWithBinding(view: View, binding: ViewDataBinding, pods: Pods) {
        if (podAdapter != null && pods.format == TypeFrontEnd.boolean_.name) {
        }
        // A task-list pod needs every earlier answer, because the request built here loads its
        // task options; this branch returns without calling super.
        if (pods.format == TypeFrontEnd.list_ets_task.name) {
            selectedPods = pods
            this.binding = binding
            var haveUnfilledPrevQuestion = false
            val body = hashMapOf("service_type" to fragment.selectedOption.first)
            for (p in fragment.pods) {
                if (p.format != TypeFrontEnd.list_ets_task.name) {
                    // Values that are not strings are neither checked nor sent. The first blank
                    // string stops the loop and shows one confirm dialog, and then no request is
                    // sent.
                    if (p.value == null || p.value is String) {
                        if ((p.value as String?).isNullOrBlank()) {
                            haveUnfilledPrevQuestion = true
                            DialogHelper.displayConfirmDialog(view.context, fragment.localize("answer_previous_question"), DialogInterface.OnClickListener { _, _ ->
                                onUpdated()
                            })
                            break
                        }
                        // A pod with a null name is stored under the key "", so later nameless
                        // pods replace its entry.
                        body[p.name ?: ""] = p.value as String
                    }
                }
            }
            if (!haveUnfilledPrevQuestion)
                viewModel.setListTaskRequest(RequestWithToken(body))

            return
        }

        // Super handles all other formats. A boolean answer can change whether the next button is
        // enabled, so the button is refreshed after super has recorded the answer.
        super.onSingleClickWithBinding(view, binding, pods)

        if (pods.format == TypeFrontEnd.boolean_.name) {
            podAdapter?.updateNextButton()
        }
    }


    fun searchService(context: Context, withPodValues: Boolean) {
        val body = hashMapOf("service_type" to fragment.selectedOption.first)
        if (withPodValues) {
            val list = podAdapter?.allPods ?: listOf()
            for (pod in list) {
                if (pod.value == null || pod.value is String) {
                    body[pod.name!!] = pod.value as String? ?: ""

                }
            }
        }

        // Form values travel in the body and the query string is left empty; searchWithQuery does
        // the reverse.
        serviceRequest = FindServiceRequest(body, "", airport)
        viewModel.setFindServiceRequest(RequestWithToken(serviceRequest!!))
    }

    override fun onSingleClick(view: View) {
        // Only the card actions are guarded against repeated taps; super.onSingleClick below runs
        // for every click.
        if (isNotDoubleClick()) {
            when (view.id) {
                R.id.cvVisa -> {
                    navigationController.openVisaSearch(FindVisaRequest(), true)
                }
                R.id.cvAirport -> {
                    airportSelected = true
                    // The airport card selects the fastlane service, with the same value in both
                    // halves of the pair, and then requests that service's ETS query.
                    fragment.selectOption(Pair(ExtraServiceType.FASTLANE, ExtraServiceType.FASTLANE))
                    viewModel.setEtsQuery(RequestWithToken(view.context, fragment.selectedOption.first))
                }
                R.id.cvPassport -> {
                    openPassportService(view.context)
                }
            }
        }
        super.onSingleClick(view)
    }

    fun openPassportService(context: Context) {
        airportSelected = true
        fragment.selectOption(Pair(ExtraServiceType.PASSPORT, ExtraServiceType.PASSPORT))
        viewModel.setEtsQuery(RequestWithToken(context, fragment.selectedOption.first))
    }

    /**
     * Turns a key-to-values map into a query string, repeating a key once per value: {"a":
     * ["1","2"], "b": ["3"]} gives "?a=1&a=2&b=3". Keys and values are appended exactly as given.
     */
    fun searchWithQuery(query: HashMap<String, List<String>>?) {
        val sb = StringBuilder()
        sb.append("?")
        query?.forEach {
            it.value.forEach { v ->
                sb.append("${it.key}=$v&")
            }
        }

        // Removes the trailing "&". When query is null or holds no values, only "?" was written,
        // so it is removed and the result is "".
        sb.delete(sb.length - 1, sb.length)

        serviceRequest = FindServiceRequest(hashMapOf(), sb.toString(), airport)
        viewModel.setFindServiceRequest(RequestWithToken(serviceRequest!!))
    }

    val state = EtsServiceQueryDialog()

    /**
     * The body is empty and the class is final, so every onUpdated call made in this class has no
     * effect.
     */
    override fun onUpdated() {

    }

    fun evaluateAnswers(context: Context) {
        // Reads only the first screening pod and throws if screeningPods is empty. A non-Boolean
        // value throws on the cast, a null or false value counts as false, and a null name is
        // keyed "".
        val data = fragment.screeningPods[0].body
        val localMap = hashMapOf<String, Boolean>()
        data?.questionBaseOnUserType?.forEach {
            localMap[it.name ?: ""] = it.value as Boolean? == true
        }
        val answers = data?.answers ?: listOf()
        for (answer in answers) {
            // an answer applies when one of its conditions matches as many keys as there are local answers
            var ok = false
            for (cd in answer.conditions) {
                var count = 0
                for (key in cd.keys) {
                    // Condition keys missing from localMap are ignored, so count reaches
                    // localMap.size only when every local answer is matched. With {a: true, b:
                    // false}, condition {a: true, b: false, c: true} gives count 2 and matches,
                    // while {a: true} gives 1 and does not. With no local answers, count 0 equals
                    // size 0, so the first answer that has any condition matches.
                    if (localMap.containsKey(key) && localMap[key] == cd[key]) {
                        count++
                    }
                }
                if (count == localMap.size) ok = true
            }
            // Only the first matching answer acts. If it carries an error, the search runs only
            // after the user confirms the dialog and only when a query is present, and the return
            // skips the plain search below.
            if (ok) {
                if (answer.action.error != null) {
                    DialogHelper.displayConfirmDialog(context,
                            TraversalApp.localizedString(answer.action.error!!.code),
                            DialogInterface.OnClickListener { _, _ ->
                                if (answer.action.query != null) {
                                    searchWithQuery(answer.action.query)
                                }
                            })
                    return
                }

                // The query may be null here, which gives a FindServiceRequest with an empty query
                // string.
                searchWithQuery(answer.action.query)

                break
            }
        }


    }

    /**
     * listValues holds the raw option keys and listDisplay holds their localized labels. Both
     * lists keep the same order, so one chosen index selects both.
     */
    fun showSingleChoiceDialog(context: Context, pods: Pods, listTask: List<String>, binding: ViewDataBinding) {
        val listValues = listTask.toTypedArray()
        val listDisplay = arrayListOf<String>()
        for (e in listTask) {
            val localized = fragment.localize(e)
            // When localize returns the text "null", the raw key is shown instead.
            listDisplay.add(if (localized == "null") e else localized)
        }
        // Preselects the pod's current value, or the first option when the value is not in the
        // list. listTask needs at least one entry, because confirming reads listDisplay[index].
        var index = listValues.indexOf(pods.value)
        if (index < 0) index = 0

        DialogHelper.displaySelectRadioDialog(fragment.view, context,
                StringHelper.getStringResourceByName(pods.name),
                listDisplay.toTypedArray(), index,
                DialogInterface.OnClickListener { _, i -> index = i },
                DialogInterface.OnClickListener { dialogInterface, i ->
                    if (binding is PodsFormBinding) {

                        // The confirm listener acts only for a PodsFormBinding. The pod receives
                        // the raw key as its value through setOptionValue and the localized label
                        // as valueDisplay.
                        binding.setLabel(listDisplay[index])
                        setOptionValue(pods, listValues[index])
                        pods.valueDisplay = listDisplay[index]

                        // Both the server error and the local error are cleared, but the message
                        // views are reset only when a local error was present.
                        pods.serverErrorCode = null
                        if (pods.error != null) {
                            pods.error = null
                            TextInputHelper.setMessage(
                                    binding.titleView, binding.inputText, binding.instructionView)
                        }

                        onUpdated()

                        // Ends the task-list selection started in onSingleClickWithBinding.
                        this.binding = null
                        selectedPods = null
                    }
                })

    }

    override fun handleDateTime(view: View, pods: Pods, binding: ViewDataBinding, isNotTask: Boolean) {
        val context = view.context

        // Parses valueDisplay with the same format used to write it: date-time for non-task pods,
        // date-only for task pods. The picker then reopens on the earlier choice, and missing or
        // unparsable text falls back to the current time.
        val datePickerDialog = DateTimeHelper.getCalendarFromString(pods.valueDisplay,
                if (isNotTask)
                    DateTimeHelper.DATE_TIME_FORMAT_1
                else
                    DateTimeHelper.DATE_FORMAT_2
        ) ?: Calendar.getInstance()

        val min = getCalendarFromRangeModel(pods.rangeFrom)
        val max = getCalendarFromRangeModel(pods.rangeTo)

        DialogHelper.displayDatePickerDialog(fragment.activity?.supportFragmentManager,
                datePickerDialog.get(Calendar.YEAR),
                datePickerDialog.get(Calendar.MONTH),
                datePickerDialog.get(Calendar.DAY_OF_MONTH),
                max,
                min,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->

                    if (binding is PodsFormBinding) {

                        // Non-task pods also need a time, so a time picker opens after the date.
                        // Cancelling it leaves the pod unchanged but still calls onUpdated.
                        if (isNotTask) {
                            DialogHelper.displayTimePickerDialog(
                                    context,
                                    datePickerDialog.get(Calendar.HOUR_OF_DAY),
                                    datePickerDialog.get(Calendar.MINUTE),
                                    TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                                        val value = DateTimeHelper.convertDateTimeToUtc("${monthOfYear + 1}/$dayOfMonth/$year $hour:$minute", DateTimeHelper.DATE_TIME_FORMAT_9, "UTC")
                                        // The stored value is the picked time converted to UTC
                                        // through DATE_TIME_FORMAT_9, with the month shifted by
                                        // one. The label is built in DATE_TIME_FORMAT_1 from the
                                        // raw picker fields, with monthOfYear passed unshifted.
                                        val formattedDateTime = DateTimeHelper.convertToDateTime(DateTimeHelper.DATE_TIME_FORMAT_1, dayOfMonth, monthOfYear, year, hour, minute)
                                        binding.setLabel(formattedDateTime)

                                        pods.value = value
                                        pods.valueDisplay = formattedDateTime

                                        pods.serverErrorCode = null
                                        if (pods.error != null) {
                                            pods.error = null
                                            TextInputHelper.setMessage(
                                                    binding.titleView,
                                                    binding.inputText,
                                                    binding.instructionView
                                            )
                                        }

                                        onUpdated()

                                    },
                                    DialogInterface.OnCancelListener {
                                        onUpdated()
                                    })
                        } else {
                            // For dates only, the zero-based monthOfYear is shifted into
                            // month/day/year text, so monthOfYear 0 becomes "1/…". The text is
                            // parsed with DATE_FORMAT_6, shown in DATE_FORMAT_2 and stored
                            // converted to UTC.
                            val displayDate = DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_FORMAT_6, "${monthOfYear + 1}/$dayOfMonth/$year", DateTimeHelper.DATE_FORMAT_2)
                            binding.setLabel(displayDate)

                            val value = DateTimeHelper.convertDateTimeToUtc("${monthOfYear + 1}/$dayOfMonth/$year", DateTimeHelper.DATE_FORMAT_6, "UTC")


                            pods.value = value
                            pods.valueDisplay = displayDate

                            pods.serverErrorCode = null
                            if (pods.error != null) {
                                pods.error = null
                                TextInputHelper.setMessage(
                                        binding.titleView,
                                        binding.inputText,
                                        binding.instructionView
                                )
                            }

                            onUpdated()
                        }
                    }
                }, !isNotTask,
                { onUpdated() })


    }

    override fun selectAirport(view: View, podsItem: Pods, binding: ViewDataBinding, list: List<String>?) {
        // A pod whose id is among the enter-airport ids looks for its counterpart among the
        // exit-airport ids, and any other pod looks among the enter-airport ids. The counterpart's
        // value goes to the search along with this pod's own value.
        val oppositeAirportIds = if (SpecialIDPods.enterAirport.contains(podsItem.id)) SpecialIDPods.exitAirport else SpecialIDPods.enterAirport
        val oppositeAirport = getPodWithOptionChoice().firstOrNull { oppositeAirportIds.contains(it.id) }
        // Throws if the pod's value is not a String; a pod with no value yet passes no query.
        navigationController.searchAirport(oppositeAirport?.value as String?, podsItem.value as String?, false, object : ResultCallback<SearchResult> {
            override fun onResult(result: SearchResult?) {

                // Any other binding or result type is ignored, and onUpdated is not called. A null
                // result skips straight to onUpdated.
                if (binding is PodsFormBinding && (result == null || result is AirportResponse)) {
                    if (result != null) {
                        // options!! throws when the pod has no option list. An airport whose code
                        // is not among the options is rejected with a message, and the pod keeps
                        // its old value.
                        if (podsItem.options!!.contains((result as AirportResponse).availableCode)) {
                            binding.setLabel(result.toSort())
                            podsItem.value = result.availableCode
                            podsItem.valueDisplay = result.toSort()

                            //zone time
                            if (podsItem.options != null) {
                                // The timezone pod is chosen to match this airport's side: enter
                                // airports fill an enterTimezone pod, all others an exitTimeZone
                                // pod. When no such pod exists, the timezone is not stored.
                                val timezonePodIds = if (SpecialIDPods.enterAirport.contains(podsItem.id)) SpecialIDPods.enterTimezone else SpecialIDPods.exitTimeZone
                                val zone = getPodWithOptionChoice(null, false, false, false, true).firstOrNull { timezonePodIds.contains(it.id) }
                                zone?.value = result.timezone
                                podsItem.serverErrorCode = null

                                if (podsItem.error != null) {
                                    podsItem.error = null
                                    TextInputHelper.setMessage(
                                            binding.titleView,
                                            binding.inputText,
                                            binding.instructionView
                                    )
                                }

                                // Runs only after both the airport pod and the timezone pod have
                                // been written.
                                navigationController.refreshPods()
                            }

                            // Kept so that FindServiceRequests built later carry this airport.
                            airport = result
                        } else {
                            DialogHelper.displaySimpleMessage(view.context, TraversalApp.localizedString("not_support_airport"))
                        }
                    }

                    onUpdated()
                }
            }

        }, list)

    }


}
