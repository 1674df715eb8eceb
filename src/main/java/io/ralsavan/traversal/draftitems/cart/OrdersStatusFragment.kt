/*
 * Shows the submitted orders. The fragment inflates the orders layout with its own binding
 * component and hands the binding and the cart view model to a CartPresenter, which loads the
 * list. Results from the view model's submittedItems feed the adapter, or an error message. Two
 * EventBus events trigger a fresh load; the subscription is made in onStart and dropped in
 * onDestroy.
 */
package io.ralsavan.traversal.draftitems.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.BookingListBinding
import io.ralsavan.traversal.draftitems.DraftItemsAdapter
import io.ralsavan.traversal.model.eventbus.GetSubmittedVisaStatus
import io.ralsavan.traversal.model.eventbus.GetVisaStatus
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The Orders tab: the submitted orders, loaded through CartPresenter, each opening its visa package
 * status or its service order, or the empty state with its find-services button when there are none.
 */
class OrdersStatusFragment : BaseFragment() {

    /**
     * One binding component per fragment, shared by the layout inflation and the list adapter.
     */
    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)
    lateinit var binding: AutoClearedValue<BookingListBinding>
    private val cartViewModel by viewModels<CartViewModel>()
    private lateinit var presenter: CartPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<BookingListBinding>(
            inflater, R.layout.orders_status_fragment, container, false, dataBindingComponent)
        // Wrapped so the binding is tied to this fragment through AutoClearedValue.
        binding = AutoClearedValue(this, dataBinding)
        // The presenter gets its binding before loadCart runs at the end of this method.
        presenter = CartPresenter(navigationController, cartViewModel, this)
        presenter.binding = binding
        dataBinding.setViewModel(presenter)
        dataBinding.footerText.text = localize("my_orders")
        // Each item click goes to the presenter with the clicked view and item; the third argument
        // is ignored.
        val adapter = DraftItemsAdapter(dataBindingComponent, ItemClickListener { view, item, _ -> presenter.onDraftItemClick(view, item) })
        dataBinding.recyclerView.adapter = adapter
        // Observed with the view's lifecycle, so delivery stops when the view is destroyed and a
        // new view observes again.
        cartViewModel.submittedItems.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                // On success the refresh ends and the items are set. The empty state is shown when
                // the list is null or empty.
                ResourceStatus.SUCCESS -> {
                    presenter.onRefreshComplete()
                    adapter.setItems(resource.data?.data)
                    presenter.showEmptyState(requireContext(), resource.data?.data.isNullOrEmpty())
                }
                // Errors turn loading off and show the code and message, and the adapter keeps its
                // last items.
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    setLoadingState(false)
                    showError(resource.code, resource.message)
                }
                else -> {}
            }
        }
        presenter.loadCart(requireContext(), true)
        return dataBinding.root
    }

    /**
     * Shows the order list, or hides it behind the empty state.
     */
    fun handleVisibility(isVisible: Boolean) {
        // The safe calls make this do nothing once the binding has been cleared.
        binding.get()?.recyclerView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVisaStatus(event: GetVisaStatus) {
        // Each event reloads on the main thread; the event's contents are not read.
        presenter.loadCart(requireContext(), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSubmittedVisaStatus(event: GetSubmittedVisaStatus) {
        presenter.loadCart(requireContext(), true)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, and registering the same subscriber twice fails,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistered only in onDestroy, so events still cause reloads while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
