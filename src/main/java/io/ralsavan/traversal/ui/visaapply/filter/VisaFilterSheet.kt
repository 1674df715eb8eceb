/*
 * Shows a non-dismissable, fully expanded bottom sheet with five filter lists of Pods for visa
 * products, plus a result button that shows how many products match. A caller builds it through
 * create with starting selections. onCreateView copies those selections into working lists, gives
 * all five adapters one click callback that calls handler.toggleItem, and then calls
 * updateAdapters to push the lists and the current filteredProducts count into the views. The
 * close icon throws away the working lists by copying the starting ones again, calls
 * handler.refreshResults and then dismisses.
 */
package io.ralsavan.traversal.ui.visaapply.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.ActivityMainBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.common.AutoClearedValue

class VisaFilterSheet : BottomSheetDialogFragment() {
    /**
     * The same component is passed to the layout inflation and to all five adapters.
     */
    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)
    lateinit var binding: AutoClearedValue<ActivityMainBinding>

    lateinit var issueTypeAdapter: AutoClearedValue<PodsFilterAdapter>
    lateinit var processTimeAdapter: AutoClearedValue<PodsFilterAdapter>
    lateinit var noOfEntriesAdapter: AutoClearedValue<PodsFilterAdapter>
    lateinit var validityAdapter: AutoClearedValue<PodsFilterAdapter>
    lateinit var purposeAdapter: AutoClearedValue<PodsFilterAdapter>

    /**
     * Assigned in onCreateDialog, so reading it before the dialog exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: BottomSheetDialog

    private lateinit var behavior: BottomSheetBehavior<View>
    lateinit var handler: VisaFilterDialog

    /**
     * Working selections that the adapters display. They are rebuilt from the initial lists in
     * onCreateView and by the close icon. Each stays null when its initial list is null.
     */
    var issueTypePods : List<Pods>? = null
    var processTimePods : List<Pods>? = null
    var noOfEntriesPods : List<Pods>? = null
    var validityPods : List<Pods>? = null
    var purposePods : List<Pods>? = null

    /**
     * Set only by create and only read in this class. Each use copies them element by element, so
     * they keep the selections the sheet opened with.
     */
    var initialIssueTypePods : List<Pods>? = null
    var initialProcessTimePods : List<Pods>? = null
    var initialNoOfEntriesPods : List<Pods>? = null
    var initialValidityPods : List<Pods>? = null
    var initialPurposePods : List<Pods>? = null

    /**
     * Both product lists are read from VisaApplyStore when the sheet is constructed, not when it
     * is shown. Each is its own toMutableList copy, so changing filteredProducts leaves
     * allProducts alone. A null store list gives an empty list.
     */
    var filteredProducts : MutableList<VisaProduct> = VisaApplyStore.instance.visaProducts?.toMutableList() ?: mutableListOf()
    val allProducts : List<VisaProduct> = VisaApplyStore.instance.visaProducts?.toMutableList() ?: mutableListOf()

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the dialog is shown. It finds the sheet's container view, makes it
        // non-hideable and expands it, so the user cannot drag it closed or leave it half open.
        dialog.setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            behavior = bottomSheet?.let { BottomSheetBehavior.from(it) } as BottomSheetBehavior<View>
            behavior.setHideable(false)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        dialog.setOnDismissListener { di ->
            onDismiss(di)
        }
        // Back press and outside taps no longer close the sheet, so closing happens through an
        // explicit dismiss call, such as the close icon's handler.dismissFragment().
        setCancelable(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil
            .inflate<ActivityMainBinding>(inflater, R.layout.apply_visa_list_filter, container, false, dataBindingComponent)
        // bindLabels and every later step read binding.get(), so this assignment has to come
        // first.
        binding = AutoClearedValue(this, dataBinding)

        bindLabels()

        // Work on copies so the initial selections stay untouched until applied
        issueTypePods = initialIssueTypePods?.map { it.copy() }?.toMutableList()
        processTimePods = initialProcessTimePods?.map { it.copy() }?.toMutableList()
        noOfEntriesPods = initialNoOfEntriesPods?.map { it.copy() }?.toMutableList()
        validityPods = initialValidityPods?.map { it.copy() }?.toMutableList()
        purposePods = initialPurposePods?.map { it.copy() }?.toMutableList()

        // The handler gets its fragment reference before it is bound as the layout's view model,
        // so bound actions and item clicks can reach back to this sheet.
        handler = VisaFilterDialog()
        handler.fragment = this@VisaFilterSheet
        binding.get().setViewModel(handler)

        // All five adapters forward clicks the same way. Only the view, item and position are
        // passed, never which list the item belongs to.
        val issueTypeFilter = PodsFilterAdapter(dataBindingComponent, ItemClickListener<Pods> { v, item, position ->
            handler.toggleItem(v, item, position)
        })
        issueTypeAdapter = AutoClearedValue(this, issueTypeFilter)
        binding.get().recyclerOne.adapter = issueTypeFilter


        val processTimeFilter = PodsFilterAdapter(dataBindingComponent, ItemClickListener<Pods> { v, item, position ->
            handler.toggleItem(v, item, position)
        })
        processTimeAdapter = AutoClearedValue(this,processTimeFilter)
        binding.get().recyclerTwo.adapter = processTimeFilter

        val noOfEntriesFilter = PodsFilterAdapter(dataBindingComponent, ItemClickListener<Pods> { v, item, position ->
            handler.toggleItem(v, item, position)
        })
        noOfEntriesAdapter = AutoClearedValue(this,noOfEntriesFilter)
        binding.get().recyclerThree.adapter = noOfEntriesFilter

        val validityFilter = PodsFilterAdapter(dataBindingComponent, ItemClickListener<Pods> { v, item, position ->
            handler.toggleItem(v, item, position)
        })
        validityAdapter = AutoClearedValue(this,validityFilter)
        binding.get().recyclerFour.adapter = validityFilter

        val purposeFilter = PodsFilterAdapter(dataBindingComponent, ItemClickListener<Pods> { v, item, position ->
            handler.toggleItem(v, item, position)
        })
        purposeAdapter = AutoClearedValue(this,purposeFilter)
        binding.get().recyclerFive.adapter = purposeFilter

        // Discard changes: restore the initial selections, refresh and close
        binding.get().imageIcon.setOnClickListener {
            // Replaces the working lists with fresh copies of the initial ones. The adapters are
            // not reset here, and the results are refreshed before the sheet is dismissed.
            issueTypePods = initialIssueTypePods?.map { it.copy() }?.toMutableList()
            processTimePods = initialProcessTimePods?.map { it.copy() }?.toMutableList()
            noOfEntriesPods = initialNoOfEntriesPods?.map { it.copy() }?.toMutableList()
            validityPods = initialValidityPods?.map { it.copy() }?.toMutableList()
            purposePods = initialPurposePods?.map { it.copy() }?.toMutableList()
            handler.refreshResults(requireContext())
            handler.dismissFragment()
        }

        // Must run after all five adapters are assigned, because updateAdapters reads each
        // lateinit adapter field.
        updateAdapters()
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hands each working list, possibly null, to its adapter and rewrites the button label. For
     * example, with 12 filtered products the "show_filter_results" string is formatted with "12".
     */
    fun updateAdapters() {
        issueTypeAdapter.get().setItems(issueTypePods)
        processTimeAdapter.get().setItems(processTimePods)
        noOfEntriesAdapter.get().setItems(noOfEntriesPods)
        validityAdapter.get().setItems(validityPods)
        purposeAdapter.get().setItems(purposePods)
        binding.get().btnAction.text = TraversalApp.localizedString("show_filter_results", filteredProducts.size.toString())
    }

    /**
     * Sets each header text from a localized key. textSeven is the title and textOne is labelled
     * "clear_all".
     */
    fun bindLabels() {
        val views = binding.get()
        views.textSeven.text = TraversalApp.localizedString("filter_by")
        views.textTwo.text = TraversalApp.localizedString("issue_method")
        views.textThree.text = TraversalApp.localizedString("processing_time")
        views.textFour.text = TraversalApp.localizedString("number_of_entries")
        views.textFive.text = TraversalApp.localizedString("visa_validity")
        views.textSix.text = TraversalApp.localizedString("visa_purpose")
        views.textOne.text = TraversalApp.localizedString("clear_all")
    }

    companion object {
        /**
         * Stores the lists straight into instance fields instead of fragment arguments, by
         * reference and without copying. Any argument may be null, which leaves that section's
         * adapter with null items.
         */
        fun create(issueTypes: List<Pods>?,
                   processTimes: List<Pods>?,
                   noOfEntries: List<Pods>?,
                   validities: List<Pods>?,
                   purposes: List<Pods>?): VisaFilterSheet {
            val instance = VisaFilterSheet()
            instance.initialIssueTypePods = issueTypes
            instance.initialProcessTimePods = processTimes
            instance.initialNoOfEntriesPods = noOfEntries
            instance.initialValidityPods = validities
            instance.initialPurposePods = purposes
            return instance
        }
    }
}
