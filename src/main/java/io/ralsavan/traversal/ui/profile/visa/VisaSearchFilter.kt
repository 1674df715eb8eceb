/*
 * Drives a visa list screen: taps on the add icon or label open an empty visa detail screen, and a
 * tap on the status label opens a dialog that narrows the full list to active or expired visas.
 * After a choice the list is reloaded, or only the search text is cleared if it held a query. Text
 * search then matches within that subset by country. The full list lives in visas and the subset
 * in filteredVisas. binding must be assigned before any click or refresh, and when listView is
 * null list updates are skipped.
 */
package io.ralsavan.traversal.ui.profile.visa

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.View

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.SearchBinding
import io.ralsavan.traversal.model.TravelVisa
import io.ralsavan.traversal.model.apirequest.FindVisaRequest
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper

import java.util.Locale

class VisaSearchFilter (
    private val navigationController: FragmentNavigator
) : ClickGuard() {

    override fun onSingleClick(view: View) {
        val context = view.context
        when(view.id) {
            R.id.ivAddIcon, R.id.tvAddVisa -> {
                binding.get().searchView.setQuery("",false)
                navigationController.navigateToVisaDetail(false, null)
            }
            R.id.tvStatus -> {
                val activeText = TraversalApp.localizedString("active")
                val expiredText = TraversalApp.localizedString("expired")
                val cancelText = TraversalApp.localizedString("cancel")
                val groupItems = arrayOf(activeText, expiredText, cancelText)
                DialogHelper.displaySelectDialog(view.context, "", groupItems, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, listIndex: Int) {
                        dialog.dismiss()
                        // The dialog index follows groupItems order, so 0 is active and 1 is
                        // expired. Picking cancel (2) returns early and keeps the current filter
                        // and list.
                        when(listIndex) {
                            0 -> {
                                // emptyText also records the chosen status, and refreshVisaList
                                // reads it back by comparing it with the localized active label.
                                binding.get().emptyText.text = TraversalApp.localizedString("active")
                                filteredVisas = getVisasByExpiry(true)
                            }
                            1 -> {
                                binding.get().emptyText.text = TraversalApp.localizedString("expired")
                                filteredVisas = getVisasByExpiry(false)
                            }
                            else -> { return }
                        }

                        // When a query is present, this branch only clears it without submitting
                        // and does not call refreshVisaList.
                        if(!binding.get().searchView.query.isNullOrBlank()) {
                            binding.get().searchView.setQuery("",false)
                        } else {
                            refreshVisaList(context)
                        }
                    }
                })
            }
        }
    }

    fun openVisa(visa: TravelVisa) {
        navigationController.navigateToVisaDetail(true,visa)
    }

    fun refreshVisaList(context: Context) {
        binding.get().searchView.clearFocus()
        // Runs the update 100 ms later on the looper of the calling thread, after focus has been
        // cleared.
        val h = Handler()
        h.postDelayed(object : Runnable {
            override fun run() {
                val activeText = TraversalApp.localizedString("active")
                // The status label is compared, but neither state changes anything here
                if (binding.get().emptyText.text == activeText) {
                } else {
                }
                // Shows the whole status subset and ignores any query. If listView or its value is
                // null, nothing is shown.
                listView?.get()?.setItems(filteredVisas)

            }
        }, 100)
    }

    fun searchVisas(context: Context, query: String) {
        if (query.isBlank()) {
            refreshVisaList(context)
        }
        else {
            // A blank query goes through the delayed refresh, while a non-blank one updates the
            // adapter at once and only when an adapter exists.
            val adapter = listView?.get()
            if (adapter != null) {
                val matchedVisas = mutableListOf<TravelVisa>()
                // Only filteredVisas is searched, so results stay within the chosen status.
                for (visa in filteredVisas) {
                    val country = CommonHelper.getCountryByIso3(visa.country)
                    // Case-insensitive substring test on the looked-up country's display, name and
                    // isoAlpha2 and on the visa's raw country code. For example, query "fr"
                    // matches a visa whose code is "FRA".
                    if (country?.display?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true
                        || country?.name?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true
                        || country?.isoAlpha2?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true
                        || visa.country?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true) {
                        matchedVisas.add(visa)
                    }
                }
                adapter.setItems(matchedVisas)
            }
        }
    }

    /**
     * An expiredLevel below 2 counts as active and exactly 2 as expired, so with levels 0, 1, 2
     * and 3, active gets 0 and 1, expired gets 2, and 3 is in neither list.
     */
    fun getVisasByExpiry(active: Boolean) : List<TravelVisa> {
        val filteredVisas = mutableListOf<TravelVisa>()
        for (v in visas) {
            if (active && v.expiredLevel < 2 ||
                !active && v.expiredLevel == 2) {
                filteredVisas.add(v)
            }
        }
        return filteredVisas
    }


    fun requestVisa(context: Context, visa: TravelVisa) {
        // The !! throws if no country matches the visa's country string. nationality stays null
        // when no primary passport is saved and is passed on unchanged.
        val country = CommonHelper.getCountryByName(visa.getCountryStr())!!
        val iso3 = country.isoAlpha3
        // get the primary passport
        val nationality = SharedPreferenceHelper.getSaveAccountInformation(context).primaryPassport?.nationality
        val visaRequestData = FindVisaRequest(nationality, iso3, null, null, null, null)

        navigationController.navigateToFindVisa(visaRequestData)
    }

    fun bindViewModel(model: ProfileViewModel) {}
    lateinit var binding: AutoClearedValue<SearchBinding>
    var listView : AutoClearedValue<TravelVisaAdapter>? = null
    /**
     * visas is the full list that getVisasByExpiry reads. filteredVisas stays empty until a status
     * is picked.
     */
    var visas: List<TravelVisa> = mutableListOf()
    var filteredVisas: List<TravelVisa> = mutableListOf()
}
