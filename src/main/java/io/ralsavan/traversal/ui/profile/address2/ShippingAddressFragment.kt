/*
 * Adds shipping-address behaviour on top of the mailing-address fragment. It swaps in an
 * AddressController as the handler, turns on saving mode after the base arguments are read, and
 * fills in a blank country from the region of residence in the visa-apply store. On save it
 * decides whether to persist the address or just finish the flow. In edit mode it also relabels
 * and trims the header views.
 */
package io.ralsavan.traversal.ui.profile.address2

import android.view.View
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.shipping.address.status.MailingAddressFragment
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.common.CommonHelper
import java.util.Locale

open class ShippingAddressFragment : MailingAddressFragment() {

    /**
     * Localized "shipping_address" label, lowercased with Locale.ROOT so the result does not
     * depend on the device locale.
     */
    private val fragmentDesc : String = TraversalApp.localizedString("shipping_address").toLowerCase(Locale.ROOT)

    companion object {
        var TAG: String = "AddShippingFragment"
            private set
    }

    override fun createHandler() {
        handler = AddressController(navigator)
    }

    override fun readArguments() {
        super.readArguments()
        // Set after super so that the base class's argument parsing cannot override saving mode.
        isSaving = true
    }

    fun popTop() {
        navigator.popTop()
    }

    /**
     * The address is persisted when editing, when address is null, or when validation matches. A
     * new address that fails validation is saved only if it still matches a shipping address;
     * otherwise the flow completes without saving.
     */
    override fun onSaveChanges() {
        if (!isEdit) {
            if (address != null) {
                if (!address?.isMatchValidation(handler.editable, handler.zipCodeRequired)!!) {
                    if (address?.isMatchShippingAddress() == true) {
                        context?.let { handler.saveAddress(it) }
                        return
                    }
                    handler.onSaveCompleted(requireContext())
                    return
                }
            }
        }
        context?.let { handler.saveAddress(it) }
    }

    override fun onBindingReady() {
        // Prefill runs only when no country is set, so an existing choice is kept; if the ISO3
        // lookup finds no country, the address is left unchanged.
        if (address?.country.isNullOrBlank()) {
            val pkg = VisaApplyStore.instance.packageConfigRequest
            val iso3 = pkg?.regionOfResidence
            val country = CommonHelper.getCountryByIso3(iso3)
            if (country != null) {
                address?.country = country.isoAlpha3
                address?.stateList = country.stateList
                address?.getStateInfo(country.stateList)
            }
        }
    }

    override fun updateDeleteVisibility() {
        if (isEdit) {
            binding.get().errorText.text = localize("edit_address")
            binding.get().titleText.visibility = View.GONE
            handler.setEditMode(true)
        } else {
            // INVISIBLE keeps the subtitle's space in the layout, whereas the title is removed
            // entirely with GONE.
            binding.get().subtitleText.visibility = View.INVISIBLE
            binding.get().titleText.visibility = View.GONE
        }
    }
}
