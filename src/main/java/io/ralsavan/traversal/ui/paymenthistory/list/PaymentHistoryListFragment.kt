/*
 * Shows one tab of the payment history, chosen by the PaymentHistoryType stored in the arguments.
 * onCreateView builds a PaymentHistoryController holding this fragment, the fragment-scoped
 * CartViewModel and the binding, plus an adapter whose row and repay clicks go to that controller.
 * It then starts observing and calls reloadData(true). Each SUCCESS page of the tab's LiveData is
 * appended to the rows, and scrolling to the last row asks for the next page. A successful
 * repayment posts MoveToCartInfo and pops to the root. From onCreate to onDestroy the fragment
 * listens on EventBus, and any PaymentHistoryChanged reloads the list from scratch.
 */
package io.ralsavan.traversal.ui.paymenthistory.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.SwipeListBinding2
import io.ralsavan.traversal.model.Key
import io.ralsavan.traversal.model.PaymentHistoryType
import io.ralsavan.traversal.model.eventbus.MoveToCartInfo
import io.ralsavan.traversal.model.eventbus.PaymentHistoryChanged
import io.ralsavan.traversal.paymenthistory2.PaymentHistoryController
import io.ralsavan.traversal.paymenthistory2.PaymentHistoryItemAdapter
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One tab of the payment history: the carts whose payment has this status, page by page as the
 * list scrolls to its end, each opening its payment details; a pending or failed one can be paid
 * again. Clicks go to PaymentHistoryController.
 */
class PaymentHistoryListFragment() : BaseFragment() {

    /**
     * The type goes into the arguments, not a field, because Android recreates fragments through
     * the no-argument constructor and restores only the arguments.
     */
    constructor(type: PaymentHistoryType) : this() {
        arguments = bundleOf(Key.TYPE to type)
    }

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was built
     * without a type.
     */
    val type: PaymentHistoryType
        get() = requireArguments().getSerializable(Key.TYPE) as PaymentHistoryType

    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)
    lateinit var binding: AutoClearedValue<SwipeListBinding2>
    /**
     * Null until onCreateView, so callers reach it through ?.
     */
    var adapter: AutoClearedValue<PaymentHistoryItemAdapter>? = null
    private lateinit var controller: PaymentHistoryController
    private val cartViewModel: CartViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<SwipeListBinding2>(
            inflater, R.layout.payment_history_item_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        // Rebuilt on each view creation, so the controller always holds the current binding.
        controller = PaymentHistoryController(navigator).also {
            it.setFragment(this)
            it.setViewModel(cartViewModel)
            it.setBinding(binding)
        }
        // The position argument of both listeners is ignored; only the view and item reach the
        // controller.
        val itemsAdapter = PaymentHistoryItemAdapter(dataBindingComponent,
            ItemClickListener { view, item, _ -> controller.onItemClick(view, item) },
            ItemClickListener { view, item, _ -> controller.onRepayClick(view, item) })
        dataBinding.list.adapter = itemsAdapter
        adapter = AutoClearedValue(this, itemsAdapter)
        dataBinding.emptyText.text = localizedString("no_result_found")
        dataBinding.swipeRefresh.setOnRefreshListener { controller.onRefresh(requireContext()) }
        dataBinding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A non-linear layout manager yields 0 here, which never loads a page.
                val last = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: 0
                // The last > 0 check keeps an empty or one-row list from paging. With 20 rows,
                // once row 19 is fully visible, 19 == 20 - 1 and the next page is requested; this
                // fires on every scroll event while that row shows.
                if (last > 0 && last == itemsAdapter.itemCount - 1) loadNextPage()
            }
        })
        observeViewModel()
        reloadData(true)
        return dataBinding.root
    }

    private fun observeViewModel() {
        // PENDING and COMPLETED have their own LiveData; every other type, failed included, uses
        // failedPaymentHistory.
        val payments = when (type) {
            PaymentHistoryType.PENDING -> cartViewModel.pendingPaymentHistory
            PaymentHistoryType.COMPLETED -> cartViewModel.successPaymentHistory
            else -> cartViewModel.failedPaymentHistory
        }
        payments.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceStatus.LOADING -> setLoading(true)
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    setLoading(false)
                    showError(resource.code, resource.message)
                }
                ResourceStatus.SUCCESS -> {
                    setLoading(false)
                    // A missing page counts as empty, so nothing is appended.
                    val page = resource.data?.data ?: emptyList()
                    // A reload starts from an empty list, so its first page replaces the rows.
                    adapter?.get()?.let { it.setItems(it.items + page) }
                    // Cleared only on SUCCESS, so an error leaves the flag as the controller set
                    // it.
                    isReloading = false
                    controller.updateEmptyView()
                }
                else -> {}
            }
        }
        // Each tab's fragment has its own CartViewModel, so only the tab that started the
        // repayment reacts.
        cartViewModel.repaymentResult.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> showError(resource.code, resource.message)
                ResourceStatus.SUCCESS -> {
                    // Cart listeners hear MoveToCartInfo before the stack is popped to the root.
                    EventBus.getDefault().post(MoveToCartInfo())
                    navigator.popToRoot()
                }
                else -> {}
            }
        }
    }

    private fun loadNextPage() {
        // Skips while a page is loading; otherwise repeated scroll events at the last row would
        // ask for the same page several times.
        if (isLoading) return
        when (type) {
            PaymentHistoryType.PENDING -> cartViewModel.reloadPendingPayments()
            PaymentHistoryType.COMPLETED -> cartViewModel.reloadSuccessPayments()
            else -> cartViewModel.reloadFailedPaymentHistory()
        }
    }

    /**
     * Loads the list again from its first page; without clear the rows are kept.
     */
    fun reloadData(clear: Boolean) {
        if (clear) adapter?.get()?.setItems(null)
        // The clear flag is also passed to the controller, which starts the load.
        controller.loadPayments(requireContext(), clear)
    }

    /**
     * Delivered on the main thread, since the reload touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentHistoryChanged(event: PaymentHistoryChanged) {
        reloadData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so changes are heard even while this
        // tab is in the back stack.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
