/*
 * Handles the save action when adding a traveler. A single click on btnSave runs validateAndSave.
 * It builds an InputValidator with pattern rules for the given-name and surname cards. When a
 * phone number has been typed, it also adds a phone-format rule, and where that rule points
 * depends on whether a country code was picked. Results come back through a ValidationCallback:
 * failures are shown by the validator, and success writes the phone into the shared profile and
 * passes it to the view model as a request. The lateinit fields viewModel, binding, profile and
 * fragment must all be set before a click or a direct call.
 */
package io.ralsavan.traversal.ui.profile.addtraveler

import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.TextView
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.TravelerProfileBinding
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue

class PersonalInfoPresenter(nav: FragmentNavigator) :ClickGuard(){

    lateinit var viewModel: ProfileViewModel
    lateinit var binding:AutoClearedValue<TravelerProfileBinding>

    /**
     * validateAndSave reads givenName and surname from this object and the success path writes
     * phone into it, so the name fields must already hold the user's input.
     */
    lateinit var profile:TravelerProfile

    lateinit var fragment: AddTravelerFragment
    override fun onSingleClick(v: View) {
        // Only btnSave is handled; clicks from any other view id do nothing.
        when (v.id) {
            R.id.btnSave -> {
                val context = v.context
                validateAndSave(context)
            }
        }
    }

    /** Returns true only when both name fields contain non-blank text. */
    fun areFieldsFilled():Boolean{
        // Only the first card (given name) and third card (surname) are checked, so an empty phone
        // field does not stop this from returning true.
        var allFields = arrayListOf<TextView>()
            allFields.add(binding.get().firstCard.inputField)
            allFields.add(binding.get().thirdCard.inputField)
        return allFields.all{!it.text.isNullOrBlank()}

    }


    fun validateAndSave(context: Context){
        val validator = InputValidator()

        binding.get()?.firstCard?.let {
            // The pattern accepts 1 to 50 letters and spaces, with no leading, trailing or doubled
            // spaces. For example, "Anna Maria" passes, while " Anna" and "Anna  Maria" fail.
            validator.addItem(
                Pair(ValidationField(TraversalApp.getStringLocalization("given_name"), profile.givenName,
                    "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$",
                    it.inputField, it.labelView, it.instructionView),
                    ValidationRule.PATTERN))
        }
        binding.get()?.thirdCard?.let {
            validator.addItem(
                Pair(ValidationField(TraversalApp.getStringLocalization("surname"), profile.surname,
                    "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$",
                    it.inputField, it.labelView, it.instructionView),
                    ValidationRule.PATTERN))
        }

        // The phone is optional: when this text is null or blank, no phone rule is added and the
        // phone field is not validated.
        val inserted = binding.get()?.secondCard?.inputField?.text?.toString()

        if(!inserted.isNullOrBlank()) {
            val selectedCountry = binding.get()?.secondCard?.countryCodeInput?.textView_selectedCountry?.text
            // The country picker's label still equals the localized "select" text when no code has
            // been chosen. The rule then targets the picker view with no value, and the picker
            // shows the "select_country_code" message.
            if (selectedCountry == fragment.localizedString("select")) {
                binding.get()?.secondCard?.let {
                    validator.addItem(
                        Pair(
                            ValidationField(
                                TraversalApp.getStringLocalization("phone"),
                                null,
                                it.countryCodeInput.textView_selectedCountry, it.counter,
                                it.instructionText
                            ),
                            ValidationRule.PHONE_FORMAT
                        )
                    )
                    TextInputHelper.setMessage(
                        it.counter, it.countryCodeInput.textView_selectedCountry, it.instructionText,
                        fragment.localizedString("select_country_code"), disabled = false
                    )

                }
            } else {
                            // A country is chosen, so any earlier picker message is reset. The
                            // full number from countryCodeInput is validated against the typed
                            // input field.
                            binding.get()?.secondCard?.let { cardBinding ->
                                TextInputHelper.setMessage(
                                    cardBinding.counter, cardBinding.countryCodeInput.textView_selectedCountry, cardBinding.instructionText
                                    , disabled = false
                                )

                                validator.addItem(
                                    Pair(
                                        ValidationField(
                                            TraversalApp.getStringLocalization("phone"), binding.get()?.secondCard?.countryCodeInput?.fullNumber,
                                            cardBinding.inputField, cardBinding.counter, cardBinding.instructionText
                                        ),
                                        ValidationRule.PHONE_FORMAT
                                    )
                                )
                            }
                        }
            }


            // The callback must be assigned before validate() runs, or the results would have no
            // receiver.
            validator.callback = (object : ValidationCallback {
                override fun onValidated(
                    result: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                    failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                    acronym: String?,
                    errorDrawable: Int
                ) {
                    // Any single failed field blocks saving, and the validator shows its messages.
                    if ( failedResults.size > 0) {
                        validator.showMessage(
                            context,
                            InputValidator.DisplayType.NULL)
                    } else {
                        // This repeats the picker-label check. With no country chosen the phone is
                        // stored as null, otherwise as the full number with a leading plus.
                        profile.phone =
                                if(binding.get()?.secondCard?.countryCodeInput?.textView_selectedCountry?.text == fragment.localizedString(
                                        "select"))
                                    null
                            else binding.get()?.secondCard?.countryCodeInput?.
                                    getFullNumberWithPlus()

                                // The activity or view context from the click travels with the
                                // profile inside the request.
                                viewModel.setAddTravelerProfileRequest(RequestWithToken(context,profile))
                            }
                }
            })
            validator.displayErrors = true


            // This runs every added rule, and the outcome arrives through the callback set above.
            validator.validate()

    }
}
