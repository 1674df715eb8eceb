/*
 * Drives one emergency contact card in a profile screen: it toggles the card between read and edit
 * layouts, validates the typed fields, and turns delete and save taps into requests on the
 * ProfileViewModel. A click on the save button builds an InputValidator in validateFields, and
 * SaveValidationListener receives the outcome. A passing outcome opens a confirm dialog whose OK
 * button calls saveContact, which posts an add or update request depending on the localizer's
 * isEdit flag. The binding, contact, localizer and viewModel must be assigned before clicks
 * arrive, because the methods read them directly.
 */
package io.ralsavan.traversal.addcontact

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import android.widget.TextView
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.EmergencyContactBinding
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Open so that subclasses can override isReady, configureValidators, showRelationshipPicker and
 * saveContact; click debouncing comes from ClickGuard.
 */
open class EmergencyContactEditor(
        private var navigator: FragmentNavigator
) : ClickGuard() {
    /**
     * Most reads call binding.get() without a null check, so the view binding must still be alive
     * whenever a method here runs.
     */
    lateinit var binding: AutoClearedValue<EmergencyContactBinding>
    /**
     * Both validation and save read and write this contact; validateFields uses !! on it and
     * throws if it is null.
     */
    var contact: EmergencyContact? = null
    private var callback: ResultCallback<EmergencyContact>? = null
    /**
     * Supplies the localized labels, the isEdit flag that picks add or update, and setValidated
     * once all rules pass.
     */
    var localizer: AddContactFragment? = null
    var viewModel: ProfileViewModel? = null

    /**
     * Hook that isValid checks after the required fields; the base returns true, so only filled
     * fields decide the result.
     */
    open fun isReady(): Boolean {
        return true
    }

    /**
     * Called after the built-in rules are added and before validate(), so an override can append
     * extra fields to the same run.
     */
    open fun configureValidators(
        validator: InputValidator
    ) {}

    /**
     * Checks the name, phone and address input fields and returns false at the first empty one; a
     * field holding only spaces still counts as filled.
     */
    private fun allFieldsFilled(
    ): Boolean {
        val fieldList = ArrayList<TextView>()
        fieldList.add(binding.get().nameInput.inputField)
        fieldList.add(binding.get().phoneInput.inputField)
        fieldList.add(binding.get().addressInput.inputField)
        for (field in fieldList) {
            if (field.text.toString().isEmpty()) {
                return false
            }
        }
        return true
    }

    override fun onSingleClick(
        view: View
    ) {
        // isNotDoubleClick from ClickGuard drops repeated taps, so a quick double tap cannot open
        // two dialogs or start validation twice.
        if (isNotDoubleClick()) {
            val context = view.context
            AtomicInteger(-1)
            val viewParent = view.parent as View

            // Checked on the parent's id rather than the view's own, so a tap on any child of the
            // relationship container opens the picker, and the when block below still runs as
            // well.
            if (viewParent.id == R.id.relationship) {
                showRelationshipPicker(context)
            }

            when (view.id) {
                R.id.tvDelete -> {
                    DialogHelper.displayConfirmDialog(
                        context,
                        TraversalApp.getStringLocalization("delete_contact_title"),
                        TraversalApp.getStringLocalization("confirm_delete_contact"),
                        TraversalApp.getStringLocalization("delete"), TraversalApp.getStringLocalization("cancel"),
                        DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                            val contactId = contact?.id
                            // The request is sent only when the contact already has an id; an
                            // unsaved contact makes the positive button do nothing.
                            if (contactId != null) {

                                // The id is converted to Int and sent together with the shared
                                // profileId from SingletonItem.
                                viewModel?.setDeleteContactRequest(
                                    RequestWithToken(
                                        context,
                                        ProfileDetails(
                                            contactId.toInt(),
                                            SingletonItem.profileId
                                        )
                                    )
                                )

                            }
                        },
                        null
                    )
                }

                R.id.tvEdit -> {
                    setEditMode(true)
                }

                R.id.btnSave -> {
                    validateFields(context)
                }
            }
        }
    }

    /**
     * True only when allFieldsFilled passes and isReady also agrees; isReady is not consulted once
     * a field is empty.
     */
    fun isValid(
    ): Boolean {
        var showError = allFieldsFilled()
        if (showError) {
            showError = isReady()
        }
        return showError
    }

    /**
     * The flag shows the edit icons and switches the enabled, loading and editable states of each
     * input; the labels are first cleared here and set again once the delayed runnable runs.
     */
    fun setEditMode(
        flag: Boolean
    ) {
        binding.get()?.phoneInput?.iconView?.visibility = if (flag) View.VISIBLE else View.INVISIBLE
        binding.get()?.nameInput?.iconView?.visibility = if (flag) View.VISIBLE else View.INVISIBLE
        binding.get()?.addressInput?.icon?.visibility = if (flag) View.VISIBLE else View.INVISIBLE
        binding.get()?.phoneInput?.setEnabled(!flag)
        binding.get()?.nameInput?.setEnabled(!flag)
        binding.get()?.addressInput?.setRequired(!flag)
        binding.get()?.phoneInput?.setLoading(!flag)
        binding.get()?.nameInput?.setLoading(!flag)
        binding.get()?.relationInput?.setEditable(!flag)
        binding.get()?.addressInput?.setEnabled(!flag)
        binding.get()?.nameInput?.setErrorText("")
        binding.get()?.phoneInput?.setErrorText("")
        binding.get()?.relationInput?.setPlaceholder("")

        // Labels are applied after a short delay so they land after the pending binding pass.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            binding.get()?.nameInput?.setErrorText(localizer?.getLocalizedString("given_name"))
            binding.get()?.phoneInput?.setErrorText(localizer?.getLocalizedString("surname"))
            binding.get()?.relationInput?.setPlaceholder(localizer?.getLocalizedString("phone"))
            // In edit mode the footer reads edit_contact or new_contact according to
            // localizer.isEdit and the save button appears; read mode hides the save button and
            // removes the instruction items.
            if (flag) {
                binding.get().footerView.text = localizer?.run { if (isEdit) getLocalizedString("edit_contact") else getLocalizedString("new_contact") }
                binding.get().subtitleView.visibility = View.INVISIBLE
                binding.get().saveButton.visibility = View.VISIBLE
                binding.get()?.relationInput?.instructionText?.instructionItem =
                    R.drawable.ic_information_gray to localizer!!.getLocalizedString("phone_instruction")
            } else {
                binding.get().saveButton.visibility = View.GONE
                binding.get().footerView.text = localizer?.getLocalizedString("contact")
                binding.get()?.relationInput?.instructionText?.instructionItem = null
                binding.get()?.nameInput?.instructionView?.instructionItem = null
                binding.get()?.phoneInput?.instructionView?.instructionItem = null
            }
            // The country code picker can be clicked only in edit mode.
            binding.get()?.relationInput?.countryCodeInput?.setCcpClickable(flag)
        }, 100)
        // This runs straight away, before the runnable posted 100 ms earlier, so the delayed label
        // changes are applied after this binding pass.
        binding.get()?.executePendingBindings()
    }

    fun validateFields(
        context: Context
    ) {

        // A new validator is built for each save tap, so no fields or results remain from an
        // earlier attempt.
        val validator = InputValidator()
        // The pattern has two lookaheads. The first requires single spaces between tokens with
        // none at either end, and the second allows only 1 to 50 letters or spaces. "Anna Lee"
        // passes, while " Anna", "Anna  Lee" and "Anna2" all fail.
        validator.addItem(
            Pair(
                ValidationField(
                    TraversalApp.getStringLocalization("given_name"),
                    contact!!.givenName,
                    "^(?=^\\S+(?: \\S+)*\$)(?=[\\sa-zA-Z]{1,50}\$).*\$",
                    binding.get().nameInput.inputField,
                    binding.get().nameInput.labelView,
                    binding.get().nameInput.instructionView
                ), ValidationRule.PATTERN
            )
        )

        validator.addItem(
            Pair(
                ValidationField(
                    TraversalApp.getStringLocalization("surname"),
                    contact!!.surname,
                    "^(?=^\\S+(?: \\S+)*\$)(?=[\\sa-zA-Z]{1,50}\$).*\$",
                    binding.get().phoneInput.inputField,
                    binding.get().phoneInput.labelView,
                    binding.get().phoneInput.instructionView
                ), ValidationRule.PATTERN
            )
        )

        // The relationship value only has to be non-empty; the address input's views show its
        // message.
        validator.addItem(
            Pair(
                ValidationField(
                    TraversalApp.getStringLocalization("relationship"),
                    contact!!.relationshipStr,
                    binding.get().addressInput.inputField,
                    binding.get().addressInput.counter,
                    binding.get().addressInput.instructionText
                ), ValidationRule.NON_EMPTY
            )
        )

        val inputPhoneText = binding.get()?.relationInput?.inputField?.text?.toString()
        val selectedCountryText =
            binding.get()?.relationInput?.countryCodeInput?.getTextView_selectedCountry()?.getText()

        // The phone rule is added only when some phone text is typed, so a blank phone skips phone
        // validation entirely.
        if (!(inputPhoneText == null || inputPhoneText.isBlank())){
            // When the picker still shows the localized "select" text, no country has been chosen.
            // The rule is then tied to the country view with a null value, and the
            // select_country_code message is shown at once.
            if (selectedCountryText == localizer?.getLocalizedString("select")) {
                binding.get()?.relationInput?.let { phoneInputBinding ->
                    val instructionView = phoneInputBinding.counter
                    val countryView = phoneInputBinding.countryCodeInput.getTextView_selectedCountry()
                    val instructionTextView = phoneInputBinding.instructionText
                    val field = ValidationField<String?>(
                        TraversalApp.getStringLocalization("phone"),
                        null,
                        countryView,
                        instructionView,
                        instructionTextView
                    )
                    validator.addItem(Pair(field, ValidationRule.PHONE_FORMAT))
                    TextInputHelper.setMessage(
                        instructionView,
                        countryView,
                        instructionTextView,
                        localizer?.getLocalizedString("select_country_code"),
                        false
                    )
                }
            } else {
                binding.get()?.relationInput?.let { phoneInputBinding ->
                    val instructionView = phoneInputBinding.counter
                    val countryView = phoneInputBinding.countryCodeInput.getTextView_selectedCountry()
                    val instructionTextView = phoneInputBinding.instructionText
                    // Clears any earlier country-code message before the full number is checked
                    // against PHONE_FORMAT.
                    TextInputHelper.setMessage(instructionView, countryView, instructionTextView, null, false)

                    val field = ValidationField(
                        TraversalApp.getStringLocalization("phone"),
                        binding.get()?.relationInput?.countryCodeInput?.getFullNumber(),
                        phoneInputBinding.inputField,
                        phoneInputBinding.counter,
                        phoneInputBinding.instructionText
                    )
                    validator.addItem(Pair(field, ValidationRule.PHONE_FORMAT))
                }
            }
        }

        configureValidators(validator)
        // The listener keeps this editor, the validator and the context so that the result can
        // show a popup or go on to save.
        validator.callback = (SaveValidationListener(this, validator, context))
        // With displayErrors set, the validator shows errors on the field views during validate().
        validator.displayErrors = true
        validator.validate()
    }

    /**
     * Receives the outcome of one validate() run; any failure stops the save flow at the error
     * popup.
     */
    class SaveValidationListener internal constructor(
        val editor: EmergencyContactEditor,
        val validator: InputValidator,
        val context: Context
    ) : ValidationCallback {

        override fun onValidated(
            validFields: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
            failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
            tag: String?,
            type: Int
        ) {
            if (failedResults.size > 0) {
                validator.showMessage(context, InputValidator.DisplayType.POPUP)
            } else {
                // The localizer is marked validated before the confirm dialog opens, so the mark
                // is set even if the user then cancels.
                editor.localizer?.setValidated(true)
                DialogHelper.displayConfirmDialog(
                    context,
                    TraversalApp.getStringLocalization("confirm_info_title"),
                    TraversalApp.getStringLocalization("confirm_info_correct"),
                    TraversalApp.getStringLocalization("continue_text"),
                    TraversalApp.getStringLocalization("cancel"),
                    ConfirmOkListener(this), null
                )
            }
        }

        /**
         * Runs only on the dialog's positive button, because the negative button has a null
         * listener; it saves with the context taken from the validation run.
         */
        private class ConfirmOkListener internal constructor(
            private val listener: SaveValidationListener
        ) : DialogInterface.OnClickListener {
            override fun onClick(
                dialogInterface: DialogInterface,
                which: Int
            ) {
                listener.editor.saveContact(listener.context)
            }
        }
    }

    open fun showRelationshipPicker(
        context: Context
    ) {
        throw NullPointerException()
    }

    /**
     * Called only after validation passes and the user confirms the dialog.
     */
    open fun saveContact(
        context: Context
    ) {

        val selectedCountryText =
            binding.get()?.relationInput?.countryCodeInput?.getTextView_selectedCountry()?.getText()

        // A chosen country stores the full number with its leading plus; "select" still showing
        // clears the phone to null.
        if (selectedCountryText != localizer?.getLocalizedString("select")) {
            contact?.phone = binding.get()?.relationInput?.countryCodeInput?.getFullNumberWithPlus()
        } else {
            contact?.phone = null
        }

        // Nothing is sent if the contact is null; otherwise the same contact and profileId go to
        // the update or add request.
        contact?.let {
            if (localizer?.isEdit == true) {
                viewModel?.setUpdateContactRequest(
                    RequestWithToken(
                        context,
                        ProfileDetails(it, SingletonItem.profileId)
                    )
                )
            } else {
                viewModel?.setAddContactRequest(
                    RequestWithToken(
                        context,
                        ProfileDetails(it, SingletonItem.profileId)
                    )
                )
            }
        }
    }

    fun setDirty(
        dirty: Boolean
    ) {
    }

    /**
     * Stores the result callback for this editor.
     */
    fun setCallback(
        callback: ResultCallback<EmergencyContact>?
    ) {
        this.callback = callback
    }

    // Intentionally keeps the navigator passed to the constructor.
    fun setNavigator(
        navigator: FragmentNavigator
    ) {
    }
}
