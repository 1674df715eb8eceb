/*
 * Shows extra service search results with sorting, filtering and order creation. On view creation
 * it builds the card list and sort popup, wires an EtsServiceSortHandler as presenter and click
 * target, and derives filter categories from SingletonItem.extraServiceList for an
 * EtsFilterDialog. Ordering works as a chain: a successful create-order response stores the order
 * and hands control to the handler, and each successful task update drops the head task and
 * requests the next until none remain, then opens the order detail. EventBus stays registered from
 * onStart to onDestroy so that RefreshEvent re-applies filters and sorting and StopPopup closes
 * the sort popup.
 */
package io.ralsavan.traversal.ui.ets_service.adapter

import android.app.Dialog
import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.CardListBinding
import io.ralsavan.traversal.databinding.SortByPopupBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.apirequest.FindServiceRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.model.eventbus.RefreshUI
import io.ralsavan.traversal.model.eventbus.StopPopup
import io.ralsavan.traversal.model.extra_service.ExtraService
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.ui.ets_service.adapters.PriceBreakdownDialog
import io.ralsavan.traversal.ui.ets_service.adapter.filter.EtsFilterDialog
import io.ralsavan.traversal.ui.ets_service.form.QueryPodsServiceFragment
import io.ralsavan.traversal.ui.visaapply.sortby.SortByAdapter
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem

import org.parceler.Parcels

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExtraServiceResultFragment : BaseFragment(), OnBackPressedHandler {
    /**
     * Created in onCreateView; every method that touches it assumes onCreateView has already run.
     */
    private lateinit var handler: EtsServiceSortHandler
    lateinit var binding: AutoClearedValue<CardListBinding>
    lateinit var sortByAdapter: AutoClearedValue<SortByAdapter>

    lateinit var sortByBinding: AutoClearedValue<SortByPopupBinding>
    lateinit var visaResultAdapter: AutoClearedValue<ExtraServiceAdapter>

    /**
     * The same component is passed to every inflate and adapter here, so binding adapters receive
     * this fragment.
     */
    private var dataBindingComponent: androidx.databinding.DataBindingComponent =
        BindingComponent(this)

    val viewModel: ExtraServiceViewModel by viewModels()

    /**
     * Unwrapped from the arguments in readArguments and null when the argument is absent, so
     * readers use a safe call on it.
     */
    var findRequest: FindServiceRequest? = null
        private set
    /**
     * The sort-by popup, built in onCreateView and shared with the handler; the container click
     * shows it and StopPopup dismisses it.
     */
    var dialog: Dialog? = null
        private set
    /**
     * Assigned in updateFilterOptions, which must run before refreshFilters or showFilterDialog
     * can use it.
     */
    lateinit var filterDialog: EtsFilterDialog
    var filterListener: PriceBreakdownDialog? = null

    /**
     * One pod list per filter category, filled through handler.addCategoryPods and passed together
     * to EtsFilterDialog.create.
     */
    private var serviceTypePods = mutableListOf<Pods>()
    private var terminalPods = mutableListOf<Pods>()
    private var taskPods = mutableListOf<Pods>()
    private var processTimePods = mutableListOf<Pods>()
    private var documentTypePods = mutableListOf<Pods>()
    private var filterMenuItem: MenuItem? = null

    override fun readArguments() {
        arguments?.let {
            // The request arrives under the key "findETSRequest" as a Parceler-wrapped parcelable.
            findRequest = Parcels.unwrap<FindServiceRequest>(it.getParcelable("findETSRequest"))
        }
    }

    /**
     * When the query form is still in the back stack, RefreshUI is posted before popping back to
     * it; otherwise only the top entry is popped. Returning true always marks the back press as
     * handled.
     */
    override fun onBackPressed2(): Boolean {
        if (navigator.hasFragment(QueryPodsServiceFragment.getTag())) {
            EventBus.getDefault().post(RefreshUI())
            navigator.popToTag(QueryPodsServiceFragment.getTag())
        } else {
            navigator.popTop()
        }

        return true
    }

    /**
     * When the shared service list is null the pod lists are left as they are, but the filter
     * dialog is still created from them.
     */
    private fun updateFilterOptions() {
        //update Filter Options
        val tServices = SingletonItem.extraServiceList
        tServices?.let { services ->
            handler.updateResultsCount(requireContext(), services)

            // Sets remove repeated values, so services with terminals T1, T2, T1 give two terminal
            // options, sorted as T1, T2.
            val serviceTypes = HashSet<String>()
            val terminals = HashSet<String>()
            val tasks = HashSet<String>()
            val processTimes = HashSet<String>()
            val documentTypes = HashSet<String>()

            for (service in services) {
                service.serviceType?.let { serviceTypes.add(it) }
                service.attributes?.terminal?.let { terminals.add(it) }
                // Every task of each service is collected, unlike the other categories, which take
                // one value per service.
                service.tasks?.forEach { tasks.add(it) }
                service.attributes?.processingTime?.let { processTimes.add(it) }
                service.attributes?.documentType?.let { documentTypes.add(it) }
            }

            handler.addCategoryPods(
                serviceTypePods,
                "serviceType",
                serviceTypes.toList().sortedWith { o1, o2 -> compareValues(o1, o2) })
            handler.addCategoryPods(
                terminalPods,
                "terminal",
                terminals.sortedWith { o1, o2 -> compareValues(o1, o2) })
            handler.addCategoryPods(
                taskPods,
                "task",
                tasks.toList().sortedWith { o1, o2 -> compareValues(o1, o2) })
            handler.addCategoryPods(
                processTimePods,
                "processTime",
                processTimes.sortedWith { _o1, _o2 ->
                    val o1 = VisaHelper.getValueForCompare(_o1)
                    val o2 = VisaHelper.getValueForCompare(_o2)
                    compareValues(o1, o2)
                })
            handler.addCategoryPods(
                documentTypePods,
                "documentType",
                documentTypes.toList().sortedWith { o1, o2 -> compareValues(o1, o2) })
        }

        // Built even when no results exist; the preselected service type falls back to an empty
        // string when the request or its query is missing.
        filterDialog =
            EtsFilterDialog.create(
                serviceTypePods,
                terminalPods,
                taskPods,
                processTimePods,
                documentTypePods,
                findRequest?.findQuery("service_type") ?: ""
            )

    }

    /**
     * Four sort options, each starting unchecked with valueBoolean false and a translated title.
     */
    private fun setupSortOptions() {
        val sortByOptions = mutableListOf<Pods>()
        sortByOptions.add(
            Pods(
                title = translate("price_low_to_high"),
                valueBoolean = false
            )
        )
        sortByOptions.add(
            Pods(
                title = translate("price_high_to_low"),
                valueBoolean = false
            )
        )

        sortByOptions.add(
            Pods(
                title = translate("time_fast_to_low"),
                valueBoolean = false
            )
        )

        sortByOptions.add(
            Pods(
                title = translate("time_low_to_fast"),
                valueBoolean = false
            )
        )

        // Replaces whatever items the sort adapter held before.
        sortByAdapter.get().items = sortByOptions

        binding.get().container.setOnClickListener {
            dialog?.show()
        }
        // Sorting runs once right away, so the first display already follows the handler's current
        // choice.
        handler.applySort(requireContext())
    }

    /**
     * Observers are removed before being added, so calling this again on the same view lifecycle
     * does not stack duplicate callbacks.
     */
    fun observeViewModel() {
        handler.viewModel = viewModel
        viewModel.createOrderResult.removeObservers(viewLifecycleOwner)
        viewModel.createOrderResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    loadingState = true
                    // The tracker records which request owns the spinner, and the other branches
                    // act only when it matches. If an update-task load has set it, a late
                    // create-order result is ignored.
                    loadingTracker="createETSOrderResponse"
                    showLoading()
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    if (loadingState && loadingTracker == "createETSOrderResponse") {
                        loadingState = false
                        loadingTracker = ""
                        hideLoading()
                        notifyNetworkError(it.code, it.message)
                    }
                }
                // The spinner stays up on success, because task updates follow; it is hidden only
                // when the task chain ends or a request fails.
                ResourceStatus.SUCCESS -> {
                    if (loadingState && loadingTracker == "createETSOrderResponse") {
                        loadingState = false
                        loadingTracker = ""

                        handler.setOrderInfo(it.data?.data)

                        handler.dispatchSelectedTasks(requireContext())
                    }
                }
            }
        })

        viewModel.updateTaskResult.removeObservers(viewLifecycleOwner)
        viewModel.updateTaskResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    loadingState = true
                    loadingTracker="updateTaskResponse"
                    showLoading()
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    if (loadingState && loadingTracker == "updateTaskResponse") {
                        loadingState = false
                        loadingTracker = ""
                        hideLoading()
                        notifyNetworkError(it.code, it.message)
                    }
                }
                ResourceStatus.SUCCESS -> {
                    if (loadingState && loadingTracker == "updateTaskResponse") {
                        loadingState = false
                        loadingTracker = ""

                        // The head of the selected-task list is the task whose update just
                        // succeeded, so the list must still hold it here.
                        handler.getSelectedTasks().removeAt(0)


                        // With three selected tasks, the first success leaves two and requests the
                        // new head, the second leaves one, and the third empties the list, so the
                        // loading view is hidden and the order detail opens.
                        if (handler.getSelectedTasks().size > 0) {
                            viewModel.setUpdateTaskRequest(
                                RequestWithToken(requireContext(), handler
                                    .getSelectedTasks()[0]))
                        } else {
                            hideLoading()

                            // When there is no order info or id, loading still ends but no
                            // navigation happens.
                            handler.getOrderInfo()?.id?.let {
                                navigator.showOrderDetail(it)
                            }
                        }

                    }
                }
            }
        })

    }

    /**
     * The toolbar title key is built from the service_type query; a value of abc gives
     * order_abc_services, and a null request puts the text null in the key.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setHasOptionsMenu( true )
        val toolbar: Toolbar = binding.get().divider.findViewById(R.id.toolbar)
        (toolbar.findViewById(R.id.toolbar_title) as TextView).text = translate(
            "order_${findRequest?.findQuery("service_type")}_services"
        )

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        // Both casts assume the host activity is an AppCompatActivity.
        toolbar.navigationIcon = ContextCompat.getDrawable(
            activity as AppCompatActivity,
            R.drawable.ic_arrow_left
        )
        // The toolbar arrow runs the same back logic as the system back button.
        toolbar.setNavigationOnClickListener {
            onBackPressed2()
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clear the menu
        menu.clear()
        inflater.inflate(R.menu.visa_result_menu, menu)

        // The first item of visa_result_menu is kept as the filter item, and refreshFilters later
        // swaps its icon. It is captured on each inflation.
        filterMenuItem = menu.getItem(0)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The list layout is inflated through the CardListBinding type with this fragment's
        // binding component.
        val binding =
            DataBindingUtil.inflate<CardListBinding>(
                inflater,
                R.layout.find_extra_service_result_fragment,
                container,
                false,
                dataBindingComponent
            )
        val sortByPopupBinding =
            DataBindingUtil.inflate<SortByPopupBinding>(
                inflater,
                R.layout.apply_visa_sort_by_popup,
                container,
                false,
                dataBindingComponent
            )

        // Both bindings are wrapped before bindViews, which reads them through get().
        this.binding = AutoClearedValue(this, binding)
        this.sortByBinding = AutoClearedValue(this, sortByPopupBinding)
        bindViews()

        //Setup Handler
        handler =
            EtsServiceSortHandler()

        // The handler gets the navigator, this fragment and the list binding before any listener
        // or adapter can call it.
        handler.navigationController = navigator
        handler.setFragment(this)

        handler.setBinding(this.binding)
        this.sortByBinding.get().setPresenter(handler)

        // The three list listeners only forward the clicked view, item and position to the
        // handler: product info, the fragment dialog and order creation.
        val onVisaSelect: ItemClickListener<ExtraService> =
            object : ItemClickListener<ExtraService> {
                override fun onItemClick(view: View, item: ExtraService, position: Int) {
                    handler.onProductInfo(
                        view,
                        item,
                        position
                    )
                }
            }
        val onFilterAdd: ItemClickListener<ExtraService> =
            object : ItemClickListener<ExtraService> {
                override fun onItemClick(view: View, item: ExtraService, position: Int) {
                    handler.showFragmentDialog(
                        view,
                        item,
                        position
                    )
                }
            }
        val onItemClick: ItemClickListener<ExtraService> =
            object : ItemClickListener<ExtraService> {
                override fun onItemClick(view: View, item: ExtraService, position: Int) {
                    handler.createOrder(
                        view,
                        item,
                        position
                    )
                }
            }



        // The adapter takes the listeners in that order, followed by the hosting activity.
        val visaResultAdapter = ExtraServiceAdapter(
            dataBindingComponent,
            onVisaSelect, onFilterAdd, onItemClick,
            requireActivity()
        )

        this.binding.get().recyclerView.adapter=visaResultAdapter
        this.visaResultAdapter = AutoClearedValue(this, visaResultAdapter)

        // Checking any sort option re-runs applySort with the clicked view's context.
        val onSortByCheck: ItemClickListener<Pods> = object : ItemClickListener<Pods> {
            override fun onItemClick(view: View, item: Pods, position: Int) {
                handler.applySort(view.context);
            }
        }
        val sortByAdapter = SortByAdapter(dataBindingComponent, onSortByCheck)
        this.sortByBinding.get().sortByList.adapter=sortByAdapter
        this.sortByAdapter = AutoClearedValue(this, sortByAdapter)

        // The popup is built once per view and the same instance goes to the handler.
        dialog = DialogHelper.customDialog(requireContext(), this.sortByBinding.get().root)
        handler.setDialog(dialog)
        // These run last because they need the handler, the sort adapter and the dialog to exist;
        // observeViewModel binds to viewLifecycleOwner.
        updateFilterOptions()
        setupSortOptions()
        observeViewModel()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens in onDestroy, so events still arrive after onStop until the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The filter item opens the filter dialog; every other item goes to the base class.
        return if (item.itemId == R.id.filter) {
            showFilterDialog()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when an already registered subscriber registers again, and onStart can
        // run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Sets translated labels on the list and popup and wires the left icon.
     */
    fun bindViews() = with(binding.get()) {
        subtitleView.text = translate("sort_by")
        footerText.text = translate("covid_19_alert")

        leftIcon.setOnClickListener {
            // The card fades out over 400 ms and is set to GONE when the animation ends, so it no
            // longer takes up layout space.
            cardView.animate().alpha(0.0f).setDuration(400L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        cardView.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })

        }
        sortByBinding.get().titleText.text = translate("title_sort_results_by")
    }

    fun refreshFilters() {
        // Result counts come from the list the filter dialog exposes, not from
        // SingletonItem.extraServiceList.
        val extraServices = filterDialog.extraServices
        handler.updateResultsCount(requireContext(), extraServices)
        // Any selected category switches the captured menu icon to its selected form.
        val hasFilter: Boolean = filterDialog.handler.getSelectedCategories().isNotEmpty()
        filterMenuItem?.setIcon(
            if (hasFilter) R.drawable.ic_filter_selected else R.drawable.ic_filter
        )
        // Sorting is applied again after filtering so the shown order stays consistent.
        handler.applySort(requireContext())
    }

    /**
     * Runs on the main thread; it scrolls to the top before filters and sort are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(e: RefreshEvent) {
        binding.get().scrollView.smoothScrollTo(0, 0)
        refreshFilters()
    }

    fun showFilterDialog() {
        // Uses the activity's fragment manager, so nothing happens when the fragment is not
        // attached.
        activity?.supportFragmentManager?.let { mgr -> filterDialog.show(mgr, tag) }
    }

    //Eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopPopup(stop: StopPopup) {
        // Closes the sort popup if it is showing.
        dialog?.dismiss()
    }

    companion object {
        /**
         * Readable from anywhere but assignable only inside this class.
         */
        var TAG = "ExtraServiceResultFragment"
            private set
    }

}
