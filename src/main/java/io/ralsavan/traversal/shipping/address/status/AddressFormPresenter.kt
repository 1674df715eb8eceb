/*
 * Drives a mailing-address form: clicks on the form's views open country and state pickers, an
 * address-type dialog, edit mode, save and delete. Choices are written both into the shared
 * `address` model and into the bound views, and each change ends with
 * `fragment.setupEditTextWatchers()`. `zipCodeRequired` and `states` are set when a country is
 * picked and later decide which fields are required and validated. `saveAddress` builds an
 * `InputValidator` from the model values, then shows a popup of errors or a confirm dialog that
 * leads to `onSaveCompleted`. `binding`, `fragment` and `profileViewModel` must be assigned before
 * any click or method reaches them.
 */
package io.ralsavan.traversal.shipping.address.status

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.util.Pair
import android.view.View
import android.widget.TextView
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.MailingAddressBinding
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.model.AddressType
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.LanguageModel
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.State
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Click handling comes through `onSingleClick`, which `ClickGuard` calls; the open members are
 * hooks a subclass can override.
 */
open class AddressFormPresenter(private val navigationController: FragmentNavigator) : ClickGuard() {

    /**
     * Every write to the model goes through `?.`, so while this is null the pickers and dialogs
     * still update views but store nothing.
     */
    var address: MailingAddress? = null
    lateinit var binding: AutoClearedValue<MailingAddressBinding>
    lateinit var fragment: MailingAddressFragment
    lateinit var profileViewModel: ProfileViewModel
    var dialogShown = false
    /**
     * Starts as an empty list, so `showStatePicker` shows the "select country first" message until
     * `updateStates` supplies a non-empty list.
     */
    private var states: List<State>? = ArrayList()
    val editable = true
    /**
     * Only `applyCountrySettings` changes this; `validateFields`, `setEditMode` and `saveAddress`
     * read it to decide whether `statusField`, which holds the zip code, must be filled.
     */
    var zipCodeRequired = true
        private set

    /**
     * Always true here, so `isFormValid` depends only on `validateFields` unless a subclass
     * overrides this.
     */
    open val isSubmittable: Boolean
        get() = true

    /**
     * Collects the `TextView`s that must be non-empty and returns false at the first one with
     * zero-length text. For example, a residence address in a country without a required zip and
     * with a blank zip checks five fields; a business address with zip "123" checks seven.
     */
    private fun validateFields(): Boolean {
        val requiredFields = ArrayList<TextView>()
        requiredFields.add(binding.get().cityField.inputField)
        requiredFields.add(binding.get().zipCodeField.inputField)
        requiredFields.add(binding.get().countryField.inputField)
        requiredFields.add(binding.get().phoneField.inputField)
        requiredFields.add(binding.get().nameField.inputField)
        if (address?.type == AddressType.BUSINESS) {
            requiredFields.add(binding.get().stateField.inputField)
        }
        if (zipCodeRequired || !address?.zipCode.isNullOrBlank()) {
            requiredFields.add(binding.get().statusField.inputField)
        }
        for (tv in requiredFields) {
            if (tv.text.length == 0) {
                return false
            }
        }
        return true
    }

    /**
     * `isSubmittable` is read only when every required field has text, because `&&` stops at the
     * first false.
     */
    fun isFormValid(): Boolean = validateFields() && isSubmittable

    fun setCartViewModel(viewModel: CartViewModel) {

    }

    /**
     * The list is kept for `showStatePicker`. With no states, `phoneField` is optional and
     * `nameField` is shown; with states, `phoneField` becomes required and `nameField` is hidden.
     */
    fun updateStates(states: List<State>?) {
        this.states = states
        if (states.isNullOrEmpty()) {
            binding.get().phoneField.setRequired(false)
            binding.get().nameField.setVisible(true)
        } else {
            // Replaces any input filters on the field with an empty array, so none apply after a
            // country with states is chosen.
            binding.get().phoneField.inputField.filters = arrayOfNulls<InputFilter>(0)
            binding.get().phoneField.setRequired(true)
            binding.get().nameField.setVisible(false)
        }
    }

    /**
     * The positive button sends a delete request only when the address has an id, converting it
     * with `toInt()`. Passing null as the negative listener gives cancel no action of its own.
     */
    private fun confirmDelete(context: Context, mailingAddress: MailingAddress) {
        DialogHelper.displayConfirmDialog(context, TraversalApp.getStringLocalization("delete_address_title"),
                TraversalApp.getStringLocalization("delete_address_mess"), TraversalApp.getStringLocalization("delete"), TraversalApp.getStringLocalization("cancel"), DialogInterface.OnClickListener { _, _ ->
            mailingAddress.id?.let { id ->

                profileViewModel.setDeleteAddressRequest(RequestWithToken(context,
                        ProfileDetails(id.toInt(), SingletonItem.profileId)))
            }
        }, null)
    }

    /**
     * Handles a click in two passes: first on the id of the view's parent, then on the view's own
     * id. Both `when` blocks run for every click.
     */
    override fun onSingleClick(v: View) {
        val context = v.context
        // Used as a mutable holder shared by the two dialog listeners, so the confirm listener
        // reads the last radio item the user picked.
        val index = AtomicInteger(-1)
        val parent = v.parent as View
        // Any parent id other than the four listed goes to `onOtherClick`, including parents of
        // the save, edit, checkbox and delete views.
        when (parent.id) {
            R.id.country -> showCountryPicker(context)
            R.id.stateSelect -> showStatePicker(context)
            R.id.address -> onAddressClicked()
            R.id.addressType -> {
                if (address?.type != null) {
                    // The preselected radio item is the position of the current type in
                    // `stringArray`, or 0 when no type is set.
                    index.set(AddressType.INSTANCE.stringArray.indexOf(address?.type))
                } else {
                    index.set(0)
                }
                DialogHelper.displaySelectRadioDialog(v, context,
                        TraversalApp.getStringLocalization("select_address_type"),
                        AddressType.INSTANCE.getDisplayStringArray(), index.get(),
                        DialogInterface.OnClickListener { _, i -> index.set(i) }, DialogInterface.OnClickListener { _, _ ->
                    address?.addressType = AddressType.INSTANCE.getDisplayStringArray()[index.get()]
                    address?.type = AddressType.INSTANCE.stringArray[index.get()]
                    binding.get().stateField.root.visibility = if (address?.type == AddressType.RESIDENCE) View.GONE else View.VISIBLE
                    fragment.setupEditTextWatchers()
                })
            }
            else -> onOtherClick((v.parent as View).id, context)
        }
        // Acts on the clicked view itself, after the parent-based dispatch above has already run.
        when (v.id) {
            R.id.btnSave -> saveAddress(context)
            R.id.tvEdit -> setEditMode(true)
            R.id.cbDefault -> {
                // The model's primary flag mirrors the checkbox state at the moment of the click.
                address?.primaryAddress = binding.get().defaultCheckBox.isChecked
                fragment.setupEditTextWatchers()
            }
            R.id.tvDelete -> address?.let {
                confirmDelete(v.context,it)
            }
        }
    }

    fun onAddressClicked() {

    }

    /**
     * Switches the form between viewing and editing. Icons are shown only when `edit` is true, the
     * clickable, required and enabled flags are passed `!edit`, and the save button is shown only
     * while editing.
     */
    fun setEditMode(edit: Boolean) {
        binding.get()?.streetField?.icon?.visibility = if (edit) View.VISIBLE else View.INVISIBLE
        binding.get()?.stateField?.leftImage?.visibility = if (edit) View.VISIBLE else View.INVISIBLE
        binding.get()?.zipCodeField?.icon?.visibility = if (edit) View.VISIBLE else View.INVISIBLE
        binding.get()?.countryField?.leftImage?.visibility = if (edit) View.VISIBLE else View.INVISIBLE
        // The zip code icon also needs `zipCodeRequired`, so it stays invisible when the chosen
        // country has no required zip.
        binding.get()?.statusField?.leftImage?.visibility = if (edit && zipCodeRequired) View.VISIBLE else View.INVISIBLE
        binding.get()?.cityField?.leftImage?.visibility = if (edit) View.VISIBLE else View.INVISIBLE
        binding.get()?.nameField?.icon?.visibility = if (edit) View.VISIBLE else View.INVISIBLE
        binding.get()?.phoneField?.leftImage?.visibility = if (edit) View.VISIBLE else View.INVISIBLE
        binding.get()?.streetField?.setRequired(!edit)
        binding.get()?.stateField?.setClickableFlag(!edit)
        binding.get()?.zipCodeField?.setRequired(!edit)
        binding.get()?.countryField?.setClickableFlag(!edit)
        // With `zipCodeRequired` false this flag is true even while editing.
        binding.get()?.statusField?.setClickableFlag(!edit || !zipCodeRequired)
        binding.get()?.cityField?.setClickableFlag(!edit)
        binding.get()?.phoneField?.setClickableFlag(!edit)
        binding.get()?.nameField?.setRequired(!edit)
        binding.get()?.streetField?.setEnabled(!edit)
        binding.get()?.stateField?.setEnabledFlag(!edit)
        binding.get()?.zipCodeField?.setEnabled(!edit)
        binding.get()?.countryField?.setEnabledFlag(!edit)
        binding.get()?.statusField?.setEnabledFlag(!edit)
        binding.get()?.cityField?.setEnabledFlag(!edit)
        binding.get()?.nameField?.setEnabled(!edit)
        binding.get()?.phoneField?.setEnabledFlag(!edit)
        // `binding.get()` is read without `?.` from here on, so these lines expect a non-null
        // binding value.
        binding.get().defaultCheckBox.isEnabled = edit
        if (edit) {
            binding.get().errorText.text = fragment.localizedString("edit_address")
            binding.get().subtitleText.visibility = View.INVISIBLE
            binding.get().saveButton.visibility = View.VISIBLE
        } else {
            binding.get().saveButton.visibility = View.GONE
            binding.get().errorText.text = fragment.localizedString("address")
        }
    }

    open fun onOtherClick(parentId: Int, context: Context) {}

    /**
     * On a picked country: `zipCodeRequired` is applied first, the old state is cleared because it
     * belonged to the previous country, and the new state list is loaded. The country is stored
     * last, just before the watchers are rebuilt.
     */
    open fun showCountryPicker(context: Context) {
        navigationController.showCountrySearch(null, false, CountryDisplay.COUNTRY, null, null, object : ResultCallback<Country> {
            override fun onResult(item: Country?) {
                if (item != null) {
                    applyCountrySettings(item)
                    address?.stateDisplay = null
                    address?.state = null
                    // Clears the state input so no value from the earlier country stays on screen.
                    binding.get().phoneField.inputField.setText(null as String?)
                    updateStates(item.stateList)
                    address?.countryDisplay = item.displayName
                    address?.country = item.isoAlpha3
                    fragment.setupEditTextWatchers()
                }
            }
        })
    }

    fun showStatePicker(context: Context) {
        // `states!!` below relies on this check, made just before the call, that the list is
        // non-null and non-empty.
        if (states?.isNotEmpty() == true) {
            navigationController.showStateSearch(true, states!!, null,
                    object : ResultCallback<State> {
                        override fun onResult(item: State?) {
                            if (item != null) {
                                address?.state = item.stateRequest
                                // The state's request value goes into `phoneField` and its display
                                // text into `nameField`; the model gets the same pair.
                                binding.get().phoneField.inputField.setText(item.stateRequest)
                                val display = item.display
                                address?.stateDisplay = display
                                binding.get().nameField.inputField.setText(display)
                                fragment.setupEditTextWatchers()
                            }
                        }
                    })
        } else {
            DialogHelper.displaySimpleMessage(context, TraversalApp.getStringLocalization("select_country_first"))
        }
    }

    open fun onSaveCompleted(context: Context) {

    }

    /**
     * Builds one validation rule per field from the model values, not from the view text, and ties
     * each rule to the views used to show its error. The result arrives through the callback.
     */
    fun saveAddress(context: Context) {
        // Hidden inputs must not carry stale values into the request
        if (binding.get().statusField.container.visibility == View.GONE) {
            address?.zipCode = null
        }
        // If either state input is hidden, the state display text is dropped but `state` itself is
        // kept.
        if (binding.get().phoneField.container.visibility == View.GONE || binding.get().nameField.container.visibility == View.GONE) {
            address?.stateDisplay = null
        }
        val inputValidator = InputValidator()
        // The country value is checked against the views of `zipCodeField`, where its error is
        // shown.
        inputValidator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("country"), address?.country, binding.get().zipCodeField.inputField, binding.get().zipCodeField.counter,
                binding.get().zipCodeField.instructionText), ValidationRule.NON_EMPTY))
        // `state` is checked twice, once per state input, so a missing state marks both
        // `phoneField` and `nameField`.
        inputValidator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("state_province"), address?.state, binding.get().phoneField.inputField, binding.get().phoneField.labelView,
                binding.get().phoneField.hintView), ValidationRule.NON_EMPTY))
        inputValidator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("state_province"), address?.state, binding.get().nameField.inputField, binding.get().nameField.counter,
                binding.get().nameField.instructionText), ValidationRule.NON_EMPTY))
        // Company name is required only for business addresses, matching the extra field in
        // `validateFields`.
        if (address?.type == AddressType.BUSINESS) {
            inputValidator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("company_name"), address?.companyName, binding.get().stateField.inputField, binding.get().stateField.labelView,
                    binding.get().stateField.hintView), ValidationRule.NON_EMPTY))
        }

        if (fragment.isSaving) {
            // City and address must match the character set of the country's language
            val country = CommonHelper.getCountryByIso3(address?.country)
            // `Locale.ROOT` keeps uppercasing independent of the device locale. A null country or
            // language, or a language with no match, falls to the default pattern. Every pattern
            // needs at least two characters.
            val regex =when (country?.language?.toUpperCase(Locale.ROOT)) {
                LanguageModel.VIETNAM_CODE -> "^[\u00c0\u00c1\u00c2\u00c3\u00c8\u00c9\u00ca\u00cc\u00cd\u00d2\u00d3\u00d4\u00d5\u00d9\u00da\u0102\u0110\u0128\u0168\u01a0\u00e0\u00e1\u00e2\u00e3\u00e8\u00e9\u00ea\u00ec\u00ed\u00f2\u00f3\u00f4\u00f5\u00f9\u00fa\u0103\u0111\u0129\u0169\u01a1\u01af\u0102\u1ea0\u1ea2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u1eb8\u1eba\u1ebc\u1ec0\u1ec0\u1ec2\u01b0\u0103\u1ea1\u1ea3\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u1eb9\u1ebb\u1ebd\u1ec1\u1ec1\u1ec3\u1ec4\u1ec6\u1ec8\u1eca\u1ecc\u1ece\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u1eda\u1edc\u1ede\u1ee0\u1ee2\u1ee4\u1ee6\u1ee8\u1eea\u1ec5\u1ec7\u1ec9\u1ecb\u1ecd\u1ecf\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u1edb\u1edd\u1edf\u1ee1\u1ee3\u1ee5\u1ee7\u1ee9\u1eeb\u1eec\u1eee\u1ef0\u1ef2\u1ef4\u00dd\u1ef6\u1ef8\u1eed\u1eef\u1ef1\u1ef3\u1ef5\u1ef7\u1ef9a-zA-Z0-9\\s,'-.\\/]{2,}\$"
                LanguageModel.CHINESE_CODE -> "^[\\u4e00-\\u9fa5_0-9- ]{2,}$"
                else ->    "^[a-zA-Z0-9\\s,'-.\\/]{2,}$"
            }
            // City and address share the same pattern; when not saving they only need to be
            // non-empty.
            inputValidator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("city_town"), address?.city, regex, binding.get().cityField.inputField, binding.get().cityField.labelView, binding.get().cityField.hintView),
                    ValidationRule.PATTERN))
            inputValidator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("address_text"), address?.address, regex, binding.get().countryField.inputField, binding.get().countryField.labelView, binding.get().countryField.hintView),
                    ValidationRule.PATTERN))

        } else {
            inputValidator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("city_town"), address?.city, binding.get().cityField.inputField, binding.get().cityField.labelView, binding.get().cityField.hintView)
                    , ValidationRule.NON_EMPTY))
            inputValidator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("address_text"), address?.address, binding.get().countryField.inputField, binding.get().countryField.labelView, binding.get().countryField.hintView)
                    , ValidationRule.NON_EMPTY))
        }
        // Zip code must be three or more letters, digits, hyphens or spaces: "12" fails, "AB1 2"
        // passes. An optional zip is still checked once the user has entered one.
        if (zipCodeRequired || !address?.zipCode.isNullOrBlank()) {
            inputValidator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("zip_code"), address?.zipCode, "^[a-zA-Z0-9\\-\\s]{3,}\$", binding.get().statusField.inputField, binding.get().statusField.labelView, binding.get().statusField.hintView)
                    , ValidationRule.PATTERN))
        }

        // Any invalid field shows one popup. Otherwise the user must confirm before
        // `onSaveCompleted` runs.
        inputValidator.callback = (object : ValidationCallback {
            override fun onValidated(validList: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                                     invalidList: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                                     type: String?, id: Int) {
                if (invalidList.size > 0) {
                    inputValidator.showMessage(context, InputValidator.DisplayType.POPUP)
                } else {
                    DialogHelper.displayConfirmDialog(context, TraversalApp.getStringLocalization("confirm_info_title"),
                            TraversalApp.getStringLocalization("confirm_info_correct"), TraversalApp.getStringLocalization("continue_text"), TraversalApp.getStringLocalization("cancel"), DialogInterface.OnClickListener { dialog, which ->
                        if (address?.type == AddressType.RESIDENCE) {
                            address?.companyName = null
                        }
                        onSaveCompleted(context)
                    }, null)
                }
            }
        })
        // Both the callback and this flag are set before `validate()` runs, so they are in place
        // for this validation pass.
        inputValidator.displayErrors = true
        inputValidator.validate()

    }

    /**
     * Sets `zipCodeRequired` and the zip code icon from the country. The state-field icons are
     * always shown, and the watchers are rebuilt, so `showCountryPicker` rebuilds them twice.
     */
    fun applyCountrySettings(country: Country) {
        if (!country.zipCodeRequired) {
            binding.get().statusField.leftImage.visibility = View.INVISIBLE
            zipCodeRequired = false
        } else {
            zipCodeRequired = true
            binding.get().statusField.leftImage.visibility = View.VISIBLE
        }
        binding.get().nameField.icon.visibility = View.VISIBLE
        binding.get().phoneField.leftImage.visibility = View.VISIBLE
        fragment.setupEditTextWatchers()

    }
}
