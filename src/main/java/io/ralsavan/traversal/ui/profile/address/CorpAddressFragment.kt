/*
 * Edits a corporation address in a form bound to a CorpAddress. readArguments takes the edit flag
 * and the parceled address, falling back to an empty address. onCreateView binds that address and
 * hands the fragment, binding and address to an AddressFormPresenter. It then applies the stored
 * country's states and rules and sets the edit mode. setupInputFields runs last, keeping Save
 * enabled only while the presenter allows submitting. The presenter reports the result through
 * listener, and back pops the top fragment.
 */
package io.ralsavan.traversal.ui.profile.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.CorpAddressBinding
import io.ralsavan.traversal.model.CorpAddress
import io.ralsavan.traversal.model.Key
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import org.parceler.Parcels

/**
 * The company address form of the corporation info: country and state pickers, address, city and
 * zip, checked by AddressFormPresenter, which hands the saved address to the listener. Opened
 * editable from the address row's edit action, otherwise read-only until Edit is tapped.
 */
class CorpAddressFragment : BaseFragment(), OnBackPressedHandler {

    companion object {
        /**
         * Returned by getTag for callers that need this fragment's tag.
         */
        private var TAG = "CorpAddressFragment"
        fun getTag(): String {
            return TAG
        }
    }

    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)
    lateinit var binding: AutoClearedValue<CorpAddressBinding>
    lateinit var handler: AddressFormPresenter
    /**
     * A no-op default, so the presenter can report a result even when no caller set a listener.
     */
    var listener: ResultCallback<CorpAddress?> = ResultCallback { }
    private var address: CorpAddress? = null
    private var isEdit = false

    override fun readArguments() {
        // Without arguments both the edit flag and the address keep their defaults.
        arguments?.let {
            isEdit = it.getBoolean(Key.IS_EDIT)
            address = Parcels.unwrap<CorpAddress>(it.getParcelable(Key.ADDRESS))
        }
        // A missing or unparceled address becomes an empty CorpAddress, so the layout and
        // presenter never get null.
        if (address == null) address = CorpAddress()
    }

    /**
     * City and address are checked against the country's script once the form is on screen.
     */
    fun isLoaded(): Boolean = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<CorpAddressBinding>(inflater, R.layout.corp_address_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        // A new presenter is made on each view creation and gets its fragment, binding and address
        // before it becomes the click handler.
        handler = AddressFormPresenter(navigator)
        handler.fragment = this
        handler.binding = binding
        dataBinding.setCorpAddress(address)
        // Read back from the binding, so the presenter edits the very object the layout shows.
        handler.address = dataBinding.corpAddress
        dataBinding.setClickHandler(handler)
        bindLabels()
        // The stored country's states and zip rule apply before the form is shown
        val country = CommonHelper.getCountryByIso3(address?.country)
        handler.setStates(country?.stateList?.toMutableList())
        country?.let { handler.applyCountry(it) }
        // Edit mode comes from the IS_EDIT argument, which is false when none was passed.
        handler.setEditMode(isEdit)
        // Called after the country and mode are set, so the first check sees the bound address.
        setupInputFields()
        return dataBinding.getRoot()
    }

    /**
     * All labels come from localized strings; the title text is hidden for this form.
     */
    private fun bindLabels() {
        binding.get().run {
            subtitleText.text = localize("address")
            valueText.text = localize("edit")
            titleText.visibility = View.GONE
            stateInput.setError(localize("country"))
            stateInput.setHint(localize("choose_from_list"))
            zipInput.setHint(localize("address"))
            zipInput.setError(localize("address_holder"))
            phoneInput.setError(localize("state_province"))
            phoneInput.setHint(localize("state_holder"))
            countryInput.setHint(localize("state_province"))
            countryInput.setError(localize("state_holder"))
            countryInput.setVisibleFlag(true)
            cityInput.setHint(localize("city_town"))
            cityInput.setError(localize("city_holder"))
            postalInput.setHint(localize("zip_code"))
            postalInput.setError(localize("zip_code_holder"))
            saveButton.text = localize("save")
        }
    }

    /**
     * Save is enabled while every required field holds text; the presenter calls this again after
     * a picker changed the form.
     */
    override fun setupInputFields() {
        // The four fields whose text is watched; each change reruns the callback below.
        val fields = ArrayList<TextView>()
        binding.get().run {
            fields.add(zipInput.inputField)
            fields.add(cityInput.inputField)
            fields.add(countryInput.inputField)
            fields.add(postalInput.inputField)
        }
        // checkFilled runs the callback once at once, so Save starts in the right state for a
        // pre-filled address.
        EditTextFilledListener.newInstance(fields, object : EditTextFilledListener.ItemCallBack {
            override fun onUpdate() {
                // The result comes from handler.canSubmit, not only from the watched fields; get()
                // may be null once the view is gone.
                binding.get()?.saveButton?.isEnabled = handler.canSubmit()
            }
        }).startListener().checkFilled()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar is set here, after the view exists, and its arrow goes through
        // onBackPressed2.
        initToolbar(binding.get().divider.findViewById<Toolbar>(R.id.toolbar), localize("corporation_address"), R.drawable.ic_arrow_left, View.OnClickListener {
            onBackPressed2()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the items other fragments added, so this screen shows no menu entries.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onBackPressed2(): Boolean {
        // Returning true means back was handled here.
        navigator.popTop()
        return true
    }
}
