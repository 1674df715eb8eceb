/*
 * Lets the user either pick a traveler for a visa application (selectMode true) or manage saved
 * travelers by searching, adding, removing and opening them. In select mode each choice ends in
 * returnResult, which passes the callback the chosen traveler (null for a new one) and a flag,
 * then pops this screen. The flag is true when the pods were cleared or had nothing filled in, and
 * false when the user kept them. Outside select mode, taps open other screens or post a delete
 * request.
 */
package io.ralsavan.traversal.ui.profile.overview

import android.content.Context
import android.content.DialogInterface
import android.view.View

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.SearchResultsBinding6
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import java.util.Locale

class SelectTravelerFragment(nav: FragmentNavigator) : VisaApplyValidator() {

	init {
		// The navigator must be set here because adding, returning and opening a profile all go
		// through it.
		navigationController = nav
	}

	lateinit var viewModel: ProfileViewModel
	lateinit var adapter: AutoClearedValue<OtherTravelerAdapter>
	lateinit var binding: AutoClearedValue<SearchResultsBinding6>
	var selectMode = false
	var selectedTraveler: TravelerProfile? = null
	var callback: ResultCallback<Pair<TravelerProfile?, Boolean>>? = null
	@get:JvmName("getTravelerPods") var pods: List<Pods>? = null
	var travelers: List<TravelerProfile> = mutableListOf()

	private fun addTraveler(context: Context) {
		if (selectMode)
			DialogHelper.displayConfirmDialog(
				context,
				TraversalApp.localizedString("use_new_traveler"),
				TraversalApp.localizedString("use_new_traveler_msg"),
				TraversalApp.localizedString("yes"),
				TraversalApp.localizedString("cancel"),
				DialogInterface.OnClickListener { _, _ ->
					this@SelectTravelerFragment.pods?.forEach {
						it.value = null
						it.valueDisplay = null
					}
					// The pair returned is null with true, and every pod has already been emptied.
					selectedTraveler = null
					returnResult(selected = true)
				},
				null
			)
		else {
			binding.get()!!.searchView.setQuery("", false)
			navigationController.showAddTraveler(selectMode)
		}
	}

	override fun onSingleClick(view: View) {
		when (view.id) {
			R.id.ivAddIcon, R.id.tvAddTraveler -> addTraveler(view.context)
		}
	}

	fun filterTravelers(query: String) {
		// A blank query restores the full list; otherwise the match is a substring test with both
		// sides lowercased in the default locale, so "ann" matches "Joanna".
		if (query.isBlank())
			adapter.get().items = travelers
		else adapter.get()?.apply {
			items = travelers.filter {
				it.fullName!!.lowercase(Locale.getDefault())
					.contains(query.lowercase(Locale.getDefault()))
			}
		}
	}

	fun returnResult(selected: Boolean = false) {
		// The callback runs before popping, so it gets the choice even though this screen closes
		// right after.
		callback?.onResult(Pair(selectedTraveler, selected))
		navigationController.popTop()
	}

	fun selectTraveler(context: Context, traveler: TravelerProfile) {
		if (selectMode) {
			// Ask first when any pod already holds a non-empty value
			if (this@SelectTravelerFragment.pods?.any {
					(it.value != null) && (it.value as? String)?.isNotBlank() != false && (it.value as? ArrayList<*>)?.isNotEmpty() != false
				} == true)
				// A pod counts as filled when its value is non-null, not a blank string and not an
				// empty ArrayList. Yes clears the pods and returns true, No keeps them and returns
				// false, Cancel resets the selection and keeps the screen open.
				DialogHelper.displayConfirmDialog(
					context,
					TraversalApp.localizedString("select_traveler_apply_visa_title"),
					TraversalApp.localizedString(
						"select_traveler_apply_content",
						traveler.fullNameOnly
					),
					TraversalApp.localizedString("yes"),
					TraversalApp.localizedString("no"),
					TraversalApp.localizedString("cancel"),
					DialogInterface.OnClickListener { _, _ ->
						this@SelectTravelerFragment.pods?.forEach {
							it.value = null
							it.valueDisplay = null
						}
						selectedTraveler = traveler
						returnResult(selected = true)
					},
					DialogInterface.OnClickListener { _, _ ->
						selectedTraveler = traveler
						returnResult()
					},
					DialogInterface.OnClickListener { _, _ ->
						selectedTraveler = null
					},
				)
			else {
				// With nothing filled in, the traveler is returned at once with the flag true.
				selectedTraveler = traveler
				returnResult(selected = true)
			}

		} else
			DialogHelper.displayConfirmDialog(
				context,
				TraversalApp.localizedString("remove_other_traveler_title"),
				TraversalApp.localizedString("remove_other_traveler_content"),
				TraversalApp.localizedString("remove_other_traveler_confirm"),
				TraversalApp.localizedString("cancel"),
				DialogInterface.OnClickListener { _, _ ->
					binding.get()!!.searchView.setQuery("", false)
					// Confirming removal only sends the delete request; this fragment does not
					// change its own list here.
					viewModel.setDeleteTravelerRequest(
						RequestWithToken(traveler)
					)

				},
				null
			)
	}

	fun onTravelerClick(context: Context, traveler: TravelerProfile) {
		binding.get()!!.searchView.setQuery("", false)
		// In select mode this tap only clears the search.
		if (!selectMode)
			navigationController.showTravelerProfile(traveler, false)
	}

}
