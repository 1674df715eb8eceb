/*
 * Hosts the checkout delivery screen and drives a chain of requests that starts when the view is
 * created. The profile request from onCreateView feeds the address request, whose result starts
 * the shipments request, whose result loads and submits the items. Every observer goes through
 * observe, which shares the base fragment's current tag, so only the request that last reported
 * loading gets its success or error handled. Saved shipments and address events both lead to a
 * cart re-read, which narrows cartInfo to the items being checked out. The presenter gets its view
 * models, binding, fragment and navigator before the list is bound.
 */
package io.ralsavan.traversal.ui.cart.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.ButtonListBinding
import io.ralsavan.traversal.model.Key
import io.ralsavan.traversal.model.apirequest.GetCartShipmentsRequest
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.model.apiresponse.ListGetDraftItemsResponse
import io.ralsavan.traversal.model.eventbus.AddressInCartUpdated
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Delivery step of checkout: the items being checked out, each with its shipping service and its
 * delivery address or contact. Items without a shipment get the traveler's own contact and, for
 * mail, an address of the residence country before the list is shown; continuing validates the
 * addresses and opens the payment. Clicks go to CartDeliveryPresenter.
 */
class CartDeliveryFragment : BaseFragment(), OnBackPressedHandler {

    companion object {
        val tag = "CartDeliveryFragment"
    }

    private val bindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Tied to this fragment through AutoClearedValue, so readers reach the binding through get().
     */
    lateinit var binding: AutoClearedValue<ButtonListBinding>
    var itemsAdapter: AutoClearedValue<CartDeliveryAdapter>? = null
    private lateinit var presenter: CartDeliveryPresenter
    /**
     * Set through setCartInfo. Its cartId feeds the shipments request, and its item ids decide
     * which cart items stay listed after a re-read.
     */
    private var cartInfo: ListGetDraftItemsResponse? = null
    /**
     * Used when the arguments carry no Key.CURRENCY, and passed on to the payment screen.
     */
    private var currency: String = "USD"
    private val cartViewModel: CartViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val visaApplyViewModel: VisaApplyViewModel by viewModels()
    /**
     * Set by an AddressInCartUpdated event so that the next cart read also submits the mail
     * shipments. It is cleared there, so the submission happens once.
     */
    private var addressInCartUpdated = false

    fun getCartInfo() = cartInfo

    fun setCartInfo(cartInfo: ListGetDraftItemsResponse?) {
        this.cartInfo = cartInfo
    }

    fun getCurrency() = currency

    override fun readArguments() {
        // A missing bundle or a null currency keeps the USD default.
        arguments?.getString(Key.CURRENCY)?.let { currency = it }
    }

    override fun onBackPressed(): Boolean {
        // Back is always handled here: the top screen is popped and true is returned, so nothing
        // else acts on it.
        navigator.popTop()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<ButtonListBinding>(
            inflater, R.layout.cart_delivery_fragment, container, false, bindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        initToolbar(dataBinding.emptyView.findViewById<Toolbar>(R.id.toolbar), localizedString("delivery_info"),
            R.drawable.ic_arrow_left) { onBackPressed() }
        dataBinding.titleText.text = localizedString("delivery")
        dataBinding.button.text = localizedString("continue_text")
        // The presenter is fully wired before the adapter is created, so the click lambdas below
        // reach a presenter that has all its dependencies.
        presenter = CartDeliveryPresenter().apply {
            viewModel = cartViewModel
            setProfileViewModel(profileViewModel)
            setVisaApplyViewModel(visaApplyViewModel)
            setBinding(binding)
            setFragment(this@CartDeliveryFragment)
            setCallback(navigator)
        }
        dataBinding.setViewModel(presenter)
        // The first listener picks an item's shipping service; the second handles other item
        // clicks and gets the position.
        val adapter = CartDeliveryAdapter(bindingComponent,
            ItemClickListener { view, item, _ -> presenter.selectShippingService(view.context, item) },
            ItemClickListener { view, item, position -> presenter.onItemClick(view, item, position) })
        dataBinding.recyclerView.adapter = adapter
        itemsAdapter = AutoClearedValue(this, adapter)
        // Observers are attached before the first request, so that request's LOADING state sets
        // the tag that lets its result through.
        observeViewModels()
        // Starts the chain. Each later request is issued from the success handler of the one
        // before it.
        profileViewModel.setMyTravelerProfileRequest(RequestWithToken(requireContext()))
        return dataBinding.root
    }

    /**
     * The chain: my traveler profile, its address book, the cart's shipping services, then the
     * default shipments; each result is acted on once, by the request that is running.
     */
    private fun observeViewModels() {
        observe(profileViewModel.myTravelerProfileResult, "getMyTravelerResponse") { data ->
            val profile = data?.data?.firstOrNull()
            presenter.setTravelerProfile(profile)
            SingletonItem.profileId = profile?.id
            profileViewModel.setAddressesRequest(RequestWithToken(requireContext(), ProfileDetails("", profile?.id)))
        }
        observe(profileViewModel.addressesResult, "getAddressesResponse") { data ->
            presenter.setMailingAddresses(data?.data?.toMutableList())
            // If cartInfo is null, cartId.toString() gives the text "null" instead of throwing.
            cartViewModel.setCartShipmentsRequest(RequestWithToken(requireContext(), GetCartShipmentsRequest(cartInfo?.cartId.toString())))
        }
        observe(cartViewModel.cartShipments, "getCartShipmentsResponse") { data ->
            presenter.cartShipments = data
            SingletonItem.cartShippingService = data
            presenter.loadItems()
            presenter.submitShipments(requireContext())
        }
        observe(cartViewModel.updateCartShipmentsResult, "updateCartShipmentsResponse") {
            // Once a shipment is saved, the cart is read again.
            onShipmentsUpdated()
        }
        observe(cartViewModel.myCartInfo, "getMyCartInfoResponse") { data ->
            // The items being checked out, as the cart now holds them with their shipments.
            val ids = cartInfo?.data?.map { it.currentCart?.item?.id }
            cartInfo = cartInfo?.copy(data = data?.data?.filter { ids?.contains(it.currentCart?.item?.id) == true }
                ?.onEach { it.isCheck = true })
            presenter.loadItems()
            // Only a re-read started by AddressInCartUpdated submits mail shipments. The flag is
            // reset first, so the re-read that follows the saved shipments does not submit again.
            if (addressInCartUpdated) {
                addressInCartUpdated = false
                presenter.submitMailShipments(requireContext())
            }
        }
        observe(cartViewModel.addressValidationResult, "validateAddressResponse") { data ->
            // An address the service finds wrong stops here with its message; one it cannot check
            // goes through, as on the item's delivery screen.
            val invalid = data?.data?.firstOrNull { it.error?.errorCode.equals(Constants.INVALID_ADDRESS, true) }
            if (invalid != null) showError(invalid.error?.errorCode, invalid.error?.errorMessage)
            else navigator.showCartPayment(cartInfo, currency)
        }
    }

    private fun <T> observe(source: LiveData<Resource<T>>, tag: String, onSuccess: (T?) -> Unit) {
        // Earlier observers of this view owner are dropped first, so calling this again does not
        // add a second handler.
        source.removeObservers(viewLifecycleOwner)
        source.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceStatus.LOADING -> {
                    // LOADING claims the shared tag. A request started later by another observer
                    // takes the tag over, so only the newest running request's result is handled.
                    setCurrentTag(tag)
                    showLoading(true)
                }
                // A result whose tag is no longer current is ignored, including one that arrives
                // after removeObservers has cleared the tag.
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (currentTag() == tag) {
                    setCurrentTag("")
                    showLoading(false)
                    showError(resource.code, resource.message)
                }
                ResourceStatus.SUCCESS -> if (currentTag() == tag) {
                    setCurrentTag("")
                    showLoading(false)
                    onSuccess(resource.data)
                }
                else -> {}
            }
        }
    }

    /**
     * The shipments are saved: the items are read again so that each shows its delivery.
     */
    fun onShipmentsUpdated() {
        // The result comes back to the myCartInfo observer, which narrows the list and reloads the
        // items.
        cartViewModel.setMyCartInfoRequest(RequestWithToken(requireContext(), ""))
    }

    /**
     * Leaving for an item's delivery screen: its results are no longer this screen's to act on.
     */
    fun removeObservers() {
        // Clearing the shared tag makes every observer here ignore the success or error of any
        // request already in flight.
        setCurrentTag("")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddressInCartUpdated(event: AddressInCartUpdated) {
        // The flag is set before the re-read so that its result submits the mail shipments.
        addressInCartUpdated = true
        onShipmentsUpdated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, not just while the view exists. An event
        // can therefore arrive while the screen is not shown, and its handler then issues a
        // request through cartViewModel.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
