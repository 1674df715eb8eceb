/*
 * Runs the extra-service form. It handles taps on airport, date/time, radio and task-list fields,
 * writes each chosen value back into its Pods and binding, and posts requests built from the form
 * to the view model. proceed moves through a fixed order: the first call asks for screening
 * questions. A later call either searches services at once, when no questions came back, or
 * matches the screening answers first and searches with the matched query. airportResponse is
 * copied into every FindServiceRequest, and selectedPods and binding are handed to
 * RadioOptionClickListener, which clears them. Nearly every value change ends in onUpdated.
 */
package io.ralsavan.traversal.ui.ets_service.form

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.camera.PodFieldHandler
import io.ralsavan.traversal.databinding.PodsFormBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.apirequest.FindServiceRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.AirportResponse
import io.ralsavan.traversal.model.apiresponse.SearchResult
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.StatusBarHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import java.util.Calendar
import kotlin.jvm.internal.Ref

class ExtraServiceController : ExtraServiceFragment() {
    /**
     * Must be assigned before any other member is used, since almost every method reads it and an
     * unassigned lateinit throws.
     */
    lateinit var fragment: QueryPodsServiceFragment
    /**
     * Holds the last FindServiceRequest built, replaced by both findServices and
     * findServicesWithQuery; only this class can assign it.
     */
    var request: FindServiceRequest? = null
        private set
    /**
     * Stays null until an airport whose code is among the pod's options is accepted; it is then
     * attached to every later FindServiceRequest.
     */
    var airportResponse: AirportResponse? = null
    /**
     * Set when a PodsFormBinding tap switches the status bar to primary, so that onUpdated
     * restores the transparent bar exactly once.
     */
    private var statusBarChanged = false
    /**
     * Set by a task-list tap together with binding, and reset to null by RadioOptionClickListener
     * after a choice is confirmed.
     */
    var selectedPods: Pods? = null
    var binding: ViewDataBinding? = null

    override fun selectAirport(
        view: View,
        pods: Pods,
        binding: ViewDataBinding,
        airports: List<String>?
    ) {
        // Chooses the opposite airport group: a pod whose id is in SpecialIDPods.enterAirport
        // looks up an exitAirport pod, and any other pod looks up an enterAirport pod.
        val podsId =
            if (SpecialIDPods.enterAirport.contains(pods.id)) SpecialIDPods.exitAirport else SpecialIDPods.enterAirport
        val podsCity = getPodWithOptionChoice().find {
            it.id in podsId
        }
        // The search gets the other airport pod's value and this pod's current value; a missing
        // other pod passes null.
        navigationController.searchAirport(podsCity?.value as String?, pods.value as String?, false, object : ResultCallback<SearchResult> {
            override fun onResult(result: SearchResult?) {
                // Results that are neither null nor AirportResponse, and bindings other than
                // PodsFormBinding, are ignored without even calling onUpdated.
                if (binding is PodsFormBinding && (result == null || result is AirportResponse)) {
                    result?.let {
                        // An airport is accepted only if its code is one of the pod's options;
                        // otherwise a message is shown and the pod keeps its old value.
                        if (pods.options!!.contains((it as AirportResponse).availableCode)) {
                            binding.label = it.toSort()
                            pods.value = it.availableCode
                            pods.valueDisplay = it.toSort()
                            if (pods.options != null) {
                                // The timezone pod is on the same side as the airport: enter
                                // airports fill enterTimezone, all others fill exitTimeZone.
                                val podsId =
                                    if (SpecialIDPods.enterAirport.contains(pods.id)) SpecialIDPods.enterTimezone else SpecialIDPods.exitTimeZone
                                getPodWithOptionChoice(null, false, true, false).find { pod ->
                                    pod.id in podsId
                                }?.let { pod ->
                                    pod.value = it.timezone
                                }
                                // A valid choice clears both the server error code and any local
                                // error, and resets the field's message views.
                                pods.serverErrorCode = null
                                if (pods.error != null) {
                                    pods.error = null
                                    TextInputHelper.setMessage(
                                        binding.titleView,
                                        binding.inputText,
                                        binding.instructionView)
                                }
                                // The refresh runs on the main looper 200 ms later rather than at
                                // once.
                                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                    override fun run() {
                                        navigationController.refreshView()
                                    }
                                }, 200)
                            }
                            airportResponse = it
                        } else {
                            DialogHelper.displaySimpleMessage(
                                view.context,
                                TraversalApp.localizedString("not_support_airport"))
                        }
                    }
                    // Runs for a null result too, so the status bar and next button are restored
                    // even when nothing was picked.
                    onUpdated()
                }
            }
        }, airports)
    }

    internal fun findServices(context: Context, validateQuestion: Boolean) {
        // Example: service_type "x" with pods a = "1" and b = null gives {service_type=x, a=1,
        // b=""}. Pods with non-String values such as Boolean are left out, and when
        // validateQuestion is false only service_type is sent.
        val body = hashMapOf<String, String>().apply {
            this["service_type"] = fragment.serviceType.orEmpty()
            if (validateQuestion) {
                for (item in fragment.allPods) {
                    if (item.value is String? || item.value == null) {
                        this[item.name!!] = (item.value as String?).orEmpty()
                    }
                }
            }
        }
        // The query string is empty because the answers travel in the body.
        request = FindServiceRequest(body, "", airportResponse)
        viewModel.setFindServiceRequest(RequestWithToken(request!!))
    }

    override fun onSingleClickWithBinding(view: View, binding: ViewDataBinding, pods: Pods) {
        // Task-list fields first gather all other answers and request the task list; every other
        // field goes to the base handler.
        if (pods.format == io.ralsavan.traversal.model.TypeFrontEnd.list_ets_task.name) {
            this.selectedPods = pods
            this.binding = binding
            var hasAnswer = false
            val body = hashMapOf<String, String>().apply {
                this["service_type"] = fragment.serviceType.orEmpty()
                // Task-list pods are skipped. For the rest, only String or null values count, and
                // the first null or blank one stops the loop with a prompt to answer the earlier
                // question.
                for (item in fragment.allPods) {
                    if (item.format == io.ralsavan.traversal.model.TypeFrontEnd.list_ets_task.name) {
                        continue
                    }
                    if (item.value is String? || item.value == null) {
                        if ((item.value as String?).isNullOrBlank()) {
                            hasAnswer = true
                            DialogHelper.displayConfirmDialog(
                                view.context,
                                fragment.localizedString("answer_previous_question"),
                                DialogInterface.OnClickListener { _, _ ->
                                    onUpdated()

                                }
                            )
                            break
                        }
                        // The cast holds because the blank check above rules out null. A pod with
                        // no name is stored under "", and a repeated name overwrites the earlier
                        // entry.
                        this[item.name ?: ""] = (item.value as String)
                    }
                }
            }
            // hasAnswer is true when a blank answer was found, so the request is sent only if
            // every String answer is filled.
            if (!hasAnswer) {
                viewModel.setListTaskRequest(RequestWithToken(body))
            }
        } else {
            if (binding is PodsFormBinding) {
                // The primary bar stays until onUpdated sees statusBarChanged and switches back.
                StatusBarHelper.changeStatusBarToPrimary(fragment.requireActivity())
                statusBarChanged = true
            }
            super.onSingleClickWithBinding(view, binding, pods)
            // Boolean fields update the next button here, since they may not come back through
            // onUpdated.
            if (pods.format == TypeFrontEnd.boolean_.name) {
                fragment.updateNextButton()
            }
        }
    }

    fun findServicesWithQuery(query: HashMap<String, List<String>>?) {
        // Example: {a=[1, 2], b=[3]} gives "?a=1&a=2&b=3&" before trimming, then "?a=1&a=2&b=3"; a
        // null or empty map ends as "". Values are appended as they are.
        val param = StringBuilder().apply {
            append("?")
            query?.forEach { (key, values) ->
                values.forEach {
                    append("$key=$it&")
                }
            }
        }.apply {
            // Drops the trailing '&' (or the '?' when nothing was appended)
            delete(length - 1, length)
        }.toString()
        // The body is empty because the criteria travel in the query string.
        request = FindServiceRequest(hashMapOf(), param, airportResponse)
        viewModel.setFindServiceRequest(RequestWithToken(request!!))
    }

    override fun onUpdated() {
        // The flag is reset before the bar is restored, so repeated updates do not restore it
        // again.
        if (statusBarChanged) {
            statusBarChanged = false
            fragment.setTransparentStatusBar()
        }
        fragment.updateNextButton()
    }

    fun fetchServices(context: Context, validateQuestion: Boolean = true) {
        // Same collection rule as findServices, but the type goes under "service", and the result
        // is a screening-questions request.
        val body = hashMapOf<String, String>().apply {
            this["service"] = fragment.serviceType.orEmpty()
            if (validateQuestion) {
                for (item in fragment.allPods) {
                    if (item.value is String? || item.value == null) {
                        this[item.name!!] = (item.value as String?).orEmpty()
                    }
                }
            }
        }
        viewModel.setScreeningQuestionsRequest(RequestWithToken(body))
    }

    fun checkScreeningAnswers(context: Context) {
        // Only the first question set is read; a missing set gives no answers, so nothing happens.
        val screeningAnswerPod = fragment.questions.getOrNull(0)
        val screeningPods = mutableMapOf<String, Boolean>()
        // Each screening pod maps its name to true only when its value is Boolean true; false and
        // null both become false.
        screeningAnswerPod?.body?.questionBaseOnUserType?.forEach { pod ->
            screeningPods[pod.name ?: ""] = (pod.value as Boolean?) == true
        }
        val answers = screeningAnswerPod?.body?.answers ?: arrayListOf()
        for (answer in answers) {
            var filter = false
            // A condition matches when the number of its keys found in screeningPods with an equal
            // value equals the size of screeningPods. Example: with {q1=true, q2=false}, {q1=true,
            // q2=false} counts 2 and matches, while {q1=true} counts 1 and does not. With no
            // screening pods, every condition matches.
            for (condition in answer.conditions) {
                var count = 0
                for (key in condition.keys) {
                    if (screeningPods.containsKey(key) && screeningPods[key] == condition[key]) {
                        count += 1
                    }
                }
                if (count == screeningPods.size) {
                    filter = true
                }
            }
            // Only the first matching answer acts. An error shows a dialog, and its query runs
            // only on the button press and only if the query is non-null. Without an error the
            // query runs at once, and a null query gives an empty query string. With no match,
            // nothing runs and noFilterQuestions stays as it was.
            if (filter) {
                if (answer.action.error != null) {
                    DialogHelper.displayConfirmDialog(
                        context,
                        TraversalApp.localizedString(answer.action.error!!.code),
                        DialogInterface.OnClickListener { _, _ ->
                            answer.action.query?.let {
                                fragment.noFilterQuestions = false
                                findServicesWithQuery(it)
                            }
                        })
                } else {
                    fragment.noFilterQuestions = false
                    findServicesWithQuery(answer.action.query)
                }
                break
            }
        }
    }

    /**
     * options holds the raw values and optionLabels the shown labels. A label falls back to the raw
     * value when localization returns the text "null".
     */
    internal fun showRadioDialog(
        context: Context,
        pods: Pods,
        listTask: List<String>,
        binding: ViewDataBinding
    ) {
        val options = listTask.toTypedArray()
        val optionLabels = ArrayList<String>()
        for (item in listTask) {
            optionLabels.add(fragment.localizedString(item).let {
                if (it == "null") item else it
            })
        }
        // The same IntRef goes to both listeners: RadioSelectListener writes each tapped index,
        // and RadioOptionClickListener reads it on confirm.
        val selected = Ref.IntRef()
        // Preselects the current value. Example: "B" in [A, B, C] gives 1, while a null or unknown
        // value gives -1, which falls back to 0.
        selected.element = options.indexOf(pods.value)
        if (selected.element < 0) {
            selected.element = 0
        }
        DialogHelper.displaySelectRadioDialog(
            fragment.view,
            context,
            StringHelper.getStringResourceByName(pods.name),
            optionLabels.toTypedArray(),
            selected.element,
            RadioSelectListener(selected),
            RadioOptionClickListener(optionLabels, selected, options, this, pods, context, binding)
        )
    }

    fun proceed(context: Context) {
        // First call: set the flag and fetch screening questions. Later calls: with no questions,
        // clear the flag and search with the answers; otherwise match the screening answers, which
        // clear the flag only on a match.
        if (!fragment.noFilterQuestions) {
            fragment.noFilterQuestions = true
            fetchServices(context)
        } else {
            if (fragment.questions.isEmpty()) {
                fragment.noFilterQuestions = false
                findServices(context, true)
            } else {
                checkScreeningAnswers(context)
            }
        }
    }

    override fun handleDateTime(view: View, pods: Pods, binding: ViewDataBinding, previous: Boolean) {
        val context = view.context
        // previous selects a date followed by a time, parsed with DATE_TIME_FORMAT_1; otherwise
        // only a date is picked, with DATE_FORMAT_2.
        val format = if (previous) {
            DateTimeHelper.DATE_TIME_FORMAT_1
        } else {
            DateTimeHelper.DATE_FORMAT_2
        }
        // The picker opens on the pod's current displayed value, or on now when that text does not
        // parse.
        val calendar = DateTimeHelper.getCalendarFromString(pods.valueDisplay, format) ?: Calendar.getInstance()
        val fromCalendar = getCalendarFromRangeModel(pods.rangeFrom)
        val toCalendar = getCalendarFromRangeModel(pods.rangeTo)
        DialogHelper.displayDatePickerDialog(
            fragment.activity?.supportFragmentManager,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            toCalendar,
            fromCalendar,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                if (binding is PodsFormBinding) {
                    if (!previous) {
                        // monthOfYear is zero-based, so 1 is added to build the M/d/yyyy text.
                        // That text is stored as a UTC value, and a DATE_FORMAT_2 version is
                        // shown.
                        val inputDate = "${monthOfYear + 1}/$dayOfMonth/$year"
                        val valueDisplay = DateTimeHelper.convertToDateFormat(
                            DateTimeHelper.DATE_FORMAT_6,
                            inputDate, DateTimeHelper.DATE_FORMAT_2)
                        binding.label = valueDisplay
                        pods.value = DateTimeHelper.convertDateTimeToUtc(inputDate,
                            DateTimeHelper.DATE_FORMAT_6, "UTC")
                        pods.valueDisplay = valueDisplay
                        pods.serverErrorCode = null
                        if (pods.error != null) {
                            pods.error = null
                            TextInputHelper.setMessage(
                                binding.titleView,
                                binding.inputText,
                                binding.instructionView)
                        }
                        onUpdated()
                    } else {
                        // For date and time, a time picker opens after the date is set, starting
                        // at the parsed calendar's hour and minute.
                        val clickListener =
                            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                                val valueDisplay =
                                    "${monthOfYear + 1}/$dayOfMonth/$year $hourOfDay:$minute"
                                // The stored value is the combined date and time string converted
                                // to UTC, while the label is rebuilt with the field's own format.
                                val outputValue =
                                    DateTimeHelper.convertDateTimeToUtc(
                                        valueDisplay,
                                        DateTimeHelper.DATE_TIME_FORMAT_9, "UTC")
                                val label =
                                    DateTimeHelper.convertToDateTime(format, dayOfMonth,
                                        monthOfYear, year, hourOfDay, minute)
                                binding.label = label
                                pods.value = outputValue
                                pods.valueDisplay = label
                                pods.serverErrorCode = null
                                if (pods.error != null) {
                                    pods.error = null
                                    TextInputHelper.setMessage(
                                        binding.titleView,
                                        binding.inputText,
                                        binding.instructionView)
                                }
                                onUpdated()
                            }
                        // Cancelling the time picker still calls onUpdated, but the pod keeps its
                        // previous value because the chosen date is never stored.
                        val cancelListener = DialogInterface.OnCancelListener {
                            onUpdated()
                        }
                        DialogHelper.displayTimePickerDialog(
                            context,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            clickListener,
                            cancelListener)
                    }
                }
            },
            !previous,
            DialogInterface.OnCancelListener {
                // Cancelling the date picker calls onUpdated so the status bar and next button are
                // restored.
                onUpdated()
            }
        )
    }
}
