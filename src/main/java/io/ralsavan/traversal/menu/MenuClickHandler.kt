/*
 * Routes taps in the side menu to navigation, view-model requests, the app-market rating flow or a
 * logout confirmation. A click must first pass the ClickGuard check. It is then matched on the
 * parent view's id, and after that on the view's own id for logout. The view models used by some
 * rows are lateinit, so they must be assigned from outside before those rows are tapped.
 */
package io.ralsavan.traversal.menu

import android.content.DialogInterface
import android.os.AsyncTask
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.draftitems.DraftItemsAdapter
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.checkupdate.CheckUpdateViewModel
import io.ralsavan.traversal.ui.maincontainer.MainContainerViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.update_checker.app_market_updater.AppMarket
import io.ralsavan.traversal.util.update_checker.app_market_updater.AppMarketUtil

class MenuClickHandler(private var navigationController: FragmentNavigator) : ClickGuard() {

	/**
	 * Must be assigned before a traveler profile click, or access throws.
	 */
	internal lateinit var profileViewModel: ProfileViewModel
	/**
	 * Must be assigned before a check-update click.
	 */
	internal lateinit var checkUpdateViewModel: CheckUpdateViewModel
	/**
	 * Must be assigned before a logout confirmation.
	 */
	internal lateinit var mainContainerViewModel: MainContainerViewModel

	/**
	 * Holds the task returned by AppMarketUtil.show for the latest rate-us tap; it is null until
	 * then and can be written only inside this class.
	 */
	var appMarketTask: AsyncTask<Void, Void, List<AppMarket>>? = null
		private set

	override fun onSingleClick(view: View) {
		// Work proceeds only when isNotDoubleClick() returns true.
		if (isNotDoubleClick()) {
			val context = view.context
			// Menu rows are matched through the clicked view's parent, so a tap on a child inside
			// a row container resolves to that container's id; unmatched ids fall through with no
			// action.
			when ((view.parent as View).id) {
				R.id.contact_us_container -> navigationController.showContactUs()
				// A profile click only issues a request on the view model; no navigation happens
				// here.
				R.id.traveler_profile -> profileViewModel.setMyTravelerProfileRequest(RequestWithToken(context))
				R.id.other_traveler_profiles -> navigationController.showOtherTravelerProfiles()
				R.id.country_visa_check_container -> navigationController.showVisaCheckFragment(true)
				R.id.paymentHistory -> navigationController.showPaymentHistory()
				R.id.check_update -> checkUpdateViewModel.setVersionAppRequest(RequestWithToken(context!!))
				R.id.account_details -> navigationController.showAccountDetails()
				R.id.faq -> navigationController.showFaq()
				R.id.settings -> navigationController.showSettings()
				R.id.rateUs -> appMarketTask = AppMarketUtil.show(context!!, view.context!!.packageName)
				R.id.world_clock -> navigationController.showWorldClock()
				R.id.currency_exchange -> navigationController.showCurrencyExchange()
			}
			// Logout is matched on the clicked view's own id and only asks for confirmation first.
			if (view.id == R.id.logout) {
				// Logout is requested only from the confirm button; the cancel button has no
				// listener.
				DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("logout_confirm"),
					TraversalApp.localizedString("logout_button"),
					TraversalApp.localizedString("cancel"),
					DialogInterface.OnClickListener { _, _ ->
						mainContainerViewModel.requestLogout(GetUserInfoRequest(context))
					},
					null)
			}
		}
	}

	/**
	 * Accepts any adapter, including null, and keeps nothing.
	 */
	internal fun setDraftItemsAdapter(draftItemsAdapter: DraftItemsAdapter?) {
		// Nothing to keep for this handler.
	}
}
