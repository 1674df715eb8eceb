/*
 * Handles the cart screen's actions and turns the user's item selection into request objects for
 * CartViewModel, VisaApplyViewModel and ExtraServiceViewModel. The selection is not stored here.
 * Every action re-reads the isCheck flags on the items held by listHost's adapter. Results come
 * back through the view models rather than as return values. The host must assign the three
 * lateinit view models before any click or method that uses them runs. The nullable collaborators
 * (listHost, binding, summaryListener) are safe-called, so a missing one turns the related step
 * into a no-op.
 */
package io.ralsavan.traversal.ui.cart.fragment

import android.content.Context
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.RefreshListBinding
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.apirequest.CartValidationRequest
import io.ralsavan.traversal.model.apirequest.GetSummaryCartRequest
import io.ralsavan.traversal.model.apirequest.PackageAndAppIdRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.cart.mycart.MyCartFragment
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem

class CartFragment2 : ClickGuard() {
    lateinit var viewModel: CartViewModel
    lateinit var visaViewModel: VisaApplyViewModel
    lateinit var serviceViewModel: ExtraServiceViewModel
    var summaryListener: FragmentNavigator? = null
    /**
     * Both the wrapper and its get() can be null, which is why every access here goes through safe
     * calls.
     */
    var binding: AutoClearedValue<RefreshListBinding?>? = null
    var listHost: MyCartFragment? = null


    override fun onSingleClick(view: View) {
        val context = view.context
        when (view.id) {
            R.id.tvClearAll -> {
                // The cart delete request is sent only from the positive button. The null argument
                // leaves the other button without a handler.
                DialogHelper.displayConfirmDialog(
                    context,
                    TraversalApp.localizedString("clear_all_msg"),
                    { _, _ -> viewModel.setDeleteCartRequest(RequestWithToken(context, "")) },
                    null
                )
            }
            R.id.btnCheckOut -> {
                // Collects the cart item ids of checked rows, converted to Int. A checked row with
                // no currentCart.item.id is silently left out of the validation request.
                val checkIds = ArrayList<Int>()
                listHost?.getItemsAdapter()?.get()?.items?.forEach { it ->
                    if (it.isCheck) {
                        it.currentCart?.item?.id?.let {
                            checkIds.add(it.toInt())
                        }
                    }
                }
                viewModel.setCartValidationRequest(
                    RequestWithToken(
                        context,
                        CartValidationRequest(SingletonItem.cartInfo?.cartId.toString(), checkIds)
                    )
                )
            }

            else -> {
            }
        }
    }

    val checkId = ArrayList<String>()
    private val checkMap = HashMap<String, GetDraftItemsResponse>()

    // Requests a summary for the checked items, or resets the summary when none is checked
    fun refreshSummary() {
        val ids = ArrayList<Int>()
        val itemList = ArrayList<GetDraftItemsResponse>()
        listHost?.getItemsAdapter()?.get()?.items?.forEach {
            if (it.isCheck) {
                itemList.add(it)
                it.currentCart?.item?.id?.let {
                    ids.add(it.toInt())
                }
            }
        }
        // For example, take 3 listed items with 2 checked. A summary is requested for those 2 ids,
        // in the currency of the first checked item. The button stays disabled because 2 is not 3,
        // so it is enabled only when every listed item is checked.
        if (ids.size > 0) {
            viewModel.setCartSummaryRequest(
                RequestWithToken(
                    GetSummaryCartRequest(
                        SingletonItem.cartInfo?.cartId ?: 0, itemList[0].getCurrency.let {
                            // A null or blank currency on the first checked item falls back to
                            // "USD".
                            if (it.isNullOrBlank()) "USD" else it
                        }, ids
                    )
                )
            )

            val itemCount = listHost?.getItemsAdapter()?.get()?.items?.size
            // If there is no host or adapter, itemCount is null and the button is disabled.
            binding?.get()?.button?.isEnabled = itemCount != null && ids.size == itemCount

        } else {
            // No request is made on this branch, so the loading state is cleared here rather than
            // by a response.
            listHost?.setLoading(false)
            // This reuses the bound summary object if there is one, otherwise a new one. It zeroes
            // the totals and clears the currency. executePendingBindings then pushes these values
            // to the views right away, before the container is shown.
            val summary = binding?.get()?.summaryCart ?: GetSummaryCartResponse()
            summary.total = 0.toFloat()
            summary.subTotal = 0.toFloat()
            summary.currency = ""
            binding?.get()?.setSummaryCart(summary)
            binding?.get()?.button?.isEnabled = false
            binding?.get()?.executePendingBindings()
            binding?.get()?.container?.visibility = View.VISIBLE
            listHost?.refreshView()
        }
    }

    fun refreshDraftItems() {
        val checkIds = ArrayList<String>()
        val checkMap = HashMap<String, GetDraftItemsResponse>()

        listHost?.let {
            // Replaces the adapter's rows with the cart data cached in SingletonItem.
            it.getItemsAdapter()?.get()?.setItems(SingletonItem.cartInfo?.data)
        }

    }

    fun reloadCart(context: Context, cardRefreshed: Boolean) {
        // The cart info is re-requested only when cardRefreshed is true. Otherwise the call does
        // nothing.
        if (cardRefreshed) {
            viewModel.setMyCartInfoRequest(RequestWithToken(""))
        }
    }


    fun updateCartSummary() {

        val itemList = java.util.ArrayList<GetDraftItemsResponse>()
        listHost?.getItemsAdapter()?.get()?.items?.forEach {
            if (it.isCheck) {
                itemList.add(it)
            }
        }

        // Sends a copy of the cached cart info whose data holds only the checked items. The
        // currency comes from the current summary, falling back to "USD". If no cart info is
        // cached, null is passed.
        summaryListener?.showCartDelivery(SingletonItem.cartInfo?.copy(data = itemList),
            binding?.get()?.summaryCart?.currency ?: "USD")
    }

    fun openItemDetail(context: Context, item: GetDraftItemsResponse) {

        // Visa items fetch their package details by serviceId, and fastlane or passport items
        // fetch their order info. Any other service type does nothing.
        when (item.serviceType) {
            Constants.SERVICE_TYPE_VISA -> {
                val request = PackageAndAppIdRequest(item.serviceId.toString(), null)

                visaViewModel.setPackageAppIdSecondaryRequests(RequestWithToken(context, request))
            }
            ExtraServiceType.FASTLANE, ExtraServiceType.PASSPORT -> {
                serviceViewModel.setOrderInfoRequest(RequestWithToken(item.serviceId.toString()))

            }
        }
    }

    fun removeItem(context: Context, item: GetDraftItemsResponse) {
        // An item without a cart item id produces no request.
        val itemId = item.currentCart?.item?.id ?: return
        viewModel.setDeleteItemRequest(
            RequestWithToken(itemId.toString()))
    }

    fun confirmDeleteItem(view: View, item: GetDraftItemsResponse) {
        DialogHelper.displayConfirmDialog(view.context, TraversalApp.localizedString("delete_item_title"), TraversalApp.localizedString("delete_item_message"), TraversalApp.localizedString("delete"), TraversalApp.localizedString("cancel"), { dialog, which ->
            when (item.serviceType) {
                Constants.SERVICE_TYPE_VISA -> {
                    val request =
                        PackageAndAppIdRequest( item.serviceId.toString(), null)
                    visaViewModel.setPackageAppIdRequests(RequestWithToken(view.context, request))

                }
                ExtraServiceType.FASTLANE, ExtraServiceType.PASSPORT -> {
                    serviceViewModel.setDeleteOrderRequest(
                        RequestWithToken(item.serviceId.toString()))

                }
            }
        }, null)
    }

    fun reloadDraftList() {
        listHost?.refreshCart(true, true)
    }


    fun setProfileViewModel(maplaceViewModelFactory: ProfileViewModel) {
    }

}
