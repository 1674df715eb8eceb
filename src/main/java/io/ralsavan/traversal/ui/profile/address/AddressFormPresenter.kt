/*
 * Drives an address edit form bound through a CorpAddressBinding, with clicks arriving through
 * onSingleClick and being routed to the country and state pickers, cancel, field hooks, save or
 * edit mode. Picker results are written both into the shared address object and into the bound
 * input fields, and fragment.setupInputFields is then called to refresh the form. The
 * zipCodeRequired flag set by applyCountry and the states list set by setStates shape later calls:
 * setEditMode, allFieldsFilled and validateAndConfirm read the flag, and pickState will not open
 * the picker without states. Saving runs validateAndConfirm, whose ValidationCallback either shows
 * errors or shows a confirm dialog whose positive button calls saveAddress.
 */
package io.ralsavan.traversal.ui.profile.address

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.util.Pair
import android.view.View
import android.widget.TextView
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.CorpAddressBinding
import io.ralsavan.traversal.model.CorpAddress
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.LanguageModel
import io.ralsavan.traversal.model.State
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * Clicks come through ClickGuard's onSingleClick. The fragment and binding are lateinit, so they
 * must be assigned before any click, picker result or validation runs, or the first access throws.
 */
open class AddressFormPresenter(private val navigationController: FragmentNavigator) : ClickGuard() {
    /**
     * Working copy of the address being edited. Every write in this class goes through ?., so
     * while it is null the pickers and validation update only the views and validate null values.
     */
    var address: CorpAddress? = null
    lateinit var fragment: CorpAddressFragment
    lateinit var binding: AutoClearedValue<CorpAddressBinding>
    /**
     * States of the chosen country. Null or empty means there are none to choose, which makes
     * pickState show a message instead of the picker. Only setStates replaces it.
     */
    private var states: MutableList<State>? = ArrayList()
    /**
     * Starts true and changes only in applyCountry. It decides whether allFieldsFilled and
     * validateAndConfirm check the postal field and whether setEditMode shows its icon.
     */
    private var zipCodeRequired = true

    fun setProfileViewModel(profileViewModel: ProfileViewModel) {}

    fun setVisaApplyViewModel(visaApplyViewModel: VisaApplyViewModel) {}
    /**
     * Hook combined with allFieldsFilled in canSubmit. The default adds no condition, so an
     * override can only narrow when submission is allowed.
     */
    open val isExtraValid: Boolean
        get() = true

    fun isZipCodeRequired(): Boolean {
        return zipCodeRequired
    }

    fun onEditCancelled() {}
    /**
     * Extra checks run only after every counted field has text, because the false branch returns
     * first.
     */
    fun canSubmit(): Boolean {
        return if (!allFieldsFilled()) false else isExtraValid
    }

    fun setEditable(editable: Boolean) {
    }

    /**
     * While editing, the icons are shown; otherwise they are hidden but keep their space. Every
     * view access is null-guarded except the title, value text and save button, which assume the
     * binding is present. The required, clickable and enabled flags are set to the inverse of
     * editing, and the postal field stays clickable when the zip code is not required.
     */
    fun setEditMode(editing: Boolean) {
        // set/hide icon
        if (binding.get() != null && binding.get().stateInput != null && binding.get().stateInput.icon != null) binding.get().stateInput.icon
            .setVisibility(if (editing) View.VISIBLE else View.INVISIBLE)
        if (binding.get() != null && binding.get().zipInput != null && binding.get().zipInput.leftImage != null) binding.get().zipInput
            .leftImage.setVisibility(if (editing) View.VISIBLE else View.INVISIBLE)
        if (binding.get() != null && binding.get().postalInput != null && binding.get().postalInput.leftImage != null) {
            binding.get().postalInput.leftImage.visibility = if (editing && zipCodeRequired) View.VISIBLE else View.INVISIBLE
        }
        if (binding.get() != null && binding.get().cityInput != null && binding.get().cityInput.leftImage != null) binding.get().cityInput
            .leftImage.setVisibility(if (editing) View.VISIBLE else View.INVISIBLE)
        if (binding.get() != null && binding.get().phoneInput != null && binding.get().phoneInput.icon != null) binding.get().phoneInput.icon
            .setVisibility(if (editing) View.VISIBLE else View.INVISIBLE)
        if (binding.get() != null && binding.get().countryInput != null && binding.get().countryInput.leftImage != null) binding.get().countryInput
            .leftImage.setVisibility(if (editing) View.VISIBLE else View.INVISIBLE)
        if (binding.get() != null && binding.get().stateInput != null) binding.get().stateInput.setRequired(!editing)
        if (binding.get() != null && binding.get().zipInput != null) binding.get().zipInput.setClickableFlag(!editing)
        if (binding.get() != null && binding.get().postalInput != null) binding.get().postalInput.setClickableFlag(!editing || !zipCodeRequired)
        if (binding.get() != null && binding.get().cityInput != null) binding.get().cityInput.setClickableFlag(!editing)
        if (binding.get() != null && binding.get().countryInput != null) binding.get().countryInput.setClickableFlag(!editing)
        if (binding.get() != null && binding.get().phoneInput != null) binding.get().phoneInput.setRequired(!editing)
        if (binding.get() != null && binding.get().stateInput != null) binding.get().stateInput.setEnabled(!editing)
        if (binding.get() != null && binding.get().zipInput != null) binding.get().zipInput.setEnabledFlag(!editing)
        if (binding.get() != null && binding.get().postalInput != null) binding.get().postalInput.setEnabledFlag(!editing)
        if (binding.get() != null && binding.get().cityInput != null) binding.get().cityInput.setEnabledFlag(!editing)
        if (binding.get() != null && binding.get().phoneInput != null) binding.get().phoneInput.setEnabled(!editing)
        if (binding.get() != null && binding.get().countryInput != null) binding.get().countryInput.setEnabledFlag(!editing)
        // Leaving edit mode hides the save button but leaves valueText as it was.
        if (editing) {
            binding.get().subtitleText.text = fragment.localize("edit_address")
            binding.get().valueText.visibility = View.INVISIBLE
            binding.get().saveButton.visibility = View.VISIBLE
        } else {
            binding.get().saveButton.visibility = View.GONE
            binding.get().subtitleText.text = fragment.localize("address")
        }
    }

    /**
     * Checks only the text shown in the views, not the address values, and a single empty field
     * makes the result false.
     */
    private fun allFieldsFilled(): Boolean {
        val fields: MutableList<TextView> = ArrayList()
        fields.add(binding.get().cityInput.inputField)
        fields.add(binding.get().stateInput.inputField)
        fields.add(binding.get().zipInput.inputField)
        fields.add(binding.get().countryInput.inputField)
        fields.add(binding.get().phoneInput.inputField)
        // Example: with zipCodeRequired false and address.zipCode equal to " ", the postal field
        // is skipped, so an empty postal input still passes. With zipCode "10115", the postal
        // field is counted.
        val zipCode = address?.zipCode
        // the zip code counts when it is required or has been entered
        if (zipCodeRequired || zipCode != null && !zipCode.isBlank()) fields.add(binding.get().postalInput.inputField)
        for (textView in fields) {
            if (textView.text.toString().isEmpty()) return false
        }
        return true
    }

    /**
     * Both when blocks run for every click: the first matches the parent's id and the second the
     * view's own id. So a save button whose parent id is not country, stateSelect or address first
     * reaches onFieldClicked with that parent id and then starts validation.
     */
    override fun onSingleClick(view: View) {
        val context = view.context
        AtomicInteger(-1)
        when ((view.parent as View).id) {
            R.id.country -> {
                pickCountry(context)
            }
            R.id.stateSelect -> pickState(context)
            R.id.address ->
                onEditCancelled()
            else -> {
                val idx = (view.parent as View).id
                onFieldClicked(idx, context)
            }
        }
        when (view.id) {
            R.id.btnSave -> validateAndConfirm(context)
            R.id.tvEdit -> setEditMode(true)
        }
    }

    /**
     * Override point that receives the parent view id of any click not matched by the first
     * dispatch; the base does nothing.
     */
    open fun onFieldClicked(idx: Int, context: Context) {

    }

    /**
     * Opens the country picker with no preselection. A null result leaves the form unchanged.
     */
    open fun pickCountry(context: Context) {
        navigationController.showCountryPicker(
            null, false, CountryDisplay.COUNTRY,
            callback = object : ResultCallback<Country?> {
                override fun onResult(country: Country?) {
                    if (country != null) {
                        // applyCountry runs first, so zipCodeRequired and the icons match the new
                        // country before the state is cleared and setStates decides whether a
                        // state must be picked. setupInputFields then runs a second time, after
                        // the address fields are updated.
                        applyCountry(
                            country
                        )
                        address?.stateDisplay = null
                        address?.state = null
                        // Clears the input that pickState fills with the state request value, so a
                        // value picked for the previous country does not stay shown.
                        binding.get().countryInput.inputField.setText(null)
                        setStates(country.stateList?.toMutableList())
                        address?.countryDisplay = country.displayName
                        address?.country = country.isoAlpha3
                        fragment.setupInputFields()
                    }
                }
            })
    }

    /**
     * Needs setStates to have supplied a non-empty list, normally through pickCountry. Otherwise
     * it shows a localized message and returns.
     */
    fun pickState(context: Context) {
        if (states == null || states!!.isEmpty()) {
            DialogHelper.displaySimpleMessage(context, TraversalApp.getStringLocalization("select_country_first"))
            return
        }
        navigationController.showStatePicker(
            true, states!!, null,
            object : ResultCallback<State?> {
                override fun onResult(result: State?) {
                    // The state's request value goes to address.state and into countryInput, and
                    // its display text goes to address.stateDisplay and into phoneInput.
                    if (result != null) {
                        address?.state = result.stateRequest
                        binding.get().countryInput.inputField.setText(result.stateRequest)
                        val display = result.display
                        address?.stateDisplay = display
                        binding.get().phoneInput.inputField.setText(display)
                        fragment.setupInputFields()
                    }
                }
            })

    }

    /**
     * Replaces address with the decentValue result before handing it to fragment.listener. In this
     * class it is reached only from the confirm dialog's positive button.
     */
    open fun saveAddress(context: Context) {
        address = address?.decentValue()
        fragment.listener.onResult(address)
    }

    /**
     * Clears values whose inputs are hidden so they are not validated, then collects rules:
     * country, state twice, city, address line, and the postal code when it counts. Results are
     * handled by ValidationCallback, not returned.
     */
    fun validateAndConfirm(context: Context) {

        // additional form logic to leave the form in a valid state
        val zipCodeActive = binding.get().postalInput.container.visibility != View.GONE
        if (!zipCodeActive) address?.zipCode = null
        // stateDisplay is kept only when neither the countryInput container nor the phoneInput
        // container is GONE.
        val stateCountrySelect =
            binding.get().countryInput.container.visibility != View.GONE && binding.get().phoneInput.container.visibility != View.GONE
        if (!stateCountrySelect) address?.stateDisplay = null

        // run input validation
        val validator = InputValidator()
        val addState =
            Pair<ValidationField<*>, ValidationRule>(
                ValidationField<Any?>(
                    TraversalApp.getStringLocalization("country"),
                    address?.country,
                    binding.get().stateInput.inputField, binding.get().stateInput.counter,
                    binding.get().stateInput.instructionText
                ), ValidationRule.NON_EMPTY
            )
        var pair = addState
        validator.addItem(pair)
        pair = Pair<ValidationField<*>, ValidationRule>(
            ValidationField<Any?>(
                TraversalApp.getStringLocalization("state_province"),
                address?.state, binding.get().countryInput.inputField, binding.get()
                    .countryInput.labelView,
                binding.get().countryInput.hintView
            ), ValidationRule.NON_EMPTY
        )
        validator.addItem(pair)
        pair = Pair<ValidationField<*>, ValidationRule>(
            ValidationField<Any?>(
                TraversalApp.getStringLocalization("state_province"),
                address?.state, binding.get().phoneInput.inputField,
                binding.get().phoneInput.counter, binding.get().phoneInput.instructionText
            ), ValidationRule.NON_EMPTY
        )
        validator.addItem(pair)

        // The default pattern allows Latin letters, digits, whitespace and a few punctuation
        // marks, with at least two characters. The language of the country found by its ISO
        // alpha-3 code can swap in a Chinese or Vietnamese character set, keeping the
        // two-character minimum.
        var latinRegex = "^[a-zA-Z0-9\\s,'-.\\/]{2,}$"
        // When the fragment is not loaded, the city and address line get only a non-empty rule, so
        // no character-set check applies.
        if (fragment.isLoaded()) {
            val addressCountry = CommonHelper.getCountryByIso3(
                address?.country
            )
            var lang: String? = null
            if (addressCountry != null && addressCountry.language != null) {
                lang = addressCountry.language?.uppercase()
            }
            // The comparison uses the uppercased language. A country with no language, or no
            // matching country, leaves lang null and keeps the default pattern.
            if (lang == LanguageModel.CHINESE_CODE) {
                latinRegex = "^[\\u4e00-\\u9fa5_0-9- ]{2,}$"
            } else if (lang == LanguageModel.VIETNAM_CODE) {
                latinRegex =
                    "^[ÀÁÂÃÈÉÊÌÍÒÓÔÕÙÚĂĐĨŨƠàáâãèéêìíòóôõùúăđĩũơƯĂẠẢẤẦẨẪẬẮẰẲẴẶẸẺẼỀỀỂưăạảấầẩẫậắằẳẵặẹẻẽềềểỄỆỈỊỌỎỐỒỔỖỘỚỜỞỠỢỤỦỨỪễệỉịọỏốồổỗộớờởỡợụủứừỬỮỰỲỴÝỶỸửữựỳỵỷỹ" +
                        "a-zA-Z0-9\\s,'-.\\/]{2,}$"
            }
            var fieldRule = Pair<ValidationField<*>, ValidationRule>(
                ValidationField<Any?>(
                    TraversalApp.getStringLocalization("city_town"), address?.city,
                    latinRegex, binding.get().cityInput.inputField,
                    binding.get().cityInput.labelView, binding.get().cityInput.hintView
                ), ValidationRule.PATTERN
            )
            validator.addItem(fieldRule)
            fieldRule = Pair<ValidationField<*>, ValidationRule>(
                ValidationField<Any?>(
                    TraversalApp.getStringLocalization("address_text"),
                    address?.address, latinRegex, binding.get().zipInput.inputField,
                    binding.get().zipInput.labelView, binding.get().zipInput.hintView
                ),
                ValidationRule.PATTERN
            )
            validator.addItem(fieldRule)
        } else {
            var fieldRule = Pair<ValidationField<*>, ValidationRule>(
                ValidationField<Any?>(
                    TraversalApp.getStringLocalization("city_town"), address?.city,
                    binding.get().cityInput.inputField, binding.get()
                        .cityInput.labelView,
                    binding.get().cityInput.hintView
                ), ValidationRule.NON_EMPTY
            )
            validator.addItem(fieldRule)
            fieldRule = Pair<ValidationField<*>, ValidationRule>(
                ValidationField<Any?>(
                    TraversalApp.getStringLocalization("address_text"),
                    address?.address, binding.get().zipInput.inputField,
                    binding.get().zipInput.labelView, binding.get().zipInput.hintView
                ), ValidationRule.NON_EMPTY
            )
            validator.addItem(fieldRule)
        }
        val zipCode = address?.zipCode
        // Same condition as in allFieldsFilled. Example: "A1" fails the pattern of at least three
        // letters, digits, hyphens or spaces, while "SW1A 1AA" passes.
        if (zipCodeRequired || zipCode != null && !zipCode.isBlank()) {
            val addPostal =
                Pair<ValidationField<*>, ValidationRule>(
                    ValidationField<Any?>(
                        TraversalApp.getStringLocalization("zip_code"),
                        address?.zipCode, "^[a-zA-Z0-9\\-\\s]{3,}$",
                        binding.get().postalInput.inputField, binding.get().postalInput.labelView,
                        binding.get().postalInput.hintView
                    ),
                    ValidationRule.PATTERN
                )
            validator.addItem(addPostal)
        }
        // The callback and displayErrors are set before validate, since validate reports through
        // the callback.
        validator.callback = ValidationCallback(validator, context)
        validator.displayErrors = true
        validator.validate()
    }

    /**
     * Sets zipCodeRequired from the country and shows or hides the postal icon to match. The phone
     * and country icons are always shown, even outside edit mode.
     */
    fun applyCountry(result: Country) {
        // set up form
        if (!result.zipCodeRequired) {
            binding.get().postalInput.leftImage.visibility = View.INVISIBLE
            zipCodeRequired = false
        } else {
            zipCodeRequired = true
            binding.get().postalInput.leftImage.visibility = View.VISIBLE
        }
        binding.get().phoneInput.icon.visibility = View.VISIBLE
        binding.get().countryInput.leftImage.visibility = View.VISIBLE

        fragment.setupInputFields()
    }

    /**
     * With no states, countryInput becomes optional and phoneInput visible. With states,
     * countryInput loses all its input filters and becomes required, and phoneInput is hidden.
     */
    fun setStates(states: MutableList<State>?) {
        this@AddressFormPresenter.states = states
        if (states == null || states.isEmpty()) {
            binding.get().countryInput.setRequired(false)
            binding.get().phoneInput.setVisible(true)
        } else {
            binding.get().countryInput.inputField.filters = arrayOfNulls<InputFilter>(0)
            binding.get().countryInput.setRequired(true)
            binding.get().phoneInput.setVisible(false)
        }
    }

    /**
     * Inner class so the confirm listener can call the presenter's saveAddress. Only failedResults
     * is read, and any failure shows the validator's messages as a popup instead of the
     * confirmation.
     */
    inner class ValidationCallback(private val validator: InputValidator, private val context: Context) :
        io.ralsavan.traversal.ui.base.validation.ValidationCallback {
        override fun onValidated(
            validFields: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
            failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
            message: String?,
            counter: Int
        ) {
            if (failedResults.size > 0) {
                validator.showMessage(context, InputValidator.DisplayType.POPUP)
            } else {
                DialogHelper.displayConfirmDialog(context,
                    TraversalApp.getStringLocalization("confirm_info_title"),
                    TraversalApp.getStringLocalization("confirm_info_correct"),
                    TraversalApp.getStringLocalization("continue_text"),
                    TraversalApp.getStringLocalization("cancel"),
                    ConfirmClickListener(), null)
            }
        }

        /**
         * Handles the confirm dialog's positive button; the cancel button is given no listener
         * here.
         */
        private inner class ConfirmClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                saveAddress(context)
            }
        }
    }
}
