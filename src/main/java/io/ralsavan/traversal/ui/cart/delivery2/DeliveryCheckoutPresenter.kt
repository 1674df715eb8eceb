/*
 * Runs the delivery step of cart checkout: it validates the contact and shipping inputs held in a
 * DeliveryInfoBinding, confirms or corrects the shipping address, and sends the shipment update
 * through CartViewModel. A checkout click calls validateAndSubmit. Its validator callback leads,
 * directly or through a warning dialog, to validateShippingAddress. That method either requests
 * server validation of the address or calls submitShipments. onAddressValidated takes a validation
 * result, compares the suggested address with the entered one, and either asks the user or
 * submits. deliveryInfo is the shared state that address selection, validation and
 * applyTravelerProfile edit and submission reads. Every lateinit field must be set before a click
 * or result reaches the presenter.
 */
package io.ralsavan.traversal.ui.cart.delivery2

import android.content.Context
import android.content.DialogInterface
import android.util.Pair
import android.view.View
import android.widget.TextView
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.PatternValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.databinding.DeliveryInfoBinding
import io.ralsavan.traversal.model.AddressValidationResponse
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.ReceivedMethod
import io.ralsavan.traversal.model.ShippingContact
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdateCartShipmentsRequest
import io.ralsavan.traversal.model.apirequest.ValidateAddressRequest
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.profile.traveleraddress.TravelerAddressFragment
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.SingletonItem

/**
 * Clicks arrive through onSingleClick from ClickGuard, and the fragment, view models and binding
 * are reached through the lateinit fields below.
 */
class DeliveryCheckoutPresenter(val navigator: FragmentNavigator) : ClickGuard() {
    /**
     * Refilled on every validateAndSubmit call: items are cleared, then added again for the
     * current receive method and inputs.
     */
    var validator = InputValidator()
        private set
    /**
     * Stays null until applyTravelerProfile creates it, so every safe call on it is skipped before
     * then.
     */
    var deliveryInfo: ApplyVisaDeliveryInfo? = null
    lateinit var profileViewModel: ProfileViewModel
    lateinit var binding: AutoClearedValue<DeliveryInfoBinding>
    lateinit var cartViewModel: CartViewModel
    lateinit var fragment: DeliveryInfoFragment

    /**
     * Returns false at the first empty input among the four fields; the phone field is checked
     * only when the binding exposes it. Email and in-person methods need no address, while every
     * other method needs non-blank address text. Example: with method mail, all four inputs filled
     * and an empty address line, the result is false.
     */
    private fun isShippingFormFilled(): Boolean {
        val textViews = arrayListOf<TextView>()
        textViews.apply {
            add(binding.get().emailInput.inputField) // First Name
            add(binding.get().visaInput.inputField) // Last Name
            add(binding.get().givenNameInput.inputField) // Email
            binding.get()?.surnameInput?.inputField?.let { add(it) } // Phone Number
        }
        for (field in textViews) {
            if (field.text.toString().isEmpty()) {
                return false
            }
        }
        return if (fragment.receiveMethod == ReceivedMethod.email.name || fragment.receiveMethod == ReceivedMethod.in_person.name) {
            true
        } else {
            !deliveryInfo?.shippingAddress?.address.isNullOrBlank()
        }
    }

    private fun isSubmittable(): Boolean {
        return true
    }

    fun canCheckout(): Boolean {
        return isShippingFormFilled() && isSubmittable()
    }

    /**
     * btnCheckOut resets skipChangeCheck so the default validation callback shows the delivery
     * warning before address validation. Click ids not listed here do nothing.
     */
    override fun onSingleClick(v: View) {
        val context = v.context
        when (v.id) {
            R.id.btnCheckOut -> {
                fragment.skipChangeCheck = false
                checkout(context)
            }
            R.id.ivAddIcon,
            R.id.tvAddAddress,
            -> {
                openAddressList(context)
            }
        }
    }

    /**
     * Opens the address form in edit mode with no address. isPrimary is true only when none of the
     * fragment's addresses has primaryAddress set to true; a null flag counts as false. On a
     * result, the address list is refreshed and the navigator pops back to the traveler address
     * screen.
     */
    fun openAddressList(context: Context) {
        val addrCallback = object : ResultCallback<MailingAddress> {
            override fun onResult(t: MailingAddress) {
                fragment.updateAddressList()
                navigator.popToTag(TravelerAddressFragment.companion.getTag())
            }
        }
        val primaryAddress = fragment.addresses.firstOrNull { addr ->
            addr.primaryAddress ?: false
        }
        navigator.showAddressAdd(isAdd = false, address = null, block = addrCallback, isPrimary = primaryAddress == null)
    }

    /**
     * The copy drops the saved id, so deliveryInfo's address carries no id, while
     * fragment.selectedAddress keeps it for onAddressValidated to restore. Rebinding and resetting
     * the watchers makes the fields show the new address.
     */
    fun onAddressSelected(address: MailingAddress) {
        fragment.selectedAddress = address
        deliveryInfo?.shippingAddress = fragment.selectedAddress?.copy(id = null)
        binding.get().setDeliveryInfo(deliveryInfo)
        fragment.setupEditTextWatchers()
    }

    /**
     * Opens the address form in add mode, prefilled with the given address. On a result, it
     * refreshes the list and pops back to DeliveryInfoFragment.
     */
    fun saveNewAddress(context: Context, address: MailingAddress) {
        val addrCallback = object : ResultCallback<MailingAddress> {
            override fun onResult(t: MailingAddress) {
                fragment.updateAddressList()
                navigator.popToTag(DeliveryInfoFragment.tag)
            }
        }
        navigator.showAddressAdd(isAdd = true, address = address, block = addrCallback)
    }

    /**
     * Only the continue button moves on to validateShippingAddress; the cancel button has no
     * listener, so the dialog closes and nothing is submitted.
     */
    private fun showDeliveryWarning(context: Context) {
        // open dialog
        DialogHelper.displayConfirmDialog(
            context,
            TraversalApp.getStringLocalization("confirm_info_title"),
            TraversalApp.getStringLocalization("delivery_info_warning"),
            TraversalApp.getStringLocalization("continue_text"),
            TraversalApp.getStringLocalization("cancel"),
            DialogInterface.OnClickListener { _, _ ->
                validateShippingAddress(context)
            },
            null
        )
    }

    /**
     * reFormat is applied to the suggested address against the entered one, and then the two
     * multi-line renderings are compared. When they match, the shipment is submitted at once. When
     * they differ, the user sees the suggested address above the original. Accepting it only
     * replaces and saves the address; this method does not submit in that branch.
     */
    fun onAddressValidated(context: Context, validationResult: AddressValidationResponse.AddressValidationResult) {
        validationResult.addressInfo?.reFormat(deliveryInfo?.shippingAddress)
        if (validationResult.addressInfo?.toMultipleLine() != deliveryInfo?.shippingAddress?.toMultipleLine()) {
            val message = "${validationResult.addressInfo?.toMultipleLine()}\n\n" +
                    "${TraversalApp.getStringLocalization("your_original_address")}\n" +
                    "${deliveryInfo?.shippingAddress?.toMultipleLine()}"
            DialogHelper.displayConfirmDialog(
                context,
                fragment.localize("use_this_address"),
                message,
                fragment.localize("use_updated_address"), { _, _ ->
                    validationResult.addressInfo?.id = fragment.selectedAddress?.id
                    deliveryInfo?.shippingAddress = validationResult.addressInfo
                    // With validated set to true, a later validateShippingAddress skips the server
                    // check and goes straight to submitShipments.
                    validationResult.addressInfo?.validated = true
                    // Uses SingletonItem.profileId, which applyTravelerProfile records.
                    profileViewModel.setUpdateAddressRequest(
                        RequestWithToken(
                            context,
                            ProfileDetails(
                                validationResult.addressInfo,
                                SingletonItem.profileId
                            )
                        )
                    )
                }
            )
        } else {
            submitShipments(context)
        }
    }

    fun checkout(context: Context) {
        validateAndSubmit(context)
    }

    /**
     * For the mail method, a shipping address item is added first. VISA products and airport
     * passport services also check the address country and Chinese address text before the contact
     * items are added. The email, name and phone items are then registered, and validate() runs
     * the callback.
     */
    fun validateAndSubmit(context: Context, callback: ValidationCallback? = null) {
        validator.clearItems()
        val isMailIn = fragment.receiveMethod == ReceivedMethod.mail.name
        if (isMailIn) {
            validator.addItem(
                Pair(
                    ValidationField(
                        TraversalApp.getStringLocalization("shipping_address"),
                        if (deliveryInfo?.shippingAddress?.isNullShippingAddress() == false) "A" else null,
                        binding.get().rootContainer
                    ),
                    ValidationRule.NON_EMPTY
                )
            )
            if (fragment.draftItemsResponse?.productType == "VISA"
                || (
                        fragment.draftItemsResponse?.productType == "AIRPORT_SERVICES"
                                && fragment.draftItemsResponse?.serviceType == ExtraServiceType.PASSPORT
                        )
            ) {
                // When there is no shipping address, the country and Chinese-text checks are
                // skipped.
                deliveryInfo?.shippingAddress?.let { address ->
                    if (address.country != fragment.draftItemsResponse?.residence) {
                        DialogHelper.displaySimpleMessage(
                            context,
                            TraversalApp.getStringLocalization(
                                "residence_change_message",
                                CommonHelper.getNameByIso3(fragment.draftItemsResponse?.residence)
                            )
                        )
                        // This return leaves validateAndSubmit before validate(), so no validation
                        // callback runs and nothing is submitted.
                        return
                    }
                    if (address.country == "CHN") {
                        val addressPattern = PatternValidator("^[\\u4e00-\\u9fa5_0-9- ]{2,}$")
                        val addrResult = addressPattern.validate(
                            ValidationField(TraversalApp.getStringLocalization("address"), address.address),
                            ValidationRule.PATTERN
                        )
                        val city = PatternValidator("^[\\u4e00-\\u9fa5_0-9- ]{2,}$").validate(
                            ValidationField(TraversalApp.getStringLocalization("city_town"), address.city),
                            ValidationRule.PATTERN
                        )
                        if (!addrResult.isValid || !city.isValid) {
                            val msg = StringBuilder()
                            if (!addrResult.isValid) {
                                msg.append(addrResult.message)
                            }
                            if (!city.isValid) {
                                if (msg.isNotEmpty()) {
                                    msg.append("\n")
                                }
                                msg.append(city.message)
                            }
                            DialogHelper.displaySimpleMessage(context, msg.toString())
                            return
                        }
                    }
                }
            }
        }
        // The email rule reports its error on the givenNameInput views.
        val contactInfoBinding = binding.get().givenNameInput
        validator.addItem(
            Pair(
                ValidationField(
                    TraversalApp.getStringLocalization("contact_email"),
                    deliveryInfo?.shippingContact?.email,
                    contactInfoBinding.inputField,
                    contactInfoBinding.labelView,
                    contactInfoBinding.hintView
                ),
                ValidationRule.EMAIL_FORMAT
            )
        )
        // A match needs words of non-space characters joined by single spaces, with no leading or
        // trailing space, and 1 to 50 characters that are all ASCII letters or whitespace.
        // Example: "Mary Ann" passes, "Mary  Ann" fails on the double space, and "O'Neil" fails on
        // the apostrophe. The pattern is applied to the given name on emailInput and the surname
        // on visaInput.
        val validateNamePattern = "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$"
        val nameBinding = binding.get().emailInput
        validator.addItem(
            Pair(
                ValidationField(
                    TraversalApp.getStringLocalization("given_name"),
                    deliveryInfo?.shippingContact?.givenName,
                    validateNamePattern,
                    nameBinding.inputField,
                    nameBinding.labelView,
                    nameBinding.instructionView
                ),
                ValidationRule.PATTERN
            )
        )
        val surnameBinding = binding.get().visaInput
        validator.addItem(
            Pair(
                ValidationField(
                    TraversalApp.getStringLocalization("surname"),
                    deliveryInfo?.shippingContact?.surname,
                    validateNamePattern,
                    surnameBinding.inputField,
                    surnameBinding.labelView,
                    surnameBinding.instructionView
                ),
                ValidationRule.PATTERN
            )
        )

        // NOTE: Phone is only validated when a phone number has been entered.
        val deliveryPhone = binding.get()?.surnameInput?.inputField?.text?.toString()
        if (!deliveryPhone.isNullOrBlank()) {
            val selectedCountryIso2 = binding.get()?.surnameInput?.countryCodeInput?.textView_selectedCountry?.text
            // If the country selector still shows the localized "select" text, a phone item with a
            // null value is attached to the selector, and the select_country_code message is
            // shown. Otherwise, the message is reset, and the full number from the country code
            // input is validated.
            if (selectedCountryIso2 == fragment.localize("select")) {
                binding.get()?.surnameInput?.let {
                    validator.addItem(
                        Pair(
                            ValidationField(
                                TraversalApp.getStringLocalization("phone"),
                                null,
                                it.countryCodeInput.textView_selectedCountry,
                                it.counter,
                                it.instructionText
                            ),
                            ValidationRule.PHONE_FORMAT
                        )
                    )
                    TextInputHelper.setMessage(
                        it.counter,
                        it.countryCodeInput.textView_selectedCountry,
                        it.instructionText,
                        fragment.localize("select_country_code"),
                        false
                    )
                }
            } else {
                binding.get()?.surnameInput?.let {
                    TextInputHelper.setMessage(it.counter, it.countryCodeInput.textView_selectedCountry, it.instructionText, disabled = false)
                    validator.addItem(
                        Pair(
                            ValidationField(
                                TraversalApp.getStringLocalization("phone"),
                                binding.get()?.surnameInput?.countryCodeInput?.fullNumber,
                                it.inputField,
                                it.counter,
                                it.instructionText
                            ),
                            ValidationRule.PHONE_FORMAT
                        )
                    )
                }
            }
        }

        // A callback passed in replaces this default completely, so the phone copy, the warning
        // dialog and address validation run only with the default. On any failure, it shows a
        // popup. On success, it stores the phone with its plus prefix, unless no country is
        // selected, and then either validates the address directly or shows the warning first.
        validator.callback = (callback ?: object : ValidationCallback {
            override fun onValidated(
                validItems: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                reason: String?,
                type: Int
            ) {
                if (failedResults.size > 0) {
                    validator.showMessage(context, InputValidator.DisplayType.POPUP)
                } else {
                    val selectedCountryIso2 = binding.get()?.surnameInput?.countryCodeInput?.textView_selectedCountry?.text
                    if (selectedCountryIso2 != fragment.localize("select")) {
                        deliveryInfo?.shippingContact?.phone = binding.get().surnameInput.countryCodeInput.fullNumberWithPlus
                    }
                    if (fragment.skipChangeCheck) {
                        validateShippingAddress(context)
                    } else {
                        showDeliveryWarning(context)
                    }
                }
            }
        })
        // Errors are set to show inline before validate() runs, and validate() then calls the
        // callback set above.
        validator.displayErrors = true
        validator.validate()
    }

    /**
     * Only an explicit false for validated sends a server request, with the result coming back
     * through CartViewModel rather than here. A true or null flag, or a missing address, goes
     * straight to submitShipments.
     */
    fun validateShippingAddress(context: Context) {
        if (deliveryInfo?.shippingAddress?.validated == false) {
            cartViewModel.setValidateAddressRequest(
                RequestWithToken(
                    context,
                    listOf(ValidateAddressRequest("0", deliveryInfo?.shippingAddress))
                )
            )
        } else {
            submitShipments(context)
        }
    }

    /**
     * Nothing is sent without draftItemsResponse or a cart id. A missing item id becomes 0, and a
     * missing product type becomes an empty string. The address sent has primaryAddress and id
     * cleared, and the fragment's packageId is attached; a null deliveryInfo is sent as a new
     * empty ApplyVisaDeliveryInfo.
     */
    fun submitShipments(context: Context) {
        fragment.draftItemsResponse?.let { draftItem ->
            val cartItem = draftItem.currentCart
            val cartId = cartItem?.item?.cartId ?: return
            val itemCart = CartInfoResponse.CartItemData(
                id = cartItem?.item?.id ?: 0,
                productType = draftItem.productType ?: "",
                productID = draftItem.serviceId.toString(),
            )
            val item = UpdateCartShipmentsRequest(
                cartId.toString(),
                itemCart,
                deliveryInfo?.copy(shippingAddress = deliveryInfo?.shippingAddress?.copy(primaryAddress = null, id = null), packageId = fragment.packageId) ?: ApplyVisaDeliveryInfo()
            )
            cartViewModel.setUpdateCartShipmentsRequest(RequestWithToken(context, listOf(item)))
        }
    }

    /**
     * Records the profile id used for later address updates. On the first call, it creates
     * deliveryInfo, ensures the contact and address exist, and fills only blank contact values:
     * the phone from the profile when one is given, and the names and email from the saved
     * account. Later calls leave deliveryInfo alone and have the fragment snapshot its original
     * info. Every call binds the phone field, and the mail method also fetches profile details.
     */
    fun applyTravelerProfile(context: Context, profile: TravelerProfile?) {
        SingletonItem.profileId = profile?.id
        if (deliveryInfo == null) {
            deliveryInfo = ApplyVisaDeliveryInfo()
            deliveryInfo?.let { delivery ->
                if (delivery.shippingContact == null) {
                    delivery.shippingContact = ShippingContact()
                }
                if (delivery.shippingAddress == null) {
                    delivery.shippingAddress = MailingAddress()
                }
                val localUser = SharedPreferenceHelper.getSaveAccountInformation(context)
                delivery.shippingContact?.apply {
                    if (profile != null) {
                        phone = if (phone.isNullOrBlank()) profile.phone else phone
                    }
                    surname = if (surname.isNullOrBlank()) localUser.surname else surname
                    givenName = if (givenName.isNullOrBlank()) localUser.givenName else givenName
                    email = if (email.isNullOrBlank()) localUser.userEmail else email
                }
            }
        } else {
            fragment.snapshotOriginalInfo()
        }
        fragment.bindContactPhoneField()
        if (fragment.receiveMethod == ReceivedMethod.mail.name) {
            fragment.fetchProfileDetails()
        }
    }
}
