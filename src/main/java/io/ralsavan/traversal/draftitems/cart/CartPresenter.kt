/*
 * Drives the submitted-orders screen: it reacts to the find-services button, toggles the empty
 * state, starts the first page load, routes draft-item taps to service or visa screens, and
 * finishes a pull-to-refresh. All view work goes through the lateinit binding. Visa taps fill the
 * shared VisaApplyStore before navigating, so the next screen can read delivery and package config
 * from it.
 */
package io.ralsavan.traversal.draftitems.cart

import android.content.Context
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.BookingListBinding
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.model.apirequest.DefaultPagingRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.DraftVisaStatus
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse
import io.ralsavan.traversal.model.eventbus.MoveToFindService
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import org.greenrobot.eventbus.EventBus

class CartPresenter(
		private var navigationController: FragmentNavigator,
		private var cartViewModel: CartViewModel,
		private var cartFragment: OrdersStatusFragment) : ClickGuard() {

	/**
	 * Must be assigned before showEmptyState, loadCart or onRefreshComplete runs, or access
	 * throws.
	 */
	lateinit var binding: AutoClearedValue<BookingListBinding>

	/**
	 * Only btnFindVisa reacts, by posting MoveToFindService on the default EventBus; every other
	 * id is ignored.
	 */
	override fun onSingleClick(view: View) {
		if (view.id == R.id.btnFindVisa) {
			EventBus.getDefault().post(MoveToFindService())
		}
	}

	internal fun showEmptyState(context: Context, show: Boolean) {
		binding.get()?.container?.visibility = if (show) View.VISIBLE else View.GONE
		// The button and title labels are set whether or not the empty state is shown.
		binding.get().button.text = TraversalApp.localizedString("find_services")
		binding.get().titleText.text = TraversalApp.localizedString("no_submitted_application")
	}

	/**
	 * Does nothing when isLoading is false; otherwise it sets a default paging request, binds the
	 * list to the submitted-items paginator and resets that paginator, skipping the reset if the
	 * paginator is null.
	 */
	internal fun loadCart(context: Context, isLoading: Boolean) {
		if (isLoading) {
			cartViewModel.setSubmittedItemsRequest(
					RequestWithToken(context, DefaultPagingRequest().getDefault())
			)
			binding.get().setListState(cartViewModel.submittedItemsPaginator)
			cartViewModel.submittedItemsPaginator?.reset()
		}
	}

	fun setCartVisible(isVisible: Boolean) {
		// No-op.
	}

	internal fun onDraftItemClick(view: View, request: GetDraftItemsResponse) {
		val serviceType = request.serviceType
		// Passport and fastlane items open the service detail marked as coming from the cart, and
		// visa items open the visa status screen; any other service type does nothing.
		if (serviceType == ExtraServiceType.PASSPORT || serviceType == ExtraServiceType.FASTLANE) {
			navigationController.showServiceDetail("${request.serviceId}", "", fromCart = true)
		} else if (serviceType == Constants.SERVICE_TYPE_VISA) {
			// Visa items must hold a non-null DraftVisaStatus, or this cast throws.
			val statusResponse = request.dataByType as DraftVisaStatus
			// The store is filled before navigation and falls back to a new ApplyVisaDeliveryInfo
			// when shipment is null.
			VisaApplyStore.instance.setDeliveryInfo(statusResponse.shipment ?: ApplyVisaDeliveryInfo())
			VisaApplyStore.instance.setPackageConfigRequest(statusResponse.config)
			val visaStatusResponse = VisaStatusResponse(
					status = statusResponse.status,
					orgId = statusResponse.orgId,
					shipment = statusResponse.shipment,
					userId = statusResponse.userId,
					packageId = statusResponse.packageId,
					summary = statusResponse.summary,
					shipmentInfo = statusResponse.shipmentInfo,
					numOfApplication = statusResponse.numOfApplication,
					paymentInfo = statusResponse.paymentInfo,
					currentCart = statusResponse.currentCart,
					visaPrice = statusResponse.visaPrice,
					config = statusResponse.config,
					payment = statusResponse.payment)
			// cartId is null when the draft has no cart or no cart id; otherwise it is the id as
			// text, so 42 becomes "42".
			navigationController.showVisaStatus(cartId = statusResponse.cart?.id?.toString(),
					visaStatusResponse = visaStatusResponse)
		}
	}

	/**
	 * Runs after a refresh finishes; the spinner is cleared between the fragment's loading-state
	 * update and its visibility update.
	 */
	internal fun onRefreshComplete() {
		cartFragment.setLoadingState(true)
		binding.get().refreshLayout.isRefreshing = false
		cartFragment.handleVisibility(true)
	}
}
