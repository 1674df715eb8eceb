/*
 * Shows the visa products held in VisaApplyStore as a list, with a sort popup and a bottom filter
 * sheet. onCreateView inflates the list and popup bindings, then defers the rest of the setup by
 * 200 ms: it builds a SortFilterDialogHandler, which serves as presenter for both bindings, wires
 * the two adapters, gathers filter values and loads the sort options. The handler, sortByBinding,
 * filterDialog and adapters are lateinit and exist only after that delayed block has run. EventBus
 * events drive later updates: RefreshEvent re-applies the filter sheet's result and StopPopup
 * closes the sort dialog.
 */
package io.ralsavan.traversal.ui.visaapply.adapter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.databinding.SortByPopupBinding
import io.ralsavan.traversal.databinding.VisaListBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.model.eventbus.RefreshUI
import io.ralsavan.traversal.model.eventbus.StopPopup
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.ui.visaapply.filter.VisaFilterSheet
import io.ralsavan.traversal.ui.visaapply.sortby.SortByAdapter
import io.ralsavan.traversal.ui.visaapply.find.FindVisaFragment
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VisaResultFragment: BaseFragment(), OnBackPressedHandler {

    /**
     * Created inside the delayed setup block and shared by the list binding, the sort popup
     * binding, the product click listener and the sort option listener.
     */
    private lateinit var handler: SortFilterDialogHandler
    val viewModel: VisaApplyViewModel by viewModels()

    lateinit var binding: AutoClearedValue<VisaListBinding>
    lateinit var sortByBinding: AutoClearedValue<SortByPopupBinding>
    lateinit var filterDialog: VisaFilterSheet

    lateinit var visaResultAdapter: AutoClearedValue<VisaProductAdapter>
    lateinit var sortByAdapter: AutoClearedValue<SortByAdapter>
    var sortDialog: Dialog? = null
    private var filterMenuItem: MenuItem? = null

    // Values for filter
    private var issueMethodPods: MutableList<Pods> = ArrayList()
    /**
     * Filter values for each product attribute, filled through handler.addFilterPods in
     * populateFilters and then handed to VisaFilterSheet.create.
     */
    private var processTimePods: MutableList<Pods> = ArrayList()
    private var numOfEntriesPods: MutableList<Pods> = ArrayList()
    private var stayDurationPods: MutableList<Pods> = ArrayList()
    private var purposePods: MutableList<Pods> = ArrayList()

    /**
     * One component per fragment instance, passed to every inflate and adapter here so that both
     * bindings and both lists use the same binding adapters.
     */
    val dataBindingComponent: DataBindingComponent = BindingComponent(this)

    override fun onStart() {
        super.onStart()
        // onStart can run several times while the fragment lives, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only this fragment's menu items in the bar.
        menu.clear()
        inflater.inflate(R.menu.visa_result_menu, menu)
        // This assumes the filter action is the first item in visa_result_menu. It is captured
        // each time the menu is inflated, and applyFilters later changes its icon.
        filterMenuItem = menu.getItem(0)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =
            DataBindingUtil.inflate(inflater, R.layout.apply_visa_visa_result_fragment, container, false, dataBindingComponent)
                    as VisaListBinding

        // The popup is not attached to the container; its root later becomes the content of the
        // sort dialog.
        var popup = DataBindingUtil.inflate(inflater,
            R.layout.apply_visa_sort_by_popup, container, false, dataBindingComponent) as SortByPopupBinding

        binding = AutoClearedValue(this, view)

        // The view is returned at once and the rest is wired 200 ms later. Order inside matters:
        // sortByBinding before updateSortLabels, handler before anything that calls it,
        // sortByAdapter before setupSortDialog, and sortDialog before handler.setDialog.
        viewHandler.postDelayed({
            sortByBinding = AutoClearedValue(this, popup)
            updateSortLabels()

            handler = SortFilterDialogHandler(navigator)
            handler.setFragment(this)
            handler.setBinding(binding)
            binding.get().setVisaList(handler)
            sortByBinding.get().setPresenter(handler)

            bindViewModel()

            val productClickListener = object: ItemClickListener<VisaProduct> {
                override fun onItemClick(view: View, item: VisaProduct, position: Int) {
                    handler.openProductDetails(view, item, position)
                }
            }

            visaResultAdapter = AutoClearedValue(this, VisaProductAdapter(dataBindingComponent, productClickListener, requireActivity()))
            binding.get().rvList.adapter = visaResultAdapter.get()

            val sortOptionClickListener = object: ItemClickListener<Pods> {
                override fun onItemClick(view: View, item: Pods, position: Int) {
                    // The clicked item and position are not passed on; sortProducts gets only the
                    // context.
                    handler.sortProducts(view.context)
                }
            }

            sortByAdapter = AutoClearedValue(this, SortByAdapter(dataBindingComponent, sortOptionClickListener))
            sortByBinding.get().sortByList.adapter = sortByAdapter.get()

            sortDialog = DialogHelper.customDialog(requireContext(), sortByBinding.get().root)
            handler.setDialog(sortDialog)

            // populateFilters runs first so showResults has filled the list before setupSortDialog
            // ends with the first sortProducts call.
            populateFilters()
            setupSortDialog()
        }, 200)

        return view.root
    }

    /**
     * Collects the distinct non-null values of five product fields into sets, sorts each with its
     * comparator and turns them into filter pods. For example, issue methods "b", "a", "b" give
     * the set {a, b}, sorted to [a, b]. If VisaApplyStore.visaProducts is null, nothing is shown
     * or added, but the filter sheet is still created from the current lists.
     */
    private fun populateFilters() {
        VisaApplyStore.visaProducts?.let {
            handler.showResults(requireContext(), it)

            val issueMethods = HashSet<String>()
            val processTimes = HashSet<String>()
            val numOfEntries = HashSet<String>()
            val stayDurations = HashSet<String>()
            val purposes = HashSet<String>()

            it.forEach { item ->
                item.issueMethod?.let { value ->
                    issueMethods.add(value)
                }

                item.processTime?.let { value ->
                    processTimes.add(value)
                }

                item.numOfEntries?.let { value ->
                    numOfEntries.add(value)
                }

                item.stayDuration?.let { value ->
                    stayDurations.add(value)
                }

                item.purpose?.let { value ->
                    purposes.add(value)
                }
            }

            // The string keys name the attribute each pod list filters on. sortedWith already
            // returns a list from a set, so the toList calls give the same result as the two lines
            // without them.
            handler.addFilterPods(issueMethodPods, "issueMethod", issueMethods.toList().sortedWith(IssueMethodComparator()))
            handler.addFilterPods(processTimePods, "processTime", processTimes.sortedWith(ProcessTimeComparator()))
            handler.addFilterPods(numOfEntriesPods, "numOfEntries", numOfEntries.toList().sortedWith(NumOfEntriesComparator()))
            handler.addFilterPods(stayDurationPods, "stayDuration", stayDurations.sortedWith(StayDurationComparator()))
            handler.addFilterPods(purposePods, "purpose", purposes.toList().sortedWith(PurposeComparator()))
        }

        filterDialog = VisaFilterSheet.create(
            issueMethodPods, processTimePods, numOfEntriesPods, stayDurationPods, purposePods)
    }

    private fun bindViewModel() {
        handler.bindViewModel(viewModel)
    }

    private fun setupSortDialog() {
        // Sort options for the popup, the first one starts selected
        val data: ArrayList<Pods> = ArrayList()
        // The first option, price low to high, starts selected through valueBoolean = true; the
        // rest start unselected.
        data.add(Pods(title = localize("price_low_to_high"), valueBoolean = true))
        data.add(Pods(title = localize("price_high_to_low"), valueBoolean = false))
        data.add(Pods(title = localize("validity_long_to_short"), valueBoolean = false))
        data.add(Pods(title = localize("validity_short_to_long"), valueBoolean = false))
        data.add(Pods(title = localize("time_fast_to_low"), valueBoolean = false))
        data.add(Pods(title = localize("time_low_to_fast"), valueBoolean = false))

        sortByAdapter.get().setItems(data)

        // Tapping the result header container opens the sort dialog once it exists.
        binding.get().container.setOnClickListener {
            sortDialog?.let { dialog -> dialog.show() }
        }

        // Applies the initial sort to the results that populateFilters just showed.
        handler.sortProducts(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here rather than in onStop keeps events arriving while the fragment is
        // stopped or its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The toolbar title is the country name for the stored ISO3 destination, or the localized
        // "find_visa" text when there is no destination.
        val destination = VisaApplyStore.findVisaRequest?.destination
        setHasOptionsMenu(true)
        // binding is already set here because onCreateView assigns it synchronously, before the
        // delayed block.
        val toolBar: Toolbar = binding.get().separator.findViewById<View>(
            R.id.toolbar
        ) as Toolbar
        val toolBarName = toolBar.findViewById<View?>(R.id.toolbar_title) as TextView?
        toolBarName!!.text = if (destination != null) CommonHelper.getNameByIso3(destination) else localize("find_visa")
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolBar)
        val supportActionBar: ActionBar? = appCompatActivity.supportActionBar
        // The default up arrow is turned off and replaced by a custom icon whose click goes
        // through onBackPressed2.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        toolBar.navigationIcon = ContextCompat.getDrawable(appCompatActivity, R.drawable.ic_arrow_left)
        toolBar.setNavigationOnClickListener { view -> onBackPressed2() }
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * If FindVisaFragment is still in the navigator's stack, RefreshUI is posted first and
     * everything above that fragment is popped; otherwise only the top fragment is popped. Returns
     * true in both cases.
     */
    override fun onBackPressed2(): Boolean {
        if (navigator.hasFragment(FindVisaFragment.getTag())) {
            EventBus.getDefault().post(RefreshUI())
            navigator.popToTag(FindVisaFragment.getTag())
        } else
            navigator.popTop()

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshEvent) {
        // Scrolls the list back to the top before the filtered results replace it.
        binding.get().scrollView.smoothScrollTo(0, 0)
        applyFilters()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopPopup(event: StopPopup) {
        // Does nothing if the sort dialog has not been built yet.
        sortDialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem) :Boolean {
        return when (item.itemId) {
            R.id.filter -> {
                showFilterDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun updateSortLabels() {
        binding.get().lblResult.text = localize("sort_by")
        sortByBinding.get().titleText.text = localize("title_sort_results_by")
    }

    /**
     * Shows the filter sheet's current product list, sets the filter icon to the selected version
     * when any category is chosen, and then sorts again so the new list follows the current sort
     * option. Needs filterDialog and handler, which exist only after the delayed setup.
     */
    fun applyFilters() {
        var filteredData = filterDialog.filteredProducts
        handler.showResults(requireContext(), filteredData)
        var appliedFilters = filterDialog.handler.getSelectedCategories()

        // filterMenuItem is null until the options menu has been inflated, in which case the icon
        // is left as it is.
        filterMenuItem?.setIcon(if (appliedFilters.isEmpty()) R.drawable.ic_filter else R.drawable.ic_filter_selected)
        handler.sortProducts(requireContext())
    }

    fun showFilterDialog() {
        // Before the delayed setup builds the sheet, the filter action does nothing.
        if (!::filterDialog.isInitialized) return
        activity?.supportFragmentManager?.let {
            // Shown through the activity's fragment manager, tagged with this fragment's tag.
            filterDialog.show(it, this.tag)
        }
    }

    companion object {
        private var TAG = "VisaResultFragment"

        /**
         * Gives the navigator tag of this fragment without needing an instance.
         */
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Plain string order, which is case-sensitive: "Multiple" sorts before "Single", and capital
     * letters before lowercase.
     */
    internal class IssueMethodComparator : Comparator<String>{
        override fun compare(first: String, second: String): Int {
            return compareValues(first, second)
        }
    }

    /**
     * Orders process times by the values VisaHelper.getValueForCompare derives from them, not by
     * their text.
     */
    internal class ProcessTimeComparator : Comparator<String>{
        override fun compare(first: String, second: String): Int {
            return compareValues(VisaHelper.getValueForCompare(first), VisaHelper.getValueForCompare(second))
        }
    }

    /**
     * Plain string order, as for issue methods.
     */
    internal class NumOfEntriesComparator : Comparator<String>{
        override fun compare(first: String, second: String): Int {
            return compareValues(first, second)
        }
    }

    /**
     * Orders stay durations by the values VisaHelper.getValueForCompare derives, as for process
     * times.
     */
    internal class StayDurationComparator : Comparator<String>{
        override fun compare(first: String, second: String): Int {
            return compareValues(VisaHelper.getValueForCompare(first), VisaHelper.getValueForCompare(second))
        }
    }

    /**
     * Plain string order, as for issue methods.
     */
    internal class PurposeComparator : Comparator<String>{
        override fun compare(first: String, second: String): Int {
            return compareValues(first, second)
        }
    }
}
