/*
 * Keeps a visa filter sheet's five option groups (issue type, process time, number of entries,
 * validity, purpose) in step with user taps, and recomputes the matching products after every
 * change. Tapping an item flips its flag and calls refreshResults, which rebuilds
 * fragment.filteredProducts from fragment.allProducts and updates the action button. Clear all
 * resets every flag, rebinds the five adapters and refreshes. Show result snapshots the live
 * groups into the fragment's initial lists, posts a RefreshEvent and dismisses. All state lives on
 * the fragment, so fragment must be assigned before any handler runs.
 */
package io.ralsavan.traversal.ui.visaapply.filter

import android.content.Context
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.ui.base.ClickGuard
import org.greenrobot.eventbus.EventBus

/**
 * Click handler for the filter sheet; ClickGuard routes clicks to onSingleClick.
 */
class VisaFilterDialog : ClickGuard() {

    /**
     * Accessing this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: VisaFilterSheet

    override fun onSingleClick(v: View) {
        when (v.id) {

            R.id.btnShowResult -> {

                // Each group is mapped through copy() into its initial list, while the live list
                // keeps being edited. A null live group sets its initial list to null.
                fragment.initialIssueTypePods = fragment.issueTypePods?.map {
                    it.copy()
                }?.toList()

                fragment.initialProcessTimePods = fragment.processTimePods?.map {
                    it.copy()
                }?.toList()

                fragment.initialNoOfEntriesPods = fragment.noOfEntriesPods?.map {
                    it.copy()
                }?.toList()

                fragment.initialValidityPods = fragment.validityPods?.map {
                    it.copy()
                }?.toList()

                fragment.initialPurposePods = fragment.purposePods?.map {
                    it.copy()
                }?.toList()

                // The event is posted before dismissal, so subscribers see the updated initial
                // lists.
                EventBus.getDefault().post(RefreshEvent())
                dismissFragment()
            }
            R.id.tvClearAll -> {
                clearAll(v)
            }
        }
    }

    /**
     * Flags are set to false, not null, and each adapter is rebound and notified before the
     * products are recomputed. The casts throw ClassCastException if an adapter is not a
     * PodsFilterAdapter.
     */
    fun clearAll(view: View) {
        fragment.issueTypePods?.forEach {
            it.valueBoolean = false
        }

        fragment.processTimePods?.forEach {
            it.valueBoolean = false
        }
        fragment.purposePods?.forEach {
            it.valueBoolean = false
        }
        fragment.validityPods?.forEach {
            it.valueBoolean = false
        }
        fragment.noOfEntriesPods?.forEach {
            it.valueBoolean = false
        }

        (fragment.issueTypeAdapter.get() as PodsFilterAdapter).items = fragment.issueTypePods
        fragment.issueTypeAdapter.get().notifyDataSetChanged()


        (fragment.processTimeAdapter.get() as PodsFilterAdapter).items = fragment.processTimePods
        fragment.processTimeAdapter.get().notifyDataSetChanged()

        (fragment.noOfEntriesAdapter.get() as PodsFilterAdapter).items = fragment.noOfEntriesPods
        fragment.noOfEntriesAdapter.get().notifyDataSetChanged()

        (fragment.validityAdapter.get() as PodsFilterAdapter).items = fragment.validityPods
        fragment.validityAdapter.get().notifyDataSetChanged()

        (fragment.purposeAdapter.get() as PodsFilterAdapter).items = fragment.purposePods
        fragment.purposeAdapter.get().notifyDataSetChanged()
        refreshResults(view.context)
    }

    /**
     * Collects the category of every selected item across all five groups. Items with a null
     * category are skipped. The hash set removes duplicates, so two selected items with category
     * "A" give one entry, and the returned order is not fixed.
     */
    fun getSelectedCategories(): List<String> {

        val categories = hashSetOf<String>()

        fragment.issueTypePods?.forEach {

            if (it.valueBoolean == true) {
                it.category?.let { cat ->
                    categories.add(cat)
                }
            }
        }

        fragment.validityPods?.forEach {
            if (it.valueBoolean == true) {
                it.category?.let { cat ->
                    categories.add(cat)
                }
            }
        }

        fragment.noOfEntriesPods?.forEach {
            if (it.valueBoolean == true) {
                it.category?.let { cat ->
                    categories.add(cat)
                }
            }
        }

        fragment.processTimePods?.forEach {
            if (it.valueBoolean == true) {
                it.category?.let { cat ->
                    categories.add(cat)
                }
            }
        }
        fragment.purposePods?.forEach {
            if (it.valueBoolean == true) {
                it.category?.let { cat ->
                    categories.add(cat)
                }
            }
        }
        return categories.toList()
    }


    /**
     * Passes the fragment's own dialog to onDismiss.
     */
    fun dismissFragment() {
        fragment.onDismiss(fragment.dialog)
    }


    /**
     * Only a flag that is exactly true becomes false. Both false and null become true, and the
     * results are recomputed at once.
     */
    fun toggleItem(v: View, pods: Pods, position: Int) {
        // A null flag counts as unselected, so toggling it selects the item.
        pods.valueBoolean = pods.valueBoolean != true
        refreshResults(v.context)
    }

    /**
     * filteredProducts is replaced with a fresh list first, so results never pile up across calls.
     * Each group contributes the valueString of its selected items, and null strings are dropped.
     */
    fun refreshResults(context: Context) {

        fragment.filteredProducts = arrayListOf()

        val selectedIssuseMethods = arrayListOf<String>()
        val selectedProcessTime = arrayListOf<String>()
        val selectedNoOfEntries = arrayListOf<String>()
        val selectedValidity = arrayListOf<String>()
        val selectedPurpose = arrayListOf<String>()


        fragment.issueTypePods?.forEach { pods ->
            if (pods.valueBoolean == true) {
                pods.valueString?.let {
                    selectedIssuseMethods.add(it)
                }
            }
        }

        fragment.validityPods?.forEach { pods ->
            if (pods.valueBoolean == true) {
                pods.valueString?.let {
                    selectedValidity.add(it)
                }
            }
        }

        fragment.purposePods?.forEach { pods ->
            if (pods.valueBoolean == true) {
                pods.valueString?.let {
                    selectedPurpose.add(it)
                }
            }
        }

        fragment.processTimePods?.forEach { pods ->
            if (pods.valueBoolean == true) {
                pods.valueString?.let {
                    selectedProcessTime.add(it)
                }
            }
        }

        fragment.noOfEntriesPods?.forEach { pods ->
            if (pods.valueBoolean == true) {
                pods.valueString?.let {
                    selectedNoOfEntries.add(it)
                }
            }
        }

        // Values chosen in the same group widen the match, while separate groups must all match.
        // For example, selected issue methods ["A","B"] and purpose ["C"] admit a product with
        // issueMethod "B" and purpose "C", but not one with purpose "D". With nothing selected,
        // every product passes.
        fragment.allProducts.forEach {

            if (
            /**
             * A product passes when every filter list is empty
             * or contains the product's matching value
             */
                (selectedIssuseMethods.isEmpty() || selectedIssuseMethods.contains(it.issueMethod))
                        &&
                        (selectedProcessTime.isEmpty() || selectedProcessTime.contains(it.processTime))
                        &&
                        (selectedNoOfEntries.isEmpty() || selectedNoOfEntries.contains(it.numOfEntries))
                        &&
                        (selectedValidity.isEmpty() || selectedValidity.contains(it.stayDuration))
                        &&
                        (selectedPurpose.isEmpty() || selectedPurpose.contains(it.purpose))

            )
                fragment.filteredProducts.add(it)
        }


        // With zero matches the button is disabled. Its label shows the match count through the
        // "show_filter_results" string.
        val show = fragment.filteredProducts.size != 0

        fragment.binding.get().btnAction.let {
            it.isEnabled = show
        }

        fragment.binding.get().btnAction.let {
            it.text = TraversalApp.localizedString(
                "show_filter_results",
                fragment.filteredProducts.size.toString()
            )
        }
    }
}
