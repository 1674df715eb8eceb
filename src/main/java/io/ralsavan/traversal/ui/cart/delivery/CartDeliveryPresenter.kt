/*
 * Coordinates the cart delivery step. It sorts the cart's visa and airport-service drafts into the
 * fragment's list, checks each item's delivery details before payment, and turns shipping choices
 * into cart-shipment update requests sent through the CartViewModel. The fragment supplies cart
 * data and the list adapter, and it receives onShipmentsUpdated when there is nothing left to
 * send. The navigator opens the delivery-info and payment screens. State passes through
 * selectedItem, which selectShippingService sets before the dialog reads it, and through
 * shipmentRequests, which several methods add to.
 */
package io.ralsavan.traversal.ui.cart.delivery

import android.content.Context
import android.content.DialogInterface
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.ButtonListBinding
import io.ralsavan.traversal.model.AccountInformation
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.ReceivedMethod
import io.ralsavan.traversal.model.ShippingContact
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdateCartShipmentsRequest
import io.ralsavan.traversal.model.apirequest.ValidateAddressRequest
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse
import io.ralsavan.traversal.model.apiresponse.GetCartShipmentsResponse
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.model.apiresponse.GetShippingServicesResponse
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import kotlin.jvm.internal.Ref

/**
 * Reads the item list from the fragment's adapter each time it needs it, so every method sees the
 * list as it was last set.
 */
class CartDeliveryPresenter : ClickGuard() {

    /**
     * Must be assigned before any click, dialog or submit call uses it, because reading a lateinit
     * property before assignment throws.
     */
    lateinit var viewModel: CartViewModel
    /**
     * Only selectShippingService writes this field. showShippingDialog and its confirm listener
     * read it, so the dialog acts on the item chosen there last.
     */
    var selectedItem: GetDraftItemsResponse? = null
        private set
    private var travelerProfile: TravelerProfile? = null
    /**
     * Holds the shipping options for each item. An entry is matched to a cart item by comparing
     * its id with currentCart.item.id.
     */
    var cartShipments: GetCartShipmentsResponse? = null
    /**
     * Starts empty but may be set to null. In that case submitShipments finds no address and
     * builds no mail request.
     */
    private var mailingAddresses: MutableList<MailingAddress>? = mutableListOf()
    private var fragment: CartDeliveryFragment? = null

    private var callback: FragmentNavigator? = null

    /**
     * Rebuilt from scratch on each loadItems call.
     */
    private var emailItems: MutableList<GetDraftItemsResponse> = mutableListOf()
    /**
     * Groups the visa drafts received by mail or in person, keyed by residence.
     */
    private var itemsByResidence: HashMap<String, MutableList<GetDraftItemsResponse>> = hashMapOf()

    /**
     * showShippingDialog and submitShipments add to this list without clearing it, so each update
     * call sends every request gathered so far. Only submitMailShipments starts a new list.
     */
    var shipmentRequests: MutableList<UpdateCartShipmentsRequest> = arrayListOf()
        private set

    fun setBinding(binding: AutoClearedValue<ButtonListBinding>?) {

    }

    fun setMailingAddresses(addresses: MutableList<MailingAddress>?) {
        mailingAddresses = addresses
    }

    fun setFragment(fragment: CartDeliveryFragment?) {
        this.fragment = fragment
    }

    fun setTravelerProfile(travelerProfile: TravelerProfile?) {
        this.travelerProfile = travelerProfile
    }

    fun setCallback(callback: FragmentNavigator?) {
        this.callback = callback
    }

    fun setProfileViewModel(profileViewModel: ProfileViewModel) {

    }

    fun setVisaApplyViewModel(visaApplyViewModel: VisaApplyViewModel) {
    }

    /**
     * Builds the displayed order: visa drafts received by mail or in person, grouped by residence,
     * then visa drafts received by email, then every airport-services draft. Visa drafts with any
     * other receive method are left out. The group order follows HashMap iteration, not the order
     * of the cart.
     */
    fun loadItems() {
        emailItems = mutableListOf()
        itemsByResidence = hashMapOf()
        fragment?.getCartInfo()?.data?.forEach { draft: GetDraftItemsResponse ->
            if (draft.productType == "VISA") {
                if (draft.receiveMethod == ReceivedMethod.email.name) {
                    emailItems.add(draft)
                } else if (draft.receiveMethod == ReceivedMethod.mail.name || draft.receiveMethod == ReceivedMethod.in_person.name) {
                    val items: MutableList<GetDraftItemsResponse>? =
                        itemsByResidence[draft.residence]
                    if (items == null) {
                        // A draft whose residence is null starts no group, so it is not shown.
                        draft.residence?.let { itemsByResidence[it] = mutableListOf(draft) }
                    } else {
                        items.add(draft)
                    }
                }
            }
        }
        var mails: MutableList<GetDraftItemsResponse> = mutableListOf()
        itemsByResidence.forEach { (_, value) ->
            mails.addAll(value)
        }
        mails.addAll(emailItems)

        // Add airport service items
        fragment?.getCartInfo()?.data?.forEach {
            if (it.productType == "AIRPORT_SERVICES")
                mails.add(it)
        }
        fragment?.itemsAdapter?.get()?.items = mails
    }

    /**
     * Handles only the continue-payment button. It first collects every item whose delivery data
     * is incomplete. If there are none, it either sends the addresses for validation or goes
     * straight to payment.
     */
    override fun onSingleClick(view: View) {
        val context = view.context
        when (view.id) {
            R.id.btnContinuePayment -> {
                var selectMsg = StringBuilder()
                fragment?.itemsAdapter?.get()?.items?.forEach {
                    // Items received or submitted by mail need an address that passes
                    // isMatchShippingAddress and a contact that does not fail validation. A
                    // missing contact compares as null rather than false, so on its own it does
                    // not flag the item.
                    if ((it.receiveMethod == ReceivedMethod.mail.name || it.submitMethod == ReceivedMethod.mail.name) && (it.shipment?.shippingAddress == null || it.shipment?.shippingAddress?.isMatchShippingAddress() == false || it.shipment?.shippingContact?.isMatchValidation() == false)) {
                        selectMsg.append(TraversalApp.localizedString("order_number"))
                        selectMsg.append(" ").append(it.serviceId)
                        selectMsg.append(", ")
                    } else if (it.receiveMethod == ReceivedMethod.email.name || it.receiveMethod == ReceivedMethod.in_person.name) {
                        if (it.shipment?.shippingContact?.isMatchValidation() == false) {
                            selectMsg.append(TraversalApp.localizedString("order_number"))
                            selectMsg.append(" ").append(it.serviceId)
                            selectMsg.append(", ")
                        }
                    }
                }
                if (selectMsg.isNotEmpty()) {
                    // Trims the trailing comma and space, e.g. "order 12, order 15, " becomes
                    // "order 12, order 15".
                    selectMsg.delete(selectMsg.length - 2, selectMsg.length)
                    DialogHelper.displaySimpleMessage(
                        context,
                        TraversalApp.localizedString(
                            "select_delivery_info_before_process",
                            selectMsg.toString()
                        )
                    )
                } else {
                    // Has Address
                    var validateAddressRequest = arrayListOf<ValidateAddressRequest>()
                    fragment?.itemsAdapter?.get()?.items?.forEach {
                        // A null shipment or address gives null rather than false, so those items
                        // add nothing to validation.
                        if (it.shipment?.shippingAddress?.isNullShippingAddress() == false) {
                            validateAddressRequest.add(
                                ValidateAddressRequest(
                                    it.shipment?.id,
                                    it.shipment?.shippingAddress
                                )
                            )
                        }

                    }
                    // When no item has an address there is nothing to validate, so the payment
                    // screen opens at once. The currency is empty if the fragment has none.
                    if (validateAddressRequest.size > 0) {
                        viewModel.setValidateAddressRequest(
                            RequestWithToken(
                                validateAddressRequest
                            )
                        )
                    } else {
                        callback?.showCartPayment(
                            fragment?.getCartInfo(), fragment?.getCurrency() ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Only visa items and airport passport services open the delivery-info screen; clicks on any
     * other item do nothing.
     */
    fun onItemClick(view: View, item: GetDraftItemsResponse, position: Int) {
        when {
            // Apply Visa
            item.productType == "VISA" || (item.productType == ("AIRPORT_SERVICES") && item.serviceType == ExtraServiceType.PASSPORT) -> {
                fragment?.removeObservers()
                // The shipment is matched to the item by cart item id, and is null when none
                // matches. The id passed is the clicked item's.
                callback?.showDeliveryInfo(
                    item.serviceId.toString(),
                    item,
                    cartShipments?.data?.firstOrNull { it.id == item.currentCart?.item?.id }
                )
            }
        }
    }

    /**
     * Uses the same product filter as onItemClick. The shipping options come from the shared
     * SingletonItem list, matched by cart item id, and are null when nothing matches.
     */
    fun selectShippingService(context: Context, item: GetDraftItemsResponse) {
        when {
            // Apply Visa
            item.productType == "VISA" || (item.productType == ("AIRPORT_SERVICES") && item.serviceType == ExtraServiceType.PASSPORT) -> {
                // Must be set before showShippingDialog runs, because that method reads the item
                // from this field rather than from a parameter.
                selectedItem = item
                showShippingDialog(
                    context,
                    SingletonItem.cartShippingService?.data?.firstOrNull { shippingService ->
                        shippingService.id == item.currentCart?.item?.id
                    }
                )
            }
        }
    }

    /**
     * Preselects the item's current shipping service. On confirm, it writes the chosen service
     * onto the shipment read from selectedItem and sends an update with every request gathered so
     * far.
     */
    fun showShippingDialog(context: Context, shippingServices: GetShippingServicesResponse?) {
        val deliveryInfo: ApplyVisaDeliveryInfo? = selectedItem?.shipment
        // A shared mutable int: the radio-click listener records the choice in it and the confirm
        // listener reads it later.
        val shippingService = Ref.IntRef()
        var shippingServiceIndex = 0
        shippingServices?.listId?.let {
            // Looks up the current service id in listId, searching for 0 when there is no
            // shipment. E.g. with listId 5, 7, 9, service 7 gives index 1 and service 4 gives -1.
            shippingServiceIndex = it.indexOf(deliveryInfo?.shippingService ?: 0)
        }
        shippingService.element = shippingServiceIndex
        // An id that is not found falls back to the first entry.
        if (shippingServiceIndex == -1) {
            shippingService.element = 0
        }
        DialogHelper.displaySelectRadioDialog(
            fragment?.view,
            context,
            TraversalApp.localizedString("shipping_service"),
            shippingServices?.listShippingServicesDisplay(selectedItem?.productType == "AIRPORT_SERVICES" && selectedItem?.serviceType == ExtraServiceType.PASSPORT),
            shippingService.element,
            ShippingServiceSelectListener(shippingService),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // The position chosen in the displayed list is used directly as an index into
                    // activeShippingServices.
                    shippingServices?.activeShippingServices?.get(shippingService.element)?.let {
                        deliveryInfo?.packageId = selectedItem?.serviceId.toString()
                        deliveryInfo?.shippingService = it.id
                        deliveryInfo?.shippingServiceDisplay = it.display
                        deliveryInfo?.shippingServiceName = it.service
                        deliveryInfo?.shippingPrice = it.price
                        deliveryInfo?.shippingCarrier = it.carrier
                        deliveryInfo?.properties = it.properties
                    }

                    // If the item has no shipment, nothing is added here, but the update below is
                    // still sent with any earlier requests.
                    deliveryInfo?.let {
                        shipmentRequests.add(
                            UpdateCartShipmentsRequest(
                                selectedItem?.currentCart?.item?.cartId.toString(),
                                CartInfoResponse.CartItemData(
                                    id = selectedItem?.currentCart?.item?.id ?: 0,
                                    productType = selectedItem?.productType ?: "",
                                    productID = selectedItem?.serviceId.toString()
                                ),
                                deliveryInfo
                            )
                        )
                    }
                    viewModel.setUpdateCartShipmentsRequest(
                        RequestWithToken(
                            context,
                            shipmentRequests
                        )
                    )
                }
            }
        )
    }

    /**
     * Stores the tapped radio position in the shared IntRef; it neither confirms nor dismisses the
     * dialog.
     */
    private class ShippingServiceSelectListener(
        private val shippingService: Ref.IntRef
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            shippingService.element = which
        }
    }

    /**
     * Creates default shipment requests for visa and airport passport items that have none yet,
     * using the saved account for the contact and the first active shipping service for mail. If
     * it creates nothing, it either moves on to submitMailShipments or tells the fragment the
     * shipments are up to date.
     */
    fun submitShipments(context: Context) {
        val account: AccountInformation =
            SharedPreferenceHelper.getSavedUserProfileLocal(context)

        // The phone falls back to the traveler's work number when phone is null.
        val shipment = ShippingContact(
            null,
            account.givenName,
            account.surname,
            travelerProfile?.phone ?: travelerProfile?.workPhoneNumber,
            account.userEmail, null, null, null
        )

        val deliveryInfo = ApplyVisaDeliveryInfo(
            packageId = account.fullName,
            shippingContact = shipment
        )

        // All requests use the cart id of the first matching item
        var cartId = ""
        fragment?.itemsAdapter?.get()?.items?.forEachIndexed { index, item ->
            if (!item.hasShipment) {
                // Picks the first active shipping service of the matching cart shipment, or null
                // when there is no match or the list is empty. The elvis binds before the
                // comparison, so a missing list counts as size 0.
                val servicesType = if (
                    cartShipments?.data?.firstOrNull { it.id == item.currentCart?.item?.id }?.activeShippingServices?.size ?: 0 > 0
                ) {
                    cartShipments?.data?.firstOrNull { it.id == item.currentCart?.item?.id }?.activeShippingServices?.get(0)
                } else null
                // Visa items are chosen here by serviceType, not by productType as in the other
                // methods.
                if (item.serviceType == Constants.SERVICE_TYPE_VISA || (item.productType == "AIRPORT_SERVICES" && item.serviceType == ExtraServiceType.PASSPORT)) {
                    if (cartId.isEmpty()) {
                        // If the first qualifying item has no cart id, that item is skipped and
                        // the next one is tried.
                        cartId = item.currentCart?.item?.cartId?.toString() ?: return@forEachIndexed
                    }
                    var residence: String? = item.residence
                    // A primary address in the residence country wins; otherwise any address in
                    // that country is used.
                    var mailingAddress = mailingAddresses?.firstOrNull {
                        it.country == residence && it.primaryAddress == true
                    }

                    if (mailingAddress == null) {
                        mailingAddress = mailingAddresses?.firstOrNull {
                            it.country == residence
                        }
                    }

                    // Mail items get a request only when an address was found. The shipping fields
                    // stay null or empty when servicesType is null.
                    if (item.receiveMethod == ReceivedMethod.mail.name && item.shipment == null && mailingAddress != null) {
                        shipmentRequests.add(
                            UpdateCartShipmentsRequest(
                                cartId,
                                CartInfoResponse.CartItemData(
                                    id = item.currentCart?.item?.id ?: 0,
                                    productType = item.productType ?: "",
                                    productID = item.serviceId.toString()
                                ),
                                deliveryInfo.copy(
                                    shippingAddress = mailingAddress,
                                    shippingService = servicesType?.id,
                                    shippingPrice = servicesType?.price,
                                    shippingCarrier = servicesType?.carrier ?: "",
                                    shippingServiceName = servicesType?.service,
                                    properties = servicesType?.properties
                                )
                            )
                        )
                    } else if (item.receiveMethod == ReceivedMethod.email.name || item.receiveMethod == ReceivedMethod.in_person.name) {
                        // Email and in-person items carry only the contact and package id, with no
                        // address or shipping service.
                        shipmentRequests.add(
                            UpdateCartShipmentsRequest(
                                cartId,
                                CartInfoResponse.CartItemData(
                                    id = item.currentCart?.item?.id ?: 0,
                                    productType = item.productType ?: "",
                                    productID = item.serviceId.toString()
                                ),
                                ApplyVisaDeliveryInfo(
                                    packageId = account.fullName,
                                    shippingContact = ShippingContact(
                                        null,
                                        account.givenName,
                                        account.surname,
                                        travelerProfile?.phone ?: travelerProfile?.workPhoneNumber,
                                        account.userEmail, null, null, null
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }

        // The requests built here are sent together with any left over from earlier dialog
        // choices.
        if (shipmentRequests.size > 0) {
            viewModel.setUpdateCartShipmentsRequest(
                RequestWithToken(
                    context,
                    shipmentRequests
                )
            )
        } else {
            // Nothing new was created. If some mail item already has a shipment but no shipping
            // service, submitMailShipments completes those; otherwise the step is finished.
            if (
                fragment?.itemsAdapter?.get()?.items?.firstOrNull {
                    it.receiveMethod == ReceivedMethod.mail.name && it.hasShipment && it.getShippingService() == null
                } != null
            ) {
                submitMailShipments(context)
            } else {
                fragment?.onShipmentsUpdated()
            }
        }
    }

    /**
     * Fills in the first active shipping service for mail items that lack one and sends the
     * result. It starts a fresh request list, dropping any earlier entries.
     */
    fun submitMailShipments(context: Context) {
        shipmentRequests = arrayListOf()
        fragment?.itemsAdapter?.get()?.items?.forEach { item ->
            if (item.receiveMethod == ReceivedMethod.mail.name && item.getShippingService() == null) {
                val shippingService =
                    cartShipments?.data?.firstOrNull { it.id == item.currentCart?.item?.id }
                // Works on a copy of the item's shipment; a null shipment yields no request.
                var shipmentDeliveryInfo: ApplyVisaDeliveryInfo? = item.shipment?.copy()

                shippingService?.let {
                    it.activeShippingServices?.getOrNull(0)?.let { service ->
                        shipmentDeliveryInfo?.apply {
                            this.shippingService = service.id
                            shippingServiceDisplay = service.display
                            shippingServiceName = service.service
                            shippingPrice = service.price
                            shippingCarrier = service.carrier
                            properties = service.properties
                        }
                        shipmentDeliveryInfo?.let { info ->
                            val cartId = item.currentCart?.item?.cartId ?: return@let
                            shipmentRequests.add(
                                UpdateCartShipmentsRequest(
                                    cartId.toString(),
                                    CartInfoResponse.CartItemData(
                                        id = item.currentCart?.item?.id ?: 0,
                                        productType = item.productType ?: "",
                                        productID = item.serviceId.toString()
                                    ),
                                    info
                                )
                            )
                        }
                    }
                }
            }
        }
        // With nothing to send, the fragment is told that the shipments are updated.
        if (shipmentRequests.size > 0) {
            viewModel.setUpdateCartShipmentsRequest(
                RequestWithToken(
                    context,
                    shipmentRequests
                )
            )
        } else {
            fragment?.onShipmentsUpdated()
        }
    }
}
