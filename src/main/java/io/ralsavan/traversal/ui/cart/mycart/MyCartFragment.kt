/*
 * Builds the cart list screen and hands its clicks and state to a CartFragment2 handler that
 * shares this fragment's binding and view models. Loading goes through refreshCart, which runs on
 * view creation, on pull to refresh and on CartUpdated events. The cart result drives the
 * handler's draft and summary refresh, and the summary result decides the empty state. Validation,
 * delete and detail results all return through observe, which lets only the request that last
 * reported loading act; every delete path reloads the list. Event bus registration lasts from
 * start to stop.
 */
package io.ralsavan.traversal.ui.cart.mycart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.RefreshListBinding
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.model.eventbus.CartUpdated
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.cart.fragment.CartDraftAdapter
import io.ralsavan.traversal.ui.cart.fragment.CartFragment2
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The cart's "My cart" page: the items in the cart with their summary and checkout, and per item
 * open, move back to saved drafts or delete. Clicks go to CartFragment2, its handler. Every item
 * that is not locked for editing is checked, so checkout is enabled only while no item is locked.
 */
class MyCartFragment : BaseFragment() {

    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * The binding is nullable and wrapped in AutoClearedValue, so every reader goes through get()
     * with safe calls.
     */
    private lateinit var binding: AutoClearedValue<RefreshListBinding?>
    private var itemsAdapter: AutoClearedValue<CartDraftAdapter>? = null
    /**
     * Created anew in each onCreateView, with this fragment set as its listHost.
     */
    private lateinit var handler: CartFragment2
    private val cartViewModel: CartViewModel by viewModels()
    private val visaApplyViewModel: VisaApplyViewModel by viewModels()
    private val extraServiceViewModel: ExtraServiceViewModel by viewModels()

    fun getItemsAdapter() = itemsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<RefreshListBinding>(
            inflater, R.layout.in_cart_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        dataBinding.button.text = localizedString("check_out")
        dataBinding.root.findViewById<TextView>(R.id.tvClearAll).text = localizedString("clear_all")
        dataBinding.subtitleText.text = localizedString("empty_cart")
        dataBinding.titleText.text = localizedString("empty_cart_desc")
        handler = CartFragment2().also {
            it.viewModel = cartViewModel
            it.visaViewModel = visaApplyViewModel
            it.serviceViewModel = extraServiceViewModel
            it.summaryListener = navigator
            it.binding = binding
            it.listHost = this
        }
        dataBinding.setViewModel(handler)
        val adapter = CartDraftAdapter(dataBindingComponent, requireActivity(),
            ItemClickListener { view, item, _ -> handler.openItemDetail(view.context, item) },
            ItemClickListener { view, item, _ -> handler.removeItem(view.context, item) },
            ItemClickListener { view, item, _ -> handler.confirmDeleteItem(view, item) })
        dataBinding.recyclerView.adapter = adapter
        itemsAdapter = AutoClearedValue(this, adapter)
        // Pull to refresh both clears the list and reloads it, the same as the first load.
        dataBinding.refreshLayout.setOnRefreshListener { refreshCart(true, true) }
        observeViewModels()
        // Runs after the observers are attached, so its LOADING state claims the tag.
        refreshCart(true, true)
        return dataBinding.root
    }

    private fun observeViewModels() {
        observe(cartViewModel.myCartInfo, "getMyCartInfoResponse") { data ->
            SingletonItem.cartInfo = data
            // For example, an item whose status is LOCK_STATUS gets isCheck false, and an item
            // with any other status gets true.
            data?.data?.forEach { it.isCheck = it.statusInCart != Constants.LOCK_STATUS }
            handler.refreshDraftItems()
            handler.refreshSummary()
        }
        observe(cartViewModel.cartSummary, "getCartSummaryResponse") { data ->
            binding.get()?.setSummaryCart(data?.data)
            // refreshView reads the adapter's item count, which refreshDraftItems filled when the
            // cart result arrived.
            refreshView()
        }
        observe(cartViewModel.cartValidationResult, "validateCartResponse") { data ->
            val invalid = data?.data?.filter { !it.isValid } ?: emptyList()
            itemsAdapter?.get()?.items?.forEach { item ->
                item.message = invalid.firstOrNull { it.itemId == item.currentCart?.item?.id }?.message
            }
            // The messages were changed in place, so the whole list is redrawn.
            itemsAdapter?.get()?.notifyDataSetChanged()
            // Only a cart whose every item is still valid goes on to delivery.
            if (invalid.isEmpty()) handler.updateCartSummary()
        }
        // Every delete path, whether an item, the whole cart, a package or an order, ends in the
        // same list reload.
        observe(cartViewModel.deleteItemResult, "deleteItemResponse") { handler.reloadDraftList() }
        observe(cartViewModel.deleteCartResult, "deleteCartResponse") { handler.reloadDraftList() }
        observe(visaApplyViewModel.packageAppIdResults, "deletePackageResponse") { handler.reloadDraftList() }
        observe(extraServiceViewModel.deleteOrderResult, "deleteOrderResponse") { handler.reloadDraftList() }
        observe(visaApplyViewModel.visaStatusResults, "getPackageInfoResponse") { data ->
            data?.data?.let { status ->
                VisaApplyStore.instance.setDeliveryInfo(status.shipment ?: ApplyVisaDeliveryInfo())
                VisaApplyStore.instance.setPackageConfigRequest(status.config)
                navigator.openVisaStatus(false, status.itemIdInCart.toString(), status)
            }
        }
        observe(extraServiceViewModel.orderInfoResult, "getOrderResponse") { data ->
            data?.data?.let { order ->
                navigator.openOrderDetail(order.id ?: "", order.itemIdInCart.toString(), false, false)
            }
        }
    }

    /**
     * A result is acted on once, by the observer whose request is running: loading marks it, a
     * failure shows its error, a success goes to onSuccess.
     */
    private fun <T> observe(source: LiveData<Resource<T>>, tag: String, onSuccess: (T?) -> Unit) {
        source.removeObservers(viewLifecycleOwner)
        source.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceStatus.LOADING -> {
                    setCurrentTag(tag)
                    setLoading(true)
                }
                // A stale request's failure is ignored here as well.
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (currentTag() == tag) {
                    setCurrentTag("")
                    setLoading(false)
                    // The pull-to-refresh spinner is stopped on failure as well as on success.
                    binding.get()?.refreshLayout?.isRefreshing = false
                    showError(resource.code, resource.message)
                }
                ResourceStatus.SUCCESS -> if (currentTag() == tag) {
                    setCurrentTag("")
                    setLoading(false)
                    binding.get()?.refreshLayout?.isRefreshing = false
                    onSuccess(resource.data)
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the empty state while the cart has no items, else the list's footer and checkout.
     */
    fun refreshView() {
        // A missing adapter counts as empty. With zero items, container is shown and emptyView and
        // the checkout button are hidden; any item reverses that.
        val empty = (itemsAdapter?.get()?.itemCount ?: 0) == 0
        binding.get()?.container?.visibility = if (empty) View.VISIBLE else View.GONE
        binding.get()?.emptyView?.visibility = if (empty) View.GONE else View.VISIBLE
        binding.get()?.button?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * Empties the list when clear is set and asks for the cart again when reload is set; the cart's
     * tab counts follow.
     */
    fun refreshCart(clear: Boolean, reload: Boolean) {
        // When clear is set, the adapter is given null before the reload starts.
        if (clear) itemsAdapter?.get()?.setItems(null)
        handler.reloadCart(requireContext(), reload)
        // Posted on every call, whether or not reload is set.
        EventBus.getDefault().post(RefreshEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: CartUpdated) {
        // Keeps the current rows while the new cart loads.
        refreshCart(false, true)
    }

    override fun onStart() {
        super.onStart()
        // isRegistered guards against registering twice, which EventBus rejects with an exception.
        // CartUpdated events posted while the fragment is stopped are not received.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
