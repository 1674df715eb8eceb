/*
 * Shows the review card for an order held in orderInfo and lets the user add it to the cart.
 * readArguments fills orderId and serviceType from the arguments, and setUpHandler installs an
 * ETSReviewPodsHandler that shares this fragment's CartViewModel. onContentReady reads orderInfo,
 * which must be assigned before it runs, and builds the price breakdown dialog. The handler starts
 * add-to-cart requests, and observeAddToCart reacts to their results: on success it posts
 * MoveToCartInfo, clears the visa form state and returns to the main container, and on failure it
 * shows the error.
 */
package io.ralsavan.traversal.ui.ets_service.review

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.eventbus.MoveToCartInfo
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.ets_service.adapters.PriceBreakdownDialog
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.basephoto.ReviewPodsFragment
import io.ralsavan.traversal.util.apply_visa.ETSHelper
import org.greenrobot.eventbus.EventBus

class ETSReviewPodsFragment : ReviewPodsFragment(), OnBackPressedHandler {

    companion object {
        val reviewTag = "ETSReviewPodsFragment"
    }

    /**
     * Set from the "ETSOrder" argument, or an empty string when the key is absent; if there is no
     * arguments bundle it stays unassigned, and reading it throws.
     */
    lateinit var orderId: String

    lateinit var serviceType: String

    /**
     * The owner producer scopes the view model to this fragment, so the handler receives this same
     * instance in setUpHandler and its requests reach the observer below.
     */
    val cartViewModel by viewModels<CartViewModel>(ownerProducer = { this })

    /**
     * Built in onContentReady; it stays null when orderInfo.service is null, and the handler then
     * shows nothing.
     */
    var breakdownDialog: PriceBreakdownDialog? = null
        private set

    lateinit var orderInfo: ETSOrderInfo

    override fun readArguments() {
        super.readArguments()
        arguments?.let { bundle: Bundle ->
            orderId = bundle.getString("ETSOrder", "")
            serviceType = bundle.getString("serviceType", "")
        }
    }

    override fun setUpHandler() {
        handler = ETSReviewPodsHandler()
        handler.fragment = this
        handler.navigationController = navigationController
        (handler as ETSReviewPodsHandler).cartViewModel = cartViewModel
        observeAddToCart()
    }

    override fun onContentReady() {
        // FASTLANE prices are rendered per traveler count, for example numOfTraveler 3 gives 3.0
        // and then 3; other types use the plain price text.
        binding.get().subtitleText.text = when (orderInfo.service?.serviceType) {
            ExtraServiceType.FASTLANE -> {
                val travelers = orderInfo.numOfTraveler?.toDouble()
                orderInfo.price?.priceInReviewSpannable(travelers!!.toInt())
            }
            else -> orderInfo.price?.priceSpannable
        }
        binding.get().codeText.visibility = View.VISIBLE
        binding.get().codeText.text = localize("see_breakdown")
        binding.get().statusText.text = orderInfo.productTitle
        // Only for FASTLANE, a non-null airportName is prefixed with " - " as a separator, so "X"
        // becomes "X - "; otherwise no extra text is passed.
        binding.get().priceText.text = orderInfo.getProductInfoOverview(
                additionalInformation = if (orderInfo.service?.serviceType == ExtraServiceType.FASTLANE) orderInfo.airportName?.let { "$it - " } else null
            )
        binding.get().titleText.text = orderInfo.numOfTravelerDisplay

        binding.get().titleText.visibility = View.GONE
        binding.get().photoView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), ETSHelper.getCardInCart(orderInfo.service?.serviceType)
            )
        )
        // The dialog gets a copy of the service carrying the order's price, and it counts one
        // traveler when numOfTraveler is null.
        breakdownDialog = orderInfo.service?.copy(price = orderInfo.price)?.let {
            PriceBreakdownDialog(
                it,
                orderInfo.numOfTraveler?.toInt() ?: 1
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeAddToCart() {
        // Clearing earlier observers first keeps a repeated setUpHandler from registering the same
        // handling twice.
        cartViewModel.addToCartResult.removeObservers(viewLifecycleOwner)
        cartViewModel.addToCartResult.observe(viewLifecycleOwner, {
            if (it != null) {
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        setProgressVisible(true)
                        // The tag marks a request started here; SUCCESS and ERROR are acted on
                        // only while it matches and the view is active, so a result replayed to a
                        // new observer without a prior LOADING is ignored.
                        pendingTag = "addToCartResponse"
                        onRequestStarted()
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isViewActive && (pendingTag == "addToCartResponse")) {
                            onRequestFinished()
                            setProgressVisible(false)
                            pendingTag = ""
                            EventBus.getDefault().post(MoveToCartInfo())
                            VisaApplyValidator.clearFormState(requireContext())
                            navigationController.showMainContainer()
                        }
                    }

                    // NOTFOUND is handled the same way as ERROR: progress is hidden, the tag is
                    // cleared and the code and message are shown.
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isViewActive && (pendingTag == "addToCartResponse")) {
                            onRequestFinished()
                            setProgressVisible(false)
                            pendingTag = ""
                            showError(it.code, it.message)
                        }
                    }
                }
            }
        })
    }
}
