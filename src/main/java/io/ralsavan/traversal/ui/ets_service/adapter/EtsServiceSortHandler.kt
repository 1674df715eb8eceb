/*
 * Sorts and titles a list of extra-service search results, opens product, price and order actions,
 * and fills in order task inputs before an update request is sent. setFragment and setBinding must
 * run before the other methods, because the fragment and binding are late-initialised and read
 * directly. Sorting copies the filter dialog's services, orders them with one of the nested
 * comparators and hands the result to the result adapter. The airport and date pickers write the
 * chosen value, display text and matching timezone back into the pod and then call onUpdated.
 * dispatchSelectedTasks rebuilds selectedTasks from orderInfo, then either requests an update for
 * the first task or opens the order detail.
 */
package io.ralsavan.traversal.ui.ets_service.adapter

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TimePicker
import androidx.databinding.ViewDataBinding
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.databinding.CardListBinding
import io.ralsavan.traversal.databinding.PodsFormBinding
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.ETSKeys
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.ProcessTimeType
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.TaskType
import io.ralsavan.traversal.model.apirequest.CreateETSOrderRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.AirportResponse
import io.ralsavan.traversal.model.apiresponse.SearchResult
import io.ralsavan.traversal.model.extra_service.ExtraService
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment
import io.ralsavan.traversal.ui.ets_service.adapters.PriceBreakdownDialog
import io.ralsavan.traversal.ui.visaapply.sortby.SortByAdapter
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.Calendar

class EtsServiceSortHandler : ExtraServiceFragment() {

    /**
     * Set through setFragment; every method that reads it throws
     * UninitializedPropertyAccessException until then.
     */
    private lateinit var fragment: ExtraServiceResultFragment
    private var orderInfo: ETSOrderInfo? = null
    /**
     * Rebuilt from scratch by each dispatchSelectedTasks call; getSelectedTasks hands out this
     * same list, so callers see its contents and can change them.
     */
    private val selectedTasks = mutableListOf<ETSTaskInfo>()
    /**
     * Sort dialog that onSingleClick and applySort hide; when it is null, hiding is skipped.
     */
    private var dialog: Dialog? = null
    /**
     * Set through setBinding; applySort and updateResultsCount write the sort icon, subtitle
     * colour and title through it.
     */
    private lateinit var binding: AutoClearedValue<CardListBinding>

    fun getFragment(): ExtraServiceResultFragment = fragment

    fun getOrderInfo(): ETSOrderInfo? = orderInfo

    fun getSelectedTasks(): MutableList<ETSTaskInfo> = selectedTasks

    /**
     * Clears the list first, so repeated calls do not add a task twice. Every task of orderInfo is
     * added whatever its type; only the pod values differ by service type. With a null orderInfo
     * or no tasks the list stays empty and control goes to the order-detail branch, which only
     * hides loading when there is no id.
     */
    fun dispatchSelectedTasks(context: Context) {
        selectedTasks.clear()
        orderInfo?.tasks?.forEach { task ->
            val type = task.type
            // The service type belongs to the order, so every task in one call takes the same
            // branch.
            if (orderInfo?.service?.serviceType == ExtraServiceType.FASTLANE) {
                // Pods with a null task apply to every task; the others are filled only when their
                // task matches this task's type.
                task.inputPods?.forEach { pod ->
                    if (pod.task == null || pod.task == type) {
                        when (pod.id) {
                            ETSKeys.ENTER_TIMESTAMP, ETSKeys.EXIT_TIMESTAMP -> {
                                // The date comes from the search's service_date query; a null or
                                // blank value leaves both timestamp pods unchanged.
                                val dateString = fragment.findRequest?.findQuery("service_date")
                                if (!dateString.isNullOrBlank()) {
                                    if (orderInfo?.tasks?.size == 2) {
                                        // With two tasks only the entry pod takes the service date
                                        if (pod.id == ETSKeys.ENTER_TIMESTAMP) {
                                            pod.value = fragment.findRequest?.findQuery("service_date")
                                        }
                                    } else {
                                        // With any other task count, for example a single task,
                                        // both entry and exit timestamp pods receive the date.
                                        pod.value = fragment.findRequest?.findQuery("service_date")
                                    }
                                }
                            }
                            ETSKeys.ENTER_AIRPORT -> {
                                // Both airport pods take the searched airport's display text, and
                                // the timezone pod on the same side takes that airport's timezone.
                                // A task without that timezone pod is skipped.
                                pod.value = fragment.findRequest?.ariportModel?.toSort()
                                task.inputPods?.find {
                                    it.id == ETSKeys.ENTER_TIMEZONE
                                }
                                    ?.let {
                                        it.value = fragment.findRequest?.ariportModel?.timezone
                                    }
                            }
                            ETSKeys.EXIT_AIRPORT -> {
                                pod.value = fragment.findRequest?.ariportModel?.toSort()
                                task.inputPods?.find {
                                    it.id == ETSKeys.EXIT_TIMEZONE
                                }
                                    ?.let {
                                        it.value = fragment.findRequest?.ariportModel?.timezone
                                    }
                                }
                            ETSKeys.NUM_OF_TRAVELER -> {
                                // The traveller count is set to 1 here, replacing any earlier
                                // value.
                                pod.value = 1
                            }
                        }
                    }
                }
                selectedTasks.add(task)
            } else {
                // For other service types, pods from getPodWithOptionChoice take their default
                // value. Passport-category pods and pods without a default keep what they had.
                getPodWithOptionChoice(task.inputPods, true, true, false).forEach { pod ->
                    if (pod.default != null && pod.category != CategoryList.passport.name) {
                        pod.value = pod.default
                    }
                }
                selectedTasks.add(task)
            }
        }
        // Only the first selected task is sent as the update request. With none, loading is hidden
        // and the order detail replaces this screen instead of being added to the back stack.
        if (selectedTasks.size > 0) {
            viewModel.setUpdateTaskRequest(RequestWithToken(context, selectedTasks[0]))
        } else {
            fragment.hideLoading()
            orderInfo?.id?.let {
                navigationController.showOrderDetail(it, addToBackStack = false)
            }
        }
    }

    /**
     * The close icon scrolls the result list back to the top and hides the sort dialog; clicks on
     * other views are ignored.
     */
    override fun onSingleClick(v: View) {
        if (v.id == R.id.ivClose) {
            fragment.binding.get().scrollView.smoothScrollTo(0, 0)
            dialog?.hide()
        }
    }

    fun onProductInfo(v: View, product: ExtraService, position: Int) {
        // Without a search request nothing opens.
        fragment.findRequest?.let { fr ->
            navigationController.showServiceCard(product, fr)
        }
    }

    fun showFragmentDialog(v: View, product: ExtraService, position: Int) {
        // The dialog is kept in fragment.filterListener; when the fragment has no activity the
        // method returns before showing it.
        fragment.filterListener = PriceBreakdownDialog(product)
        val manager = fragment.activity?.supportFragmentManager ?: return
        // Shown through the activity's fragment manager, using the result fragment's tag.
        fragment.filterListener!!.show(manager, fragment.tag)
    }

    fun setBinding(binding: AutoClearedValue<CardListBinding>) {
        this.binding = binding
    }

    fun setFragment(fragment: ExtraServiceResultFragment) {
        this.fragment = fragment
    }

    fun setOrderInfo(orderInfo: ETSOrderInfo?) {
        this.orderInfo = orderInfo
    }

    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    /**
     * Apply the selected sort rule to the result list
     */
    fun applySort(context: Context) {
        // Works on a copy of the filter dialog's services, so that list keeps its own order.
        val list = fragment.filterDialog.extraServices.toMutableList()
        val sortByAdapter = fragment.sortByAdapter.get() as SortByAdapter
        var rule = ""
        // The title of the checked option becomes the rule. If several options are checked the
        // last one wins, and if none is checked the rule stays empty.
        sortByAdapter.items.forEach { option ->
            if (option.valueBoolean == true) {
                rule = option.title ?: ""
            }
        }
        if (rule.isNotEmpty()) {
            // The rule is matched against localized titles, so option titles must come from the
            // same localized strings. An unknown title falls back to ascending price. Example:
            // with price_low_to_high checked, prices 30, null and 10 end up as null, 10, 30,
            // because compareValues puts null first.
            val comparator: Comparator<ExtraService> = when {
                (rule == TraversalApp.localizedString("price_high_to_low")) -> PriceHighToLowComparator()
                (rule == TraversalApp.localizedString("price_low_to_high")) -> PriceLowToHighComparator()
                (rule == TraversalApp.localizedString("time_fast_to_low")) -> ProcessingTimeAscComparator()
                (rule == TraversalApp.localizedString("time_low_to_fast")) -> ProcessingTimeDescComparator()
                else -> DefaultPriceComparator()
            }
            // sortWith on a MutableList is stable, so services with equal keys keep the filter
            // dialog's order.
            list.sortWith(comparator)
        }
        // A chosen rule shows the selected sort icon and a primary-coloured subtitle. An empty
        // rule restores the plain icon and colour and leaves the list unsorted.
        if (rule.isNotBlank()) {
            binding.get().rightIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_sort_az_selected))
            binding.get().subtitleView.setTextColor(context.resources.getColor(R.color.colorPrimary))
        } else {
            binding.get().rightIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_sort_az))
            binding.get().subtitleView.setTextColor(context.resources.getColor(R.color.search_view_icon_color))
        }
        (fragment.visaResultAdapter.get() as ExtraServiceAdapter).items = list
        // After the new items are set, the list scrolls to the top and the dialog closes.
        fragment.binding.get().scrollView.smoothScrollTo(0, 0)
        dialog?.hide()
    }

    /**
     * Each comparator is generic but casts both arguments to ExtraService, so comparing any other
     * type throws ClassCastException. Here o2 is compared first, which gives descending price with
     * null prices last.
     */
    class PriceHighToLowComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as ExtraService).price?.price, (o1 as ExtraService).price?.price)
        }
    }

    /**
     * Ascending price; compareValues orders null before any value, so services without a price
     * come first.
     */
    class PriceLowToHighComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as ExtraService).price?.price, (o2 as ExtraService).price?.price)
        }
    }

    /**
     * VisaHelper.getValueForCompare turns each processing time into a key, and the services are
     * ordered ascending by that key.
     */
    class ProcessingTimeAscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val firstTime = (o1 as ExtraService).attributes?.processingTime
            val secondTime = (o2 as ExtraService).attributes?.processingTime
            return compareValues(VisaHelper.getValueForCompare(firstTime), VisaHelper.getValueForCompare(secondTime))
        }
    }

    /**
     * Uses the same key as the ascending comparator with the arguments swapped, which gives
     * descending order.
     */
    class ProcessingTimeDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val firstTime = (o1 as ExtraService).attributes?.processingTime
            val secondTime = (o2 as ExtraService).attributes?.processingTime
            return compareValues(VisaHelper.getValueForCompare(secondTime), VisaHelper.getValueForCompare(firstTime))
        }
    }

    /**
     * Same ordering as PriceLowToHighComparator; applySort uses it for rules it does not match.
     */
    class DefaultPriceComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as ExtraService).price?.price, (o2 as ExtraService).price?.price)
        }
    }

    fun createOrder(v: View, product: ExtraService, position: Int) {
        // Only the product id goes into the request; the view supplies the context for the token.
        viewModel.setCreateOrderRequest(RequestWithToken(v.context, CreateETSOrderRequest(product.id)))
    }

    /**
     * Replaces the adapter's items with products as given, without sorting, then sets the title
     * from their count.
     */
    fun updateResultsCount(context: Context, products: List<ExtraService>) {
        (fragment.visaResultAdapter.get() as ExtraServiceAdapter).items = products
        // The title follows the type of the first entry in SingletonItem.extraServiceList. A
        // null or empty list gives an empty title.
        val title = when (SingletonItem.extraServiceList?.firstOrNull()?.serviceType) {
            // For example, three passport products give "3 " followed by the localized
            // passport_service_found text.
            ExtraServiceType.PASSPORT -> {
                "${products.size} ${fragment.getLocalizedString("passport_service_found")}"
            }
            ExtraServiceType.FASTLANE -> {
                if (SingletonItem.extraServiceList?.get(0)?.serviceType == ExtraServiceType.FASTLANE &&
                        !fragment.findRequest?.ariportModel?.availableCode.isNullOrBlank()) {
                    // With a non-blank airport code, the localized ets_services_results template
                    // gets the count and the code as arguments. Otherwise the count is followed by
                    // the fastlane_services_found text.
                    fragment.getLocalizedString("ets_services_results", products.size.toString(),
                            fragment.findRequest?.ariportModel?.availableCode.orEmpty())
                } else {
                    "${products.size} ${fragment.getLocalizedString("fastlane_services_found")}"
                }
            }
            else -> ""
        }
        binding.get().titleView.text = title
    }

    override fun selectAirport(v: View, pods: Pods, binding: ViewDataBinding,
            airports: List<String>?) {
        // The search is given the value of the airport pod on the other side: editing an entry
        // airport looks up the exit airport pod, and the other way round.
        val airportIds = if (SpecialIDPods.enterAirport.contains(pods.id)) SpecialIDPods.exitAirport else SpecialIDPods.enterAirport

        val pod = getPodWithOptionChoice().find {
            airportIds.contains(it.id)
        }
        // The other pod's value and this pod's value are both cast to String?, so a non-string
        // value throws ClassCastException here.
        navigationController.showAirportSearch(pod?.value as String?, pods.value as String?, false, object : ResultCallback<SearchResult> {
            override fun onResult(result: SearchResult?) {
                // A binding of another type, or a result that is neither null nor an
                // AirportResponse, is ignored without calling onUpdated.
                if (binding is PodsFormBinding &&
                        (result == null || result is AirportResponse)) {
                    if (result != null) {
                        val response = result as AirportResponse
                        // options is asserted non-null, so a pod without options throws here. Only
                        // airports whose code is among the options are accepted. The value stores
                        // the code, while the label and valueDisplay show the toSort() text.
                        if (pods.options!!.contains(response.availableCode)) {
                            binding.setLabel(result.toSort())
                            pods.value = response.availableCode
                            pods.valueDisplay = result.toSort()

                            if (pods.options != null) {
                                // Set timezone
                                val timezoneIds = if (SpecialIDPods.enterAirport.contains(pods.id)) SpecialIDPods.enterTimezone else SpecialIDPods.exitTimeZone
                                // The timezone pod on the same side as the edited airport takes
                                // the response's timezone.
                                this@EtsServiceSortHandler.getPodWithOptionChoice(null, false, true, false).find {
                                    timezoneIds.contains(it.id)
                                }?.let {
                                    it.value = response.timezone
                                }

                                // Clear error code
                                pods.serverErrorCode = null

                                // Clear error message if invalid
                                if (pods.error != null) {
                                    pods.error = null
                                    TextInputHelper.setMessage(binding.titleView, binding.inputText, binding.instructionView)
                                }

                                // Saving the response as the search airport makes later
                                // dispatchSelectedTasks calls use this airport and its timezone.
                                fragment.findRequest?.ariportModel = response

                                // popTop closes the search only after a supported airport; an
                                // unsupported one leaves it open and shows a message.
                                navigationController.popTop()
                            }
                        } else {
                            DialogHelper.displaySimpleMessage(v.context, TraversalApp.localizedString("not_support_airport"))
                        }
                    }

                    // Runs for a null result too, so the form refreshes even when nothing was
                    // picked.
                    onUpdated()
                }
            }
        }, airports)
    }

    override fun handleDateTime(view: View, pods: Pods, binding: ViewDataBinding,
            isPast: Boolean) {
        val context = view.context
        val fragmentManager = fragment.activity?.supportFragmentManager
        // Current value of the date picker, or now if there is no value
        val currentDate = (DateTimeHelper.getCalendarFromString(pods.valueDisplay,
                if (isPast) DateTimeHelper.DATE_TIME_FORMAT_1 else DateTimeHelper.DATE_FORMAT_2)
                ?: Calendar.getInstance())
        // The picker's bounds come from the pod's rangeFrom and rangeTo.
        val minDate = getCalendarFromRangeModel(pods.rangeFrom)
        val maxDate = getCalendarFromRangeModel(pods.rangeTo)
        // The final flag is the inverse of isPast. Cancelling either picker still calls onUpdated,
        // so the form refreshes.
        DialogHelper.displayDatePickerDialog(fragmentManager,
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH), maxDate, minDate, DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            if (binding is PodsFormBinding) {
                // When isPast is false only a date is kept. When it is true a time picker follows,
                // and the combined date-time is stored.
                if (!isPast) {
                    // The picker's month is zero-based, so month 0 is written as 1. The string is
                    // built as month/day/year before conversion.
                    val dateString = "${monthOfYear + 1}/$dayOfMonth/$year"
                    val displayText = DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_FORMAT_6, dateString, DateTimeHelper.DATE_FORMAT_2)
                    binding.setLabel(displayText)
                    // value holds the UTC conversion, while valueDisplay holds the DATE_FORMAT_2
                    // text, the same format currentDate is parsed from on the next open.
                    pods.value = DateTimeHelper.convertDateTimeToUtc(dateString, DateTimeHelper.DATE_FORMAT_6, "UTC")
                    pods.valueDisplay = displayText
                    // Clear error code
                    pods.serverErrorCode = null

                    // Clear error message if no longer error
                    if (pods.error != null) {
                        pods.error = null
                        TextInputHelper.setMessage(binding.titleView, binding.inputText, binding.instructionView)
                    }
                    onUpdated()
                } else {
                    DialogHelper.displayTimePickerDialog(context,
                            currentDate.get(Calendar.HOUR_OF_DAY),
                            currentDate.get(Calendar.MINUTE),
                            object : TimePickerDialog.OnTimeSetListener {
                                override fun onTimeSet(timePicker: TimePicker,
                                        hourOfDay: Int,
                                        minute: Int) {
                                    // Hour and minute are not zero-padded, so hour 9 and minute 5
                                    // give "9:5" in the string parsed with DATE_TIME_FORMAT_9.
                                    val dateTimeString = "${monthOfYear + 1}/$dayOfMonth/$year $hourOfDay:$minute"
                                    val dateTimeUtcString = DateTimeHelper.convertDateTimeToUtc(dateTimeString, DateTimeHelper.DATE_TIME_FORMAT_9, "UTC")
                                    // The display text uses DATE_TIME_FORMAT_1, the format
                                    // currentDate is parsed with when isPast is true.
                                    val dateTimeDisplayString = DateTimeHelper.convertToDateTime(DateTimeHelper.DATE_TIME_FORMAT_1,
                                            dayOfMonth, monthOfYear, year, hourOfDay, minute)
                                    (binding as PodsFormBinding).setLabel(dateTimeDisplayString)
                                    // Set value to display
                                    pods.value = dateTimeUtcString
                                    pods.valueDisplay = dateTimeDisplayString
                                    // Clear error code
                                    pods.serverErrorCode = null
                                    // Clear error message if no longer error
                                    if (pods.error != null) {
                                        pods.error = null
                                        TextInputHelper.setMessage(binding.titleView, binding.inputText, binding.instructionView)
                                    }
                                    onUpdated()
                                }
                            }, DialogInterface.OnCancelListener { onUpdated() })
                }
            }
        }, !isPast, DialogInterface.OnCancelListener { onUpdated() })
    }

    /**
     * Appends one unchecked filter pod per value under a localized category heading and keeps the
     * raw value in valueString. An unrecognised category adds nothing.
     */
    fun addCategoryPods(pods: MutableList<Pods>, category: String, values: List<String>) {
        when (category) {
            "terminal" -> {
                values.forEach { value ->
                    pods.add(Pods(title = TraversalApp.localizedString(value),
                            category = TraversalApp.localizedString("terminal"),
                            valueBoolean = false,
                            valueString = value))
                }
            }
            "task" -> {
                // Task and document type values both take their titles from TaskType's display
                // values.
                values.forEach { value ->
                    pods.add(Pods(title = TaskType.INSTANCE.getDisplayValue(value),
                            category = TraversalApp.localizedString("service"),
                            valueBoolean = false,
                            valueString = value))
                }
            }
            "documentType" -> {
                values.forEach { value ->
                    pods.add(Pods(title = TaskType.INSTANCE.getDisplayValue(value),
                            category = TraversalApp.localizedString("document_type"),
                            valueBoolean = false,
                            valueString = value))
                }
            }
            "serviceType" -> {
                values.forEach { value ->
                    pods.add(Pods(title = TraversalApp.localizedString(value),
                            category = TraversalApp.localizedString("service_type"), valueBoolean = false, valueString = value))
                }
            }
            "processTime" -> {
                // Processing-time titles come from ProcessTimeType's display values.
                values.forEach { value ->
                    pods.add(Pods(title = ProcessTimeType.INSTANCE.getDisplayValue(value),
                            category = TraversalApp.localizedString("processing_time"), valueBoolean = false, valueString = value))
                }
            }
        }
    }
}
