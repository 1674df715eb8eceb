/*
 * Handles clicks on a traveler's profile screen, choosing the action from the id of the clicked
 * view's parent row. Each section row first stores the shown profile's id in SingletonItem and
 * then asks the navigator to open that section. The personal-info and travel-history screens
 * receive a copy of the traveler and write the result back through a callback. A delete view asks
 * for confirmation before sending a delete request through the view model. All collaborators are
 * nullable properties set from outside, so any that are left unset turn their calls into no-ops.
 */
package io.ralsavan.traversal.ui.profile.traveler

import android.content.Context
import android.content.DialogInterface
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.databinding.SelectGroupBinding
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem

class ProfileActionHandler : ClickGuard() {
    var navigator: FragmentNavigator? = null
    var viewModel: ProfileViewModel? = null
    var traveler: TravelerProfile? = null
    var fragment: TravelerProfileFragment? = null

    override fun onSingleClick(v: View) {
        val context = v.context
        // The parent row's id is matched, not the id of the tapped child, so every child view
        // inside a row triggers the same action.
        when ((v.parent as View).id) {
            R.id.personalInfo -> {
                updateProfileIdInSingleton()
                // Edit a copy (nested objects included) so the current traveler stays untouched
                navigator?.showPersonalInfoEdit(traveler?.let {
                    it.copy(socialNetwork = it.socialNetwork?.copy(),
                            usResidentInfo = it.usResidentInfo?.copy(),
                            homeAddress = it.homeAddress?.copy())
                }, object : ResultCallback<TravelerProfile> {
                    // The result replaces both this handler's traveler and the fragment's copy,
                    // then refreshes the avatar and name so the screen shows the edit.
                    override fun onResult(item: TravelerProfile) {
                        traveler = item
                        fragment?.travelerProfile = item
                        fragment?.updateAvatar()
                        fragment?.updateNameView()
                    }
                })
            }
            R.id.address -> {
                updateProfileIdInSingleton()
                navigator?.showTravelerAddress()
            }
            R.id.contact -> {
                updateProfileIdInSingleton()
                navigator?.showEmergencyContact()
            }
            R.id.passports -> {
                updateProfileIdInSingleton()
                navigator?.showTravelerPassport()
            }
            R.id.visas -> {
                updateProfileIdInSingleton()
                navigator?.showTravelerVisa()
            }
            R.id.memberships -> {
                updateProfileIdInSingleton()
                navigator?.showMemberships()
            }
            R.id.travelHistory -> {
                updateProfileIdInSingleton()
                // Uses a plain copy() without re-copying nested objects, unlike the personal-info
                // branch; only the handler's traveler is updated on result.
                navigator?.showTravelerProfileEdit(traveler?.copy(), object : ResultCallback<TravelerProfile> {
                    override fun onResult(item: TravelerProfile) {
                        traveler = item
                    }
                })
            }
            R.id.corporationInfo -> {
                viewModel?.setProfileCorpInfoRequest(GetUserInfoRequest(context))
            }
        }
        // Checked on the view itself and separately from the row dispatch; the method returns
        // quietly if no traveler is loaded yet.
        if (v.id == R.id.tvDelete) {
            val loadedTraveler = traveler ?: return
            showRemoveTravelerDialog(context, loadedTraveler)
        }
    }

    /**
     * Only the confirm button acts, by sending the traveler wrapped in RequestWithToken to the
     * view model; cancel has no listener.
     */
    fun showRemoveTravelerDialog(context: Context, traveler: TravelerProfile) {
        DialogHelper.displayConfirmDialog(context,
                TraversalApp.localizedString("remove_other_traveler_title"),
                TraversalApp.localizedString("remove_other_traveler_content"),
                TraversalApp.localizedString("remove_other_traveler_confirm"),
                TraversalApp.localizedString("cancel"),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel?.setDeleteTravelerRequest(RequestWithToken(traveler))
                }, null)
    }

    fun updateProfileIdInSingleton() {
        // Remember which profile is currently being edited
        SingletonItem.profileId = fragment?.travelerProfile?.id
    }

    fun setBinding(binding: AutoClearedValue<SelectGroupBinding?>) {}
}
