/*
 * Handles taps and option toggles for the ETS filter sheet, keeping all of its state on the
 * injected fragment. Toggling one option or clearing all of them changes the valueBoolean flags on
 * the fragment's five filter lists. applyFilters then rebuilds fragment.extraServices from
 * extraServicesCopy and updates the action button's enabled state and count. Pressing
 * btnShowResult saves element-wise copies of the working lists into the fragment's initial*
 * fields, posts a RefreshEvent and dismisses the sheet.
 */
package io.ralsavan.traversal.ui.ets_service.adapter.filter

import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.model.extra_service.ExtraService
import io.ralsavan.traversal.ui.base.ClickGuard
import org.greenrobot.eventbus.EventBus

class EtsOptionsController : ClickGuard() {

    /**
     * Must be assigned before any handler runs, because every method reads or writes filter state
     * through it.
     */
    lateinit var fragment: EtsFilterDialog

    override fun onSingleClick(v: View) {
        when (v.id) {
            // Each element is copied, so later toggles on the working lists leave the saved
            // initial selections unchanged.
            R.id.btnShowResult -> {
                // Backup selected filters
                fragment.initialFilter4 = fragment.filter4Backup?.map { it.copy() }?.toMutableList()
                fragment.initialFilter1 = fragment.filter1Backup?.map { it.copy() }?.toMutableList()
                fragment.initialFilter3 = fragment.filter3Backup?.map { it.copy() }?.toMutableList()
                fragment.initialFilter2 = fragment.filter2Backup?.map { it.copy() }?.toMutableList()
                // The fifth snapshot is taken from selectedFilter1, the list that applyFilters
                // treats as the document-type group.
                fragment.initialFilter5 = fragment.selectedFilter1?.map { it.copy() }?.toMutableList()
                // Trigger the refresh
                EventBus.getDefault().post(RefreshEvent())
                // The refresh event is posted before the sheet is dismissed.
                dismissSheet()
            }
            R.id.tvClearAll -> {
                clearAllSelections(v)
            }
            else -> {}
        }
    }

    /**
     * Sets every flag to false rather than null and refreshes the adapters. With no selections
     * left, applyFilters lets every service through, so the button shows the full count.
     */
    internal fun clearAllSelections(view: View) {
        // Reset all selections
        fragment.filter2Backup?.forEach { it.valueBoolean = false }
        fragment.filter4Backup?.forEach { it.valueBoolean = false }
        fragment.filter1Backup?.forEach { it.valueBoolean = false }
        fragment.filter3Backup?.forEach { it.valueBoolean = false }
        fragment.selectedFilter1?.forEach { it.valueBoolean = false }
        // Update adapters to reflect the changes
        fragment.updateAdapters()
        // Now call applyFilters to filter the extraServices based on the current selections
        applyFilters()
    }

    /**
     * Returns the categories of selected options across all five lists, skipping null categories.
     * The HashSet drops duplicates, so two selected options that share category "A" yield ["A"],
     * and the result does not keep list order.
     */
    internal fun getSelectedCategories(): List<String> {
        val categories = HashSet<String>()
        listOf(
            fragment.filter4Backup,
            fragment.filter1Backup,
            fragment.filter3Backup,
            fragment.filter2Backup,
            fragment.selectedFilter1
        ).forEach { filterList ->
            filterList?.forEach { filter ->
                if (filter.valueBoolean == true) {
                    filter.category?.let { categories.add(it) }
                }
            }
        }
        return categories.toList()
    }

    internal fun dismissSheet() {
        // Passes the fragment's own dialog to its onDismiss.
        fragment.onDismiss(fragment.dialog)
    }

    internal fun toggleOption(view: View, option: Pods, position: Int) {
        // A null flag counts as unselected, so toggling it selects the option.
        option.valueBoolean = option.valueBoolean != true
        // Recomputes after every tap, so the button count follows each toggle.
        applyFilters()
    }

    /**
     * Options within one group are combined with OR, and the groups are combined with AND. A group
     * with nothing selected places no restriction. For example, with terminals "X" and "Y" and
     * processing time "P" selected, a service at terminal "Y" with time "P" passes, but one at
     * terminal "Z" fails.
     */
    internal fun applyFilters() {
        // Reset the filtered services list
        fragment.extraServices = ArrayList<ExtraService>()
        // There is one list per group, each holding the valueString of its selected options.
        // filter1Backup supplies service type, filter4Backup processing time, filter2Backup
        // terminal, filter3Backup tasks and selectedFilter1 document type.
        val processingTimeFilterValues = ArrayList<String>()
        val terminalFilterValues = ArrayList<String>()
        val tasksFilterValues = ArrayList<String>()
        val serviceTypeSelectedValues = ArrayList<String>()
        val documentTypeSelectedValues = ArrayList<String>()

        // Collect selected filter values in ArrayList
        fragment.filter1Backup?.forEach { filter ->
            if (filter.valueBoolean == true) {
                filter.valueString?.let { value -> serviceTypeSelectedValues.add(value) }
            }
        }
        fragment.filter4Backup?.forEach { filter ->
            if (filter.valueBoolean == true) {
                filter.valueString?.let { value -> processingTimeFilterValues.add(value) }
            }
        }
        fragment.filter2Backup?.forEach { filter ->
            if (filter.valueBoolean == true) {
                filter.valueString?.let { value -> terminalFilterValues.add(value) }
            }
        }
        fragment.filter3Backup?.forEach { filter ->
            if (filter.valueBoolean == true) {
                filter.valueString?.let { value -> tasksFilterValues.add(value) }
            }
        }
        fragment.selectedFilter1?.forEach { filter ->
            if (filter.valueBoolean == true) {
                filter.valueString?.let { documentTypeSelectedValues.add(it) }
            }
        }

        // Filtering always starts from the unfiltered extraServicesCopy, and extraServices was
        // replaced above, so results from earlier runs do not build up.
        fragment.extraServicesCopy.forEach { extraService ->
            var matchesFilters = true

            // Check if the extraService matches the selected filters
            if (serviceTypeSelectedValues.isNotEmpty() && !serviceTypeSelectedValues.contains(extraService.serviceType)) {
                matchesFilters = false
            }
            // Only non-null values are collected, so a service with null attributes fails any
            // group that has a selection.
            if (terminalFilterValues.isNotEmpty() && !terminalFilterValues.contains(extraService.attributes?.terminal)) {
                matchesFilters = false
            }

            if (tasksFilterValues.isNotEmpty()) {
                // The tasks group passes when at least one of the service's tasks is selected. A
                // null tasks list gives null and fails.
                val matchesTasks = extraService.tasks?.firstOrNull { tasksFilterValues.contains(it) }
                if (matchesTasks == null) {
                    matchesFilters = false
                }
            }
            if (processingTimeFilterValues.isNotEmpty() && !processingTimeFilterValues.contains(extraService.attributes?.processingTime)) {
                matchesFilters = false
            }
            if (documentTypeSelectedValues.isNotEmpty() && !documentTypeSelectedValues.contains(extraService.attributes?.documentType)) {
                matchesFilters = false
            }

            if (matchesFilters) {
                fragment.extraServices.add(extraService)
            }
        }
        val size = fragment.extraServices.size
        fragment.binding.get().apply {
            // When nothing matches, the button is disabled. Its label shows the match count
            // through the localized string.
            btnAction.isEnabled = size != 0
            btnAction.text = TraversalApp.localizedString("show_ets_options", size.toString())
        }
    }

}
