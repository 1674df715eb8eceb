/*
 * Shows one order's overview screen. setupLayout creates the handler and binds it to the layout,
 * then setupViews attaches the view models, registers two observers and, 200 ms later, requests
 * the order by orderId. When that request succeeds, the observer stores the order and then
 * refreshes the toolbar, the handler's pod list, the bound sections, the traveler list and the
 * options menu. If the order names an airport, an airport search is queued 100 ms later, and its
 * result rewrites the product info line. The loading flag and the requestTag value
 * "getOrderResponse", set on LOADING, keep error or success events from being applied unless they
 * follow this screen's own loading event.
 */
package io.ralsavan.traversal.ui.ets_service.order_overview

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.ReceivedMethod
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.SearchQueryRequest
import io.ralsavan.traversal.model.apiresponse.AirportResponse
import io.ralsavan.traversal.model.apiresponse.DataResponse
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse
import io.ralsavan.traversal.order.view.OrderItemAdapter
import io.ralsavan.traversal.order.view.OrderViewFragment
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.util.apply_visa.ETSHelper
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants
import java.io.File

class OrderOverviewFragment : OrderViewFragment(), OnBackPressedHandler {
    /**
     * Null until the order request succeeds. observeOrderDetails, observeCartItems,
     * observeExtraServices and observeProfile each return early while it is null, and setupMenu
     * reads its outputFiles.
     */
    private var orderInfo: ETSOrderInfo? = null
    /**
     * Kept from onCreateOptionsMenu so that setupMenu can change the first item later. Before the
     * menu exists it is null, and setupMenu then does nothing.
     */
    private var optionsMenu: Menu? = null

    companion object {
        val TAG = "OrderOverviewFragment"
    }
    /**
     * Reacts to error and success only while the fragment is active and requestTag still holds the
     * value set on LOADING, so a result that arrives with no matching loading event is ignored.
     */
    inner class OrderInfoObserver : Observer<Resource<DataResponse<ETSOrderInfo>>> {
        /**
         * Toolbar navigation click that routes to the outer fragment's onBackPressed2.
         */
        inner class BackClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                this@OrderOverviewFragment.onBackPressed2()
            }
        }

        /**
         * Sends a search with an empty query string and the airport as the only list entry. The
         * result arrives in the search-airport observer registered in setupViews.
         */
        inner class SearchAirportRunnable(private val airport: String) : Runnable {
            override fun run() {
                extraServiceViewModel.setSearchAirportRequest(RequestWithToken(requireContext(), SearchQueryRequest("", listOf(airport))))
            }

        }

        override fun onChanged(response: Resource<DataResponse<ETSOrderInfo>>) {
            when(response.status) {
                ResourceStatus.LOADING -> {
                    loading = true
                    requestTag = "getOrderResponse"
                    showLoading()
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    // Clears loading and requestTag before showing the error code and message, so
                    // the next LOADING event can claim the tag again.
                    if (isActive && requestTag == "getOrderResponse") {
                        loading = false
                        requestTag = ""
                        hideLoading()
                        showError(response.code, response.message)
                    }
                }
                ResourceStatus.SUCCESS -> {
                    if (isActive && requestTag == "getOrderResponse") {
                        loading = false
                        requestTag = ""
                        hideLoading()
                        // Stored first because the toolbar title, the pod list and the menu all
                        // read the order through getOrderInfo. The title falls back to "" when the
                        // order or its info is null.
                        setOrderInfo(response.data?.getData())
                        this@OrderOverviewFragment.setupToolbarWithTitle(
                            binding.get().toolBarContainer.findViewById(R.id.toolbar),
                            getOrderInfo()?.getOrderInfo() ?: "",
                            R.drawable.ic_arrow_left,
                            this.BackClickListener()
                        )
                        // Only the first task's input pods reach the handler. With no tasks,
                        // getOrNull(0) yields null and null is passed.
                        handler.setPodList(getOrderInfo()?.tasks?.getOrNull(0)?.getInputPods())
                        // Runs again now that orderInfo is set; the observe overrides below skip
                        // their work while it is null.
                        observeViewModels()
                        requestTravelerInfo()
                        // The menu is enabled only after success, so when onCreateOptionsMenu
                        // calls setupMenu, the outputFiles check sees the loaded order.
                        setHasOptionsMenu(true)
                        val airport = getOrderInfo()?.service?.airport


                        // No airport search is posted when the order has no airport.
                        airport?.let {
                            viewHandler.postDelayed(
                                SearchAirportRunnable(it), 100
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Order matters: the handler gets the view models, then the observers are attached, and only
     * then is the order request posted.
     */
    override fun setupViews() {
        handler.bindExtraServiceModel(extraServiceViewModel)
        handler.bindCartModel(cartViewModel)
        handler.bindProfileModel(profileViewModel)
        // Removing earlier observers before observing keeps a repeated setupViews from attaching a
        // second observer that would handle each result twice.
        extraServiceViewModel.getOrderInfoResult().removeObservers(viewLifecycleOwner)
        extraServiceViewModel.getOrderInfoResult().observe(viewLifecycleOwner, OrderInfoObserver())
        extraServiceViewModel.getSearchAirportResult().removeObservers(viewLifecycleOwner)
        extraServiceViewModel.getSearchAirportResult().observe(viewLifecycleOwner, Observer {
            when(it?.status) {
                ResourceStatus.SUCCESS -> {
                    // Only the first search hit is used. An empty or null result leaves the views
                    // unchanged.
                    val airport: AirportResponse? = it.data?.getData()?.getOrNull(0)
                    if (airport != null) {
                        // The product line gets the prefix "name - ", and airportName is stored as
                        // "code - name". For example, code "ABC" and name "Sample" give "ABC -
                        // Sample".
                        binding.get().tvProductInfo.text = getOrderInfo()?.getProductInfoOverview("${airport.nameStr} - ")
                        getOrderInfo()?.airportName = "${airport.availableCode} - ${airport.nameStr}"
                        // Views are refreshed after airportName changes, and
                        // executePendingBindings applies the binding updates at once instead of on
                        // the next frame.
                        observeViewModels()
                        binding.get().executePendingBindings()
                    }

                }
                else -> {}
            }
        })
        // Posted 200 ms later, after both observers are registered, so the LOADING event reaches
        // OrderInfoObserver and sets the tag.
        viewHandler.postDelayed(
            { extraServiceViewModel.setOrderInfoRequest(RequestWithToken(requireContext(), orderId)) }, 200
        )
    }

    /**
     * setupViews depends on this handler, which gets the navigation controller, the fragment and
     * the binding holder, and is then set as the layout's handler.
     */
    override fun setupLayout() {
        handler = ETSOrderOverviewHandler(navigationController)
        handler.setFragment(this)
        handler.setBindingHolder(binding)
        binding.get().setHandler(handler)
    }

    /**
     * The first item is visible only when the order has outputFiles; a null order hides it.
     */
    override fun setupMenu() {
        optionsMenu?.getItem(0)?.apply {
            isVisible = orderInfo?.outputFiles != null
        }
    }

    override fun observeViewModels() {
        with(binding.get()) {
            tvTitleDetails.text = localizedString("product_info")
            tvTravelerInfo.text = localizedString("traveler_info")
            tvShipmentAddress.text = localizedString("delivery_info")
            tvPriceSummary.text = localizedString("price_summary")
            tvPaymentMethod.text = localizedString("payment_method")
        }
        super.observeViewModels()
    }

    /**
     * For the share request, deletes the file the handler recorded under filesDir and clears the
     * name, whatever the resultCode (which is only logged). Every request code still goes to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constants.SHARE_FILE) {
            timber.log.Timber.d(resultCode.toString())
            (handler as ETSOrderOverviewHandler).fileName?.let {
                File(requireContext().filesDir, it).delete()
                (handler as ETSOrderOverviewHandler).fileName = null
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clearing before inflating keeps a rebuilt menu from holding duplicate items. The menu is
     * then stored and its visibility applied.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.only_new_more, menu)
        optionsMenu = menu
        setupMenu()
    }

    /**
     * action_more is handled only while this fragment is on top of the navigation stack; in every
     * other case the default handling applies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (navigationController.isTopFragment(this))
            when (item.itemId) {
                R.id.action_more -> {
                    handler.onFragmentReady()
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }
        else {
            super.onOptionsItemSelected(item)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getOrderInfo(): ETSOrderInfo? {return orderInfo }

    /**
     * PAYPAL gets empty text but still the icon from getIcon. Other methods get their display
     * text, and a null method is looked up as "".
     */
    override fun observeOrderDetails(){
        with(binding.get()) {
            if (orderInfo == null) return
            tvPaymentDetails.apply {
                if (orderInfo?.payment?.getMethod() == "PAYPAL")
                    text = ""
                else
                    text = GetPaymentOptionsResponse.Companion.getDisplay(orderInfo?.payment?.getMethod() ?: "")
                setCompoundDrawablesWithIntrinsicBounds(
                    GetPaymentOptionsResponse.Companion.getIcon(orderInfo?.payment?.getMethod() ?: ""),
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * The shipping row container is hidden only when the shipping price is exactly 0F; otherwise
     * just its label is set.
     */
    override fun observeCartItems() {
        with(binding.get()) {
            if (orderInfo == null) return
            estimatedPriceText.text =localizedString("payment_total")
            estimatedPriceCost.text = orderInfo?.summary?.getTotalSpannableTotal()
            if (this@OrderOverviewFragment.orderInfo?.summary?.getShippingPrice() == 0F) {
                lnlContainer.visibility = View.GONE
            } else {
                this.tvShippingFee.text = localizedString("shipping_fee")
            }
            tvItems.text = "${orderInfo?.service?.taskDisplay} ${TraversalApp.localizedString(orderInfo?.service?.serviceType)}"
            tvPriceItem.text = orderInfo?.summary?.getUnitPriceSpannable()

        }
    }

    override fun observeExtraServices() {
        // Copying the order into a local avoids repeated null-safe reads in the lines below.
        val order = orderInfo ?: return
        with(binding.get()) {
            tvServiceTitle.text = "${order.service?.taskDisplay} ${TraversalApp.localizedString(order.service?.serviceType)}"
            tvCountry.text = CommonHelper.getNameByIso3(order.service?.country)
            tvSubmitDate.text = order.getSubmittedTime()
            tvProductTitle.text = order.productTitle
            tvProductInfo.text = order.getProductInfoOverview()
            ivServiceCard.setImageDrawable(ContextCompat.getDrawable(requireContext(), ETSHelper.getCardInCart(order.service?.serviceType)))
            tvStatus.text = order.statusInfo
            // The statuses completed, sent_visa_package and finished use the success color; any
            // other status, including null, uses blue.
            if (listOf("completed", "sent_visa_package","finished").contains(order.status))
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        TraversalApp.getAppContext(),
                        R.color.success_scan_driver_lic_color
                    ))
            else
                tvStatus.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.new_blue_color))
            // Visibility and text use the same needShowDesc check, with a null status passed as
            // "". LinkMovementMethod makes links in the description clickable.
            tvDesc.visibility = if (order.service?.needShowDesc(order.status ?: "") == true) View.VISIBLE else View.GONE
            if (order.service?.needShowDesc(order.status ?: "") == true) {
                tvDesc.text = order.service?.getDescription(order)
                tvDesc.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Shipment details apply only to PASSPORT orders; for every other type the whole shipment
     * block is hidden.
     */
    override fun observeProfile() {
        with (binding.get()) {
            if (orderInfo == null) return
            if (orderInfo?.service?.serviceType == ExtraServiceType.PASSPORT) {

                // Contact name is hidden when receiveMethod contains the in_person or email name,
                // or when the shipment name is null or blank.
                val notRequiredShippingAddress = orderInfo?.service?.receiveMethod
                    ?.contains(ReceivedMethod.in_person.name) == true ||
                        orderInfo?.service?.receiveMethod
                            ?.contains(ReceivedMethod.email.name) == true ||
                        orderInfo?.shipment?.name.isNullOrBlank()

                val isNotShowCompanyName = orderInfo?.shipment?.shippingAddress?.companyName == null ||
                        (orderInfo?.shipment?.shippingAddress?.companyName?.isEmpty() ?: false)

                val isNotShowShippingAddress = (orderInfo?.shipment == null ||
                        orderInfo?.shipment?.shippingAddress?.isNullShippingAddress() == true)

                // Email is shown only when receiveMethod contains in_person or email and the email
                // is non-empty. With any other method it stays hidden even when an email exists.
                val isNotShowEmail =
                    !((orderInfo?.service?.receiveMethod
                        ?.contains(ReceivedMethod.in_person.name) == true ||
                            orderInfo?.service?.receiveMethod
                                ?.contains(ReceivedMethod.email.name) == true) &&
                            (orderInfo?.shipment?.shippingContact?.getEmail() != null &&
                                    (orderInfo?.shipment?.shippingContact?.getEmail()?.length ?: 0) > 0))



                // Phone is the reverse of email: it is shown only when neither in_person nor email
                // is present and the phone is non-empty.
                val isNotShowPhone = (orderInfo?.service?.receiveMethod
                    ?.contains(ReceivedMethod.in_person.name) == true ||
                        orderInfo?.service?.receiveMethod
                            ?.contains(ReceivedMethod.email.name) == true) ||
                        (orderInfo?.shipment?.shippingContact?.getPhone() == null ||
                                (orderInfo?.shipment
                                    ?.shippingContact?.getPhone()?.length ?: 0) == 0)

                tvContactName.visibility = if (notRequiredShippingAddress) View.GONE else View.VISIBLE
                tvCompanyName.visibility = if (isNotShowCompanyName) View.GONE else View.VISIBLE
                tvAddress.visibility = if (isNotShowShippingAddress) View.GONE else View.VISIBLE
                tvEmail.visibility = if (isNotShowEmail) View.GONE else View.VISIBLE
                tvPhone.visibility = if (isNotShowPhone) View.GONE else View.VISIBLE

                shippingServices.apply {
                    visibility = if (orderInfo?.shipment?.shippingServiceName.isNullOrBlank()) View.GONE else View.VISIBLE
                    text = orderInfo?.shipment?.shippingServiceName
                }
                tvContactName.text = orderInfo?.shipment?.name
                tvCompanyName.text = orderInfo?.shipment?.shippingAddress?.companyName
                tvAddress.text = orderInfo?.shipment?.shippingAddress?.toMultipleLine()
                tvEmail.text = orderInfo?.shipment?.shippingContact?.getEmail()
                tvPhone.text = orderInfo?.shipment?.shippingContact?.getPhone()

            } else {
                llShipmentInfo.visibility = View.GONE
            }
        }
    }

    /**
     * For PASSPORT orders, reads the first task's pods with ids 101300001 and 101300002 as strings
     * and joins them as "lastName givenName" only when both are non-blank. Otherwise it uses
     * "new_traveler", and other service types use "traveler".
     */
    fun getTravelerTitle(): String {
        return if (orderInfo?.service?.serviceType == ExtraServiceType.PASSPORT) {
            val givenName = orderInfo?.tasks?.getOrNull(0)?.getInputPods()?.firstOrNull { it.id == 101300001 }
            val lastName = orderInfo?.tasks?.getOrNull(0)?.getInputPods()?.firstOrNull { it.id == 101300002 }
            var name =
                if ((givenName?.value as String?)?.isBlank() == false && (lastName?.value as String?)?.isBlank() == false) {
                    "${lastName?.value} ${givenName?.value}"
                } else ""
            name.ifEmpty { localizedString("new_traveler") }
        } else {
            localizedString("traveler")
        }
    }

    /**
     * The adapter always receives a one-item list holding the traveler title.
     */
    override fun requestTravelerInfo() {
        (adapter.get() as OrderItemAdapter).apply {
            val items = listOf(
                getTravelerTitle()
            )
            this.setItems(items)
        }
    }

    /**
     * Only assigns the order. Callers must refresh the views themselves, as the order observer
     * does right after.
     */
    fun setOrderInfo(orderInfo: ETSOrderInfo?) {
        this.orderInfo = orderInfo
    }
}
