/*
 * Models one postal address that is exchanged as JSON through Gson annotations, bound to views
 * through data binding, and passed between Android components as a Parcelable. Raw values live in
 * the underscore-prefixed constructor properties. The public properties over them turn blank text
 * into null, normalize the country code, and derive country and state display names through
 * CommonHelper lookups. The formatting methods and validity checks read those properties, so
 * calling decentValue or getStateInfo first changes their results. writeToParcel and CREATOR must
 * keep the same field order and the same null-marker scheme.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.BR
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.form.validation.LettersValidator
import io.ralsavan.traversal.form.validation.PatternValidator
import io.ralsavan.traversal.form.validation.PhoneValidator
import io.ralsavan.traversal.form.validation.RequiredValidator
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.CommonHelper

/**
 * CREATOR passes values to this constructor by position, so the parameter order is part of the
 * parcel format. As a data class, its equals, hashCode, copy and toString cover only these
 * constructor properties. addressType, countryDisplay, stateDisplay and stateList therefore play
 * no part in equality.
 */
data class MailingAddress(
    @Expose
    @SerializedName("address")
    var _address: String? = null,
    var _address2: String? = null,

    @Expose
    @SerializedName("company_name")
    var _companyName: String? = null,

    @Expose
    @SerializedName("address_in_native")
    var addressInNative: String? = null,

    @Expose
    @SerializedName("zip_code")
    var _zipCode: String? = null,

    @Expose
    @SerializedName("city")
    var _city: String? = null,

    @Expose
    @SerializedName("country")
    var _country: String? = null,

    @Expose
    @SerializedName("state")
    var _state: String? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    var refName: String? = null,
    @Expose
    @SerializedName("is_primary_address")
    var primaryAddress: Boolean? = null,
    var _phone: String? = null,
    var _email: String? = null,
    var _occupation: String? = null,
    var _website: String? = null,
    var isPoBox: Boolean? = null,
    @Expose
    var fullAddress: String? = null,

    @Expose
    var addressDetail: MailingAddress? = null,

    @Expose
    var shippingCode: String? = null,

    @Expose
    var id: String? = null,

    @Expose
    var validated: Boolean? = false,
    var isConsulateAddress: Boolean? = null,
    var consulatePhone: String? = null,
    var consulateWorkingHours: String? = null,
    var consulateTitle: String? = null,
    var saveAddress: Boolean? = null
) : BaseObservable(), Parcelable {
    /**
     * address
     */
    var address: String?
        @Bindable get() = if (_address.isNullOrBlank()) null else _address
        set(address) {
            // The raw value is stored as given, and the getter maps blank back to null. Setting "
            // " therefore reads back as null. The notification with BR.address lets bound views
            // refresh.
            _address = address
            notifyPropertyChanged(BR.address)
        }

    /**
     * address2
     */
    var address2: String?
        get() = if (_address2.isNullOrBlank()) null else _address2
        set(address2) {
            // Unlike address, this property has no @Bindable getter and its setter sends no change
            // notification.
            _address2 = address2
        }

    var addressType: String? = null
        /**
         * Every read derives the label from type through AddressType.INSTANCE.getDisplayValue,
         * passing "" when type is null. A value set here is stored in the field and triggers a
         * notification, but reads do not return it.
         */
        @Bindable get() = AddressType.INSTANCE.getDisplayValue(type ?: "")
        set(addressType) {
            field = addressType
            notifyPropertyChanged(BR.addressType)
        }

    /**
     * city
     */
    var city: String?
        @Bindable get() = if (_city.isNullOrBlank()) null else _city
        set(city) {
            _city = city
            notifyPropertyChanged(BR.city)
        }

    /**
     * company name
     */
    var companyName: String?
        @Bindable get() = if (_companyName.isNullOrBlank()) null else _companyName
        set(companyName) {
            _companyName = companyName
            notifyPropertyChanged(BR.companyName)
        }

    /**
     * country3Iso Code
     */
    var country: String?
        get() = if (_country.isNullOrEmpty()) null else if (_country.equals("UNITED STATES", ignoreCase = true)) "US" else _country
        set(country) {
            _country = country
        }

    /**
     * country display name
     */
    var countryDisplay: String? = null
        @Bindable get() {
            // While a raw country code exists, each read replaces the stored name with
            // CommonHelper.getNameByIso3(_country), overriding any set value without a
            // notification. A set value survives only while _country is null.
            if (_country != null) {
                if (field == null || field != CommonHelper.getNameByIso3(_country))
                    field = CommonHelper.getNameByIso3(_country)
            }
            return field
        }
        set(countryDisplay) {
            field = countryDisplay
            notifyPropertyChanged(BR.countryDisplay)
        }

    /**
     * email
     */
    var email: String?
        @Bindable get() = if (_email.isNullOrBlank()) null else _email
        set(email) {
            _email = email
            notifyPropertyChanged(BR.email)
        }

    /**
     * phone
     */
    var phone: String?
        @Bindable get() = if (_phone.isNullOrBlank()) null else _phone
        set(phone) {
            _phone = phone
            notifyPropertyChanged(BR.phone)
        }

    /**
     * state
     */
    var state: String?
        get() {
            // Consulate addresses return the raw code unchanged, including an empty string.
            if (isConsulateAddress == true) return _state
            // For other addresses, only null or empty becomes null; whitespace-only text is
            // returned as is.
            if (_state.isNullOrEmpty()) return null
            val list = SharedPreferenceHelper.getSavedCountriesListWithStateCode(TraversalApp.getAppContext())
            if (country != null && country!!.isEmpty() && list != null) {
                val countryList = list.list
                countryList.contains(country ?: "")
            }
            return _state
        }
        set(state) {
            _state = state
        }

    /**
     * state display
     */
    var stateDisplay: String? = null
        /**
         * Every read with a state and country refreshes the backing value directly, without a
         * change notification.
         */
        @Bindable get() {
            // The lookup uses the normalized country property, so a raw "united states" is looked
            // up as "US". If the country or the abbreviation is not found, the field becomes null
            // and discards any value set earlier. Inside this block, the local country name
            // shadows the property.
            if (!_state.isNullOrBlank() && !country.isNullOrBlank()) {
                val country = CommonHelper.getCountryByIso3(country)
                field = country?.getStateDisplayByAb(_state)
            }
            return field
        }
        set(stateDisplay) {
            field = stateDisplay
            notifyPropertyChanged(BR.stateDisplay)
        }

    /**
     * website
     */
    var website: String?
        @Bindable get() = if (_website.isNullOrBlank()) null else _website
        set(website) {
            // The getter is @Bindable, but this setter sends no change notification.
            _website = website
        }

    /**
     * zip code
     */
    var zipCode: String?
        @Bindable get() = if (_zipCode.isNullOrBlank()) null else _zipCode
        set(zipCode) {
            _zipCode = zipCode
            notifyPropertyChanged(BR.zipCode)
        }

    var stateList: List<State>? = null

    /**
     * Builds a single line such as "Apt 4, 12 Main St, Springfield, Illinois 62701, United States"
     * from address2, address, city, stateDisplay, zip code and the country's display name. For
     * consulate addresses, the city and the country start new lines, and the country is shown as
     * its code, not its display name.
     */
    fun addressDisplayCart(): String {
        var addressDisplay = ""
        if (!address2.isNullOrEmpty()) {
            // The trim drops leading and trailing characters at or below a space, which includes
            // control characters.
            val address2Display = address2!!.trim { it <= ' ' } + ", "
            addressDisplay += address2Display
        }
        if (address != null) {
            addressDisplay += address!!
        }
        if (city != null) {
            if (isConsulateAddress == true) {
                addressDisplay += "\n" + city!!
            } else {
                addressDisplay += ", " + city!!
            }
        }
        if (!stateDisplay.isNullOrEmpty()) {
            addressDisplay += ", $stateDisplay"
        }
        if (!zipCode.isNullOrEmpty()) {
            addressDisplay += " $zipCode"
        }
        // The local country holds the looked-up Country object, while this.country is the
        // normalized code property. The display name is appended only when the lookup succeeds.
        val country = CommonHelper.getCountryByIso3(country)
        if (!this.country.isNullOrEmpty()) {
            if (isConsulateAddress == true) {
                addressDisplay += "\n${this.country}"
            } else if (country?.displayName != null)
                addressDisplay += ", ${country?.displayName}"
        }
        return addressDisplay
    }

    /**
     * Trims the raw fields in place and returns the same instance for chaining. Blank text stays
     * blank here; the getters turn it into null. addressInNative, type, refName and the consulate
     * fields are not trimmed.
     */
    fun decentValue(): MailingAddress {
        _address = _address?.trim()
        _phone = _phone?.trim()
        _email = _email?.trim()
        _zipCode = _zipCode?.trim()
        _city = _city?.trim()
        _country = _country?.trim()
        _state = _state?.trim()
        _occupation = _occupation?.trim()
        _website = _website?.trim()
        _address2 = _address2?.trim()
        _companyName = _companyName?.trim()
        fullAddress = fullAddress?.trim()
        return this
    }

    /**
     * True only when the raw address, city, country and state are all non-blank. The type must
     * also pass: ignoreBusinessName is true, or type is blank or AddressType.RESIDENCE, or type is
     * AddressType.BUSINESS with a company name. Any other type fails unless ignoreBusinessName is
     * true, and a null ignoreBusinessName counts as false.
     */
    fun isMatchShippingAddress(ignoreBusinessName: Boolean? = false): Boolean {
        var isMatch = (!_address.isNullOrBlank() &&
                !_city.isNullOrBlank() &&
                !_country.isNullOrBlank() &&
                !_state.isNullOrBlank() && (ignoreBusinessName == true || (type.isNullOrBlank() || AddressType.RESIDENCE == type) || (AddressType.BUSINESS == type && !companyName.isNullOrBlank()))
        )
        // This lookup uses the raw _country, unlike the display methods. When the lookup finds
        // nothing, the zip code is treated as optional.
        val c: Country? = CommonHelper.getCountryByIso3(_country)
        if (c?.zipCodeRequired == true) {
            isMatch = isMatch && !_zipCode.isNullOrBlank()
        }
        return isMatch
    }

    /**
     * Every validator runs before the results are combined, so a failed city check does not skip
     * the others. The state and zip checks run only when their flags are true; otherwise they
     * count as valid. Phone is validated from the raw _phone, so blank text is not turned into
     * null first.
     */
    fun isMatchValidation(
        isMatchStateValidation: Boolean,
        isMatchZipValidation: Boolean
    ): Boolean {
        val requiredValidator = RequiredValidator()
        val cityIsValid = requiredValidator.validate(ValidationField(city), ValidationRule.NON_EMPTY).isValid()
        // The pattern requires two or more characters. Allowed characters are letters, digits,
        // whitespace, comma, slash, and the characters from apostrophe through period, because '-.
        // inside the class forms a range.
        val rud = "^[a-zA-Z0-9\\s,'-.\\/]{2,}\$"
        val patternValidatorIsValid = PatternValidator(rud).validate(ValidationField("Address", address), ValidationRule.PATTERN).isValid()
        val countryValid = LettersValidator().validate(ValidationField(country), ValidationRule.STRING_FORMAT).isValid()
        val phoneValidatorIsValid =  PhoneValidator().validate(ValidationField(_phone), ValidationRule.PHONE_FORMAT).isValid()
        val requiredValidatorStateValidationIsValid: Boolean =
            if (isMatchStateValidation) RequiredValidator().validate(ValidationField(state), ValidationRule.NON_EMPTY).isValid() else true
        val requiredValidatorZipCodeIsValid: Boolean =
            if (isMatchZipValidation) RequiredValidator().validate(ValidationField(zipCode), ValidationRule.NON_EMPTY).isValid() else true
        return cityIsValid &&
                patternValidatorIsValid &&
                phoneValidatorIsValid &&
                requiredValidatorStateValidationIsValid &&
                requiredValidatorZipCodeIsValid &&
                countryValid
    }

    fun isNullShippingAddress(): Boolean {
        // True only when the raw address, city, country and state are all blank.
        var isNull = _address.isNullOrBlank() &&
                _city.isNullOrBlank() &&
                _country.isNullOrBlank() &&
                _state.isNullOrBlank()
        val c: Country? = CommonHelper.getCountryByIso3(_country)
        // When the country requires a zip code, a non-blank zip code also makes the address count
        // as non-empty.
        if (c?.zipCodeRequired == true) {
            isNull = isNull && _zipCode.isNullOrBlank()
        }
        return isNull
    }

    fun reFormat(userAddress: MailingAddress?) {
        // Copies id, type, primary flag and company name from userAddress. A null userAddress sets
        // all four to null.
        id = userAddress?.id
        type = userAddress?.type
        primaryAddress = userAddress?.primaryAddress
        _companyName = userAddress?._companyName
        _address = _address
        // Only the city is trimmed here; use decentValue to trim the other fields.
        _city = _city?.trim()
        // The match is exact and case-sensitive, so "us" stays unchanged and "US" becomes "USA".
        if (_country == "US") {
            _country = "USA"
        }
        if (_country != "US" && _country != "USA") _state = _state
        _companyName = _companyName
    }

    /**
     * Builds text like "Apt 4, 12 Main St\nSpringfield, Illinois 62701\nUnited States". Reading
     * stateDisplay and countryDisplay here also refreshes their stored values from the lookups.
     */
    fun toMultipleLine(): String {

        var content = if (!address2.isNullOrBlank()) "$address2" + ", " else ""
        content = if (!address.isNullOrBlank()) "${content}$address\n" else content
        content = if (!city.isNullOrBlank()) "$content$city, " else content
        content = if (!stateDisplay.isNullOrBlank()) "$content$stateDisplay" else content
        content = if (!zipCode.isNullOrBlank()) "$content $zipCode" else content
        // The country line is added only when the code is set and its display name was found.
        content = if (!country.isNullOrBlank() && countryDisplay != null) "$content\n$countryDisplay" else content
        return content
    }

    /**
     * Appends the same pieces, with the same separators and the same consulate rules, as
     * addressDisplayCart. A change to one format usually has to be made in both.
     */
    fun toShippingAddress(): String {
        var addressDisplay = ""
        if (!address2.isNullOrEmpty()) {
            val address2Display = address2!!.trim { it <= ' ' } + ", "
            addressDisplay += address2Display
        }
        if (address != null) {
            addressDisplay += address!!
        }

        if (city != null) {
            if (isConsulateAddress == true) {
                addressDisplay += "\n" + city!!
            } else {
                addressDisplay += ", " + city!!
            }
        }
        val country = CommonHelper.getCountryByIso3(country)
        if (!stateDisplay.isNullOrEmpty()) {
            addressDisplay += ", $stateDisplay"
        }
        if (!zipCode.isNullOrEmpty()) {
            addressDisplay += " $zipCode"
        }
        if (!this.country.isNullOrEmpty()) {
            if (isConsulateAddress == true) {
                addressDisplay += "\n${this.country}"
            } else if (country?.displayName != null)
                addressDisplay += ", ${country?.displayName}"
        }
        return addressDisplay
    }

    /**
     * Zero tells Android that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fills whichever of state code or state display is missing by matching the other against
     * stateRequest or display, ignoring case.
     */
    fun getStateInfo(states: List<State>?) {
        // Nothing is filled unless at least one of the two values is set and the list is
        // non-empty. Reading stateDisplay runs its getter, which may already have filled it from
        // the CommonHelper lookup.
        if ((_state != null || stateDisplay != null) && states != null && !states.isEmpty()) {
            for (state in states) {
                // The loop never breaks. Once stateDisplay is set, this branch no longer matches,
                // so the first state in list order wins. The second branch applies only while
                // _state is null.
                if (stateDisplay == null && _state.equals(state.stateRequest, ignoreCase = true)) {
                    stateDisplay = state.display
                } else if (_state == null && stateDisplay.equals(state.display, ignoreCase = true)) {
                    _state = state.stateRequest
                }
            }
        }
        // If no entry matched, the code is used as its own display, so "ON" shows as "ON". While
        // the country is non-blank, the next stateDisplay read replaces this value with the lookup
        // result.
        if (stateDisplay == null && _state != null) stateDisplay = _state
    }

    /**
     * Each nullable Boolean is written as 1 followed by 1 or 0 for its value, or as a single 0 for
     * null. For example, true writes 1,1, false writes 1,0 and null writes 0. The write order must
     * match the read order in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_address)
        dest.writeString(_address2)
        dest.writeString(_companyName)
        dest.writeString(addressInNative)
        dest.writeString(_zipCode)
        dest.writeString(_city)
        dest.writeString(_country)
        dest.writeString(_state)
        dest.writeString(type)
        dest.writeString(refName)
        if (primaryAddress != null) {
            dest.writeInt(1)
            dest.writeInt(if (primaryAddress == true) 1 else 0)
        } else dest.writeInt(0)
        dest.writeString(_phone)
        dest.writeString(_email)
        dest.writeString(_occupation)
        dest.writeString(_website)
        if (isPoBox != null) {
            dest.writeInt(1)
            dest.writeInt(if (isPoBox == true) 1 else 0)
        } else dest.writeInt(0)
        dest.writeString(fullAddress)
        // A nested address is written inline after its presence marker, using the same layout
        // recursively.
        if (addressDetail != null) {
            dest.writeInt(1)
            addressDetail?.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        dest.writeString(shippingCode)
        dest.writeString(id)
        if (validated != null) {
            dest.writeInt(1)
            dest.writeInt(if (validated == true) 1 else 0)
        } else dest.writeInt(0)
        if (isConsulateAddress != null) {
            dest.writeInt(1)
            dest.writeInt(if (isConsulateAddress == true) 1 else 0)
        } else dest.writeInt(0)
        dest.writeString(consulatePhone)
        dest.writeString(consulateWorkingHours)
        dest.writeString(consulateTitle)

        // saveAddress is the last field in the parcel; any new field must be added at the end of
        // both this method and CREATOR.
        if (saveAddress != null) {
            dest.writeInt(1)
            dest.writeInt(if (saveAddress == true) 1 else 0)
        } else dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MailingAddress> = object : Parcelable.Creator<MailingAddress> {
            override fun createFromParcel(source: Parcel): MailingAddress {
                // Kotlin evaluates arguments left to right, so the reads follow the parameter
                // order. Each presence int is read before its value. Only constructor properties
                // travel in the parcel. After unparceling, countryDisplay and stateDisplay start
                // as null and are filled again on read when codes are present.
                return MailingAddress(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    source.readString(),
                    if (source.readInt() != 0) MailingAddress.CREATOR.createFromParcel(source) else null,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() != 0 else null,
               )
            }

            override fun newArray(size: Int): Array<MailingAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

}
