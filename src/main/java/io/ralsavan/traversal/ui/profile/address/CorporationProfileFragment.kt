/*
 * Shows and edits a corporation profile: the company phone, manager and HR contacts, department,
 * cost centre and address. The company address is picked on another screen through `navigator`. A
 * save starts at `submit`. Only when `hasUnsavedChanges` finds the edited model differs from
 * `infoFragment.modelString` does it build an `InputValidator`. `SaveResultListener` then either
 * shows the errors in a popup or asks for confirmation. After confirmation,
 * `ConfirmSaveClickListener` passes a copied model to `profileViewModel`. `binding`,
 * `infoFragment` and `corporationInfo` must be set before any of these run.
 */
package io.ralsavan.traversal.ui.profile.address

import android.content.Context
import android.content.DialogInterface
import android.util.Pair
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.CorpAddress
import io.ralsavan.traversal.model.CorporationInfo
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.databinding.CorporationInfoBinding
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue

class CorporationProfileFragment:ClickGuard() {

    var navigator: FragmentNavigator? = null
    var profileViewModel: ProfileViewModel? = null
    /**
     * Holds the inflated layout. Each phone number is read from it rather than from
     * `corporationInfo`, so unsaved phone edits live only in the views.
     */
    var binding: AutoClearedValue<CorporationInfoBinding>? = null
    /**
     * Supplies the saved snapshot (`modelString`), localized texts (`localize`) and the progress
     * indicator. It is also the back-stack tag target after an address is picked.
     */
    var infoFragment: CorporationInfoFragment? = null
    /**
     * The model being edited. `lookupAddress` replaces its address in place. The other fields are
     * read from it by validation and copied before saving.
     */
    var corporationInfo: CorporationInfo? = null
    var loading = false

    /**
     * The id is checked on the view's parent and on its grandparent. A click on a direct child of
     * `tvCorporationAddress` opens the address read-only. A click one level deeper opens it for
     * editing.
     */
    override fun onSingleClick(v: View) {
        if((v.parent as View).id == R.id.tvCorporationAddress) {
            this.lookupAddress(false)
        }

        if((v.parent.parent as View).id == R.id.tvCorporationAddress) {
            this.lookupAddress(true)
        }
    }

    /**
     * Passes the current address, possibly null, to the address screen. When a result comes back,
     * it stores that address on `corporationInfo`, rebinds the layout so it shows, and pops back
     * to the info screen.
     */
    fun lookupAddress(isEditable: Boolean) {
        navigator?.showCorpAddress(isEditable, corporationInfo?.corporationAddress, object: ResultCallback<CorpAddress> {
            override fun onResult(obj: CorpAddress) {
                corporationInfo?.corporationAddress = obj
                binding?.get()?.setCorporation(corporationInfo)
                navigator?.popToTag(CorporationInfoFragment.tag)
            }
        })
    }

    /**
     * Compares a serialized snapshot of the edited model with infoFragment.modelString. Requires
     * manager and hrContact to be non-null whenever corporationInfo is set.
     */
    fun hasUnsavedChanges(): Boolean {
        val old = infoFragment?.modelString
        val new = if (corporationInfo != null) {
            // The company phone comes from `statusInput`. If a country code has been chosen, the
            // selector no longer shows the localized "select", so the full number with "+" is
            // used. Otherwise the raw typed text is used, so a number typed without a code still
            // counts as a change.
            val newPhone = if (binding!!.get()?.statusInput?.countryCodeInput?.textView_selectedCountry?.text != infoFragment!!.localize("select")) {
                binding!!.get().statusInput.countryCodeInput.fullNumberWithPlus
            } else {
                binding!!.get().statusInput.inputField.text.toString()
            }
            // The manager's phone comes from `regionInput`, following the same rule. `copy` leaves
            // the model's own manager untouched.
            val newManager = corporationInfo!!.manager!!.copy(phone = if (binding?.get()?.regionInput?.countryCodeInput?.textView_selectedCountry?.text != infoFragment!!.localize("select")) {
                binding!!.get().regionInput.countryCodeInput.fullNumberWithPlus
            } else {
                binding!!.get().regionInput.inputField.text.toString()
            })
            // The HR contact's phone comes from `cityInput`, following the same rule.
            val newHr = corporationInfo!!.hrContact!!.copy(phone = if (binding?.get()?.cityInput?.countryCodeInput?.textView_selectedCountry?.text != infoFragment!!.localize("select")) {
                binding!!.get().cityInput.countryCodeInput.fullNumberWithPlus
            } else {
                binding!!.get().cityInput.inputField.text.toString()
            })
            corporationInfo!!.copy(phone = newPhone, manager = newManager, hrContact = newHr)
        } else {
            null
        }
        // Both sides go through the same serializer, so any field that differs makes the strings
        // differ and reports unsaved changes.
        return old != StringHelper.exposeModelToString(new)
    }

    /**
     * Checks for changes, then validates, then saves. If nothing has changed, `validateFields`
     * does nothing and no request is sent.
     */
    fun submit(context: Context) {
        validateFields(context)
    }

    /**
     * Receives the validation outcome. It keeps the fragment, validator and context so the confirm
     * step can reach `profileViewModel` later.
     */
    private class SaveResultListener(
        private val fragment:CorporationProfileFragment,
        private val validator: InputValidator,
        private val context: Context
    ):ValidationCallback {
        override fun onValidated(passedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>, failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>, achievedScore: String?, maxScore: Int) {
            when {
                // If at least one field failed, the validator's messages are shown as a popup. No
                // save is attempted.
                failedResults.size > 0 -> {
                    //display error popup
                    validator.showMessage(context, InputValidator.DisplayType.POPUP)
                }

                else -> {
                    fragment.infoFragment?.showProgress(true)

                    // `manager` and `hrContact` are copied separately, as well as the outer
                    // object. This way the phone assignments below change only this copy, and the
                    // fragment's model and its unsaved-changes comparison stay as they were.
                    val corporationInfo = fragment.corporationInfo?.copy(manager = fragment.corporationInfo?.manager?.copy(), hrContact = fragment.corporationInfo?.hrContact?.copy())
                    // Unlike `hasUnsavedChanges`, a phone whose country code is still unselected
                    // is saved as null, not as its typed text. The same rule applies to all three
                    // phones below.
                    if (fragment.binding?.get()?.statusInput?.countryCodeInput?.textView_selectedCountry?.text != fragment.infoFragment?.localize("select")) {
                        corporationInfo?.phone = fragment.binding?.get()?.statusInput?.countryCodeInput?.fullNumberWithPlus
                    } else {
                        corporationInfo?.phone = null
                    }
                    if (fragment.binding?.get()?.regionInput?.countryCodeInput?.textView_selectedCountry?.text != fragment.infoFragment?.localize("select")) {
                        corporationInfo?.manager?.phone = fragment.binding?.get()?.regionInput?.countryCodeInput?.fullNumberWithPlus
                    } else {
                        corporationInfo?.manager?.phone = null
                    }
                    if (fragment.binding?.get()?.cityInput?.countryCodeInput?.textView_selectedCountry?.text != fragment.infoFragment?.localize("select")) {
                        corporationInfo?.hrContact?.phone = fragment.binding?.get()?.cityInput?.countryCodeInput?.fullNumberWithPlus
                    } else {
                        corporationInfo?.hrContact?.phone = null
                    }
                    
                    // Continue goes to `ConfirmSaveClickListener`, and Cancel hides the progress
                    // indicator again. If no model exists, the progress indicator is hidden right
                    // away.
                    if (corporationInfo != null) {
                        fragment.infoFragment?.showProgress(true)
                        DialogHelper.displayConfirmDialog(context, TraversalApp.getStringLocalization("confirm_info_title"), TraversalApp.getStringLocalization("confirm_info_correct"), TraversalApp.getStringLocalization("continue_text"), TraversalApp.getStringLocalization("cancel"), ConfirmSaveClickListener(corporationInfo, this), DialogInterface.OnClickListener { _, _ -> fragment.infoFragment?.showProgress(false) })
                    } else {
                        fragment.infoFragment?.showProgress(false)
                    }
                }
            }
        }

        /**
         * Runs only when the user confirms. It wraps the copied model and the stored context in a
         * `RequestWithToken` and hands it to `profileViewModel`.
         */
        class ConfirmSaveClickListener(
            private val info:CorporationInfo,
            private val listener:SaveResultListener
        ) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                listener.fragment.profileViewModel?.setUpdateProfileCorpInfoRequest(RequestWithToken(listener.context, info))
            }
        }
    }

    /**
     * Builds validation items only for fields that have content, so empty optional fields are
     * never checked. Most text values come from `corporationInfo`. Phone values come from the
     * views.
     */
    fun validateFields(context: Context) {
        val validator = InputValidator()
        if (this.hasUnsavedChanges()) {
            // The corporation name is validated against the views of `emailInput`.
            if(!corporationInfo?.corporationName.isNullOrBlank()) {
                binding?.get()?.emailInput?.let{
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("corporation_name"), corporationInfo?.corporationName, it.inputField, it.labelView, it.hintView), ValidationRule.NON_EMPTY))
                }
            }
            // A phone typed with no country code chosen is added with a null value on the country
            // selector, and the "select_country_code" hint is shown there. Once a code is chosen,
            // that hint is cleared and `fullNumber` is checked instead.
            if (!binding?.get()?.statusInput?.inputField?.text.toString().isNullOrBlank()) {
                if (binding?.get()?.statusInput?.countryCodeInput?.textView_selectedCountry?.text == infoFragment?.localize("select")) {
                    binding?.get()?.statusInput?.let{
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("phone"), null, it.countryCodeInput.textView_selectedCountry, it.counter, it.instructionText), ValidationRule.PHONE_FORMAT))
                        TextInputHelper.setMessage(it.counter, it.countryCodeInput.textView_selectedCountry, it.instructionText, infoFragment?.localize("select_country_code"), false)
                    }
                } else {
                    binding?.get()?.statusInput?.let{
                        TextInputHelper.setMessage(it.counter, it.countryCodeInput.textView_selectedCountry, it.instructionText, null, false)
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("phone"), binding?.get()?.statusInput?.countryCodeInput?.fullNumber, it.inputField, it.counter, it.instructionText), ValidationRule.PHONE_FORMAT))
                    }
                }
            }
            if (!corporationInfo?.manager?.name.isNullOrBlank()) {
                binding?.get()?.postalInput?.let {
                    // The name must be 1 to 50 characters, using only letters and single spaces
                    // between words. For example, "Ana Lee" matches. "Ana  Lee", " Ana" and "Ana3"
                    // do not: they have a double space, a leading space and a digit.
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("manager_name"), corporationInfo?.manager?.name, "^(?=^\\S+(?: \\S+)*\$)(?=[\\sa-zA-Z]{1,50}\$).*\$", it.inputField, it.labelView, it.instructionView), ValidationRule.PATTERN))
                }
            }
            if (!corporationInfo?.manager?.email.isNullOrBlank()) {
                binding?.get()?.streetInput?.let {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("manager_email"), corporationInfo?.manager?.email, it.inputField, it.labelView, it.hintView), ValidationRule.EMAIL_FORMAT))
                }
            }
            // The manager's phone follows the same country-code handling as the company phone,
            // using `regionInput`.
            if (!binding?.get()?.regionInput?.inputField?.text.toString().isNullOrBlank()) {
                if (binding?.get()?.regionInput?.countryCodeInput?.textView_selectedCountry?.text == infoFragment?.localize("select")) {
                    binding?.get()?.regionInput?.let {
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("phone"), null, it.countryCodeInput.textView_selectedCountry, it.counter, it.instructionText), ValidationRule.PHONE_FORMAT))
                        TextInputHelper.setMessage(it.counter, it.countryCodeInput.textView_selectedCountry, it.instructionText, infoFragment?.localize("select_country_code"), false)
                    }
                } else {
                    binding?.get()?.regionInput?.let {
                        TextInputHelper.setMessage(it.counter, it.countryCodeInput.textView_selectedCountry, it.instructionText, null, false)
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("phone"), binding?.get()?.regionInput?.countryCodeInput?.fullNumber, it.inputField, it.counter, it.instructionText), ValidationRule.PHONE_FORMAT))
                    }
                }
            }
            // The HR name uses the same pattern as the manager name and is shown in `zipInput`.
            if (!corporationInfo?.hrContact?.name.isNullOrBlank()) {
                binding?.get()?.zipInput?.let {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("hr_name"), corporationInfo?.hrContact?.name, "^(?=^\\S+(?: \\S+)*\$)(?=[\\sa-zA-Z]{1,50}\$).*\$", it.inputField, it.labelView, it.instructionView), ValidationRule.PATTERN))
                }
            }
            if (!corporationInfo?.hrContact?.email.isNullOrBlank()) {
                binding?.get()?.stateInput?.let {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("hr_email"), corporationInfo?.hrContact?.email, it.inputField, it.labelView, it.hintView), ValidationRule.EMAIL_FORMAT))
                }
            }
            // The HR phone follows the same country-code handling, using `cityInput`.
            if (!binding?.get()?.cityInput?.inputField?.text.toString().isNullOrBlank()) {
                if (binding?.get()?.cityInput?.countryCodeInput?.textView_selectedCountry?.text == infoFragment?.localize("select")) {
                    binding?.get()?.cityInput?.let {
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("phone"), null, it.countryCodeInput.textView_selectedCountry, it.counter, it.instructionText), ValidationRule.PHONE_FORMAT))
                        TextInputHelper.setMessage(it.counter, it.countryCodeInput.textView_selectedCountry, it.instructionText, infoFragment?.localize("select_country_code"), false)
                    }
                } else {
                    binding?.get()?.cityInput?.let {
                        TextInputHelper.setMessage(it.counter, it.countryCodeInput.textView_selectedCountry, it.instructionText, null, false)
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("phone"), binding?.get()?.cityInput?.countryCodeInput?.fullNumber, it.inputField, it.counter, it.instructionText), ValidationRule.PHONE_FORMAT))
                    }
                }
            }

            if (!corporationInfo?.department.isNullOrBlank()) {
                binding?.get()?.countryInput?.let {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("department_name"), corporationInfo?.department, it.inputField, it.labelView, it.hintView), ValidationRule.NON_EMPTY))
                }
            }
            if (!corporationInfo?.costCenterNumber.isNullOrBlank()) {
                binding?.get()?.phoneInput?.let {
                    // Unlike the other fields, this one reports into the view's `errorText`.
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("cost_center_number"), corporationInfo?.costCenterNumber, it.inputField, it.errorText, it.instructionText), ValidationRule.NON_EMPTY))
                }
            }

            // The callback and the display flag are set before `validate()`, so the result reaches
            // `SaveResultListener` and errors are shown on the fields.
            validator.callback = SaveResultListener(this, validator, context)
            validator.displayErrors = true
            validator.validate()
        }
    }
}
