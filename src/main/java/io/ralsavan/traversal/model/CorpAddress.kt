/*
 * CorpAddress is an address model that Gson fills through the serialized field names and that is
 * passed between components as a Parcelable. The underscore fields hold the raw values. The
 * bindable properties read from them, turn blank input into null and notify data binding when set.
 * countryDisplay and stateDisplay are derived through CommonHelper country lookups. The emptiness
 * checks, validation and the three formatting methods all read these derived values, so a
 * stateDisplay filled by getStateInfo or by a lookup decides how the state appears in the output
 * text.
 */
package io.ralsavan.traversal.model

import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.BR
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.form.validation.LettersValidator
import io.ralsavan.traversal.form.validation.PatternValidator
import io.ralsavan.traversal.form.validation.RequiredValidator
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.CommonHelper

import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CorpAddress(
    @SerializedName("address")
    @Expose
    var _address: String? = null,

    @SerializedName("zip_code")
    @Expose
    var _zipCode: String? = null,

    @SerializedName("city")
    @Expose
    var _city: String? = null,

    @SerializedName("country")
    @Expose
    var _country: String? = null,

    @SerializedName("state")
    @Expose
    var _state: String? = null

) : BaseObservable(), Parcelable {

    /**
     * Not written to the parcel, so it is null again after the object is restored from one.
     */
    @IgnoredOnParcel
    var stateList: List<State>? = null

    @get:Bindable
    var address: String?
        get() {
            // A whitespace-only address becomes null, so callers and validators treat it as
            // missing.
            return if (_address.isNullOrBlank()) {
                null
            } else
                _address

        }
        set(value) {
            _address = value
            // Notifying on BR.address lets views bound to this property refresh after the value
            // changes.
            notifyPropertyChanged(BR.address)
        }

    @get:Bindable
    var city: String?
        get() {
            return if (_city.isNullOrBlank())
                null
            else
                _city
        }
        set(value) {
            _city = value
            notifyPropertyChanged(BR.city)
        }

    @get:Bindable
    var country: String?
        get() {
            // Only null or empty counts as missing here, so a whitespace-only country is still
            // returned.
            if (_country == null || _country?.isEmpty() == true) {
                return null
            }
            // Matching ignores case, so "United States" also becomes "US"; any other value is
            // returned unchanged.
            return if (_country?.equals("UNITED STATES", true) == true) "US" else _country
        }
        set(value) {
            _country = value
        }

    @IgnoredOnParcel
    var countryDisplay: String? = null
        get() {
            // When _country is set, the getter replaces any assigned value with the name looked up
            // from it, so an assignment only lasts while _country is null.
            if (_country != null && field != CommonHelper.getNameByIso3(_country))
                field = CommonHelper.getNameByIso3(_country)
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.countryDisplay)
        }

    @IgnoredOnParcel
    @get:Bindable
    var stateDisplay: String? = null

    get() {
        // When _state and country are both set, the looked-up name replaces the stored one
        // directly, without a change notification. Otherwise the last assigned value is returned.
        if (!_state.isNullOrBlank() && !country.isNullOrBlank()) {
            val countryObj = CommonHelper.getCountryByIso3(country)
            // If the country or the abbreviation has no match, this is null, and that null also
            // overwrites the stored display value.
            val stateObj = countryObj?.getStateDisplayByAb(_state)
            field = stateObj
            return stateObj
        } else {
            return field
        }

    }

    set(value) {
        field = value
        notifyPropertyChanged(BR.stateDisplay)
    }



    /**
     * Returns _state when it is non-empty and null otherwise; a whitespace-only state is returned
     * as is.
     */
    var state: String?
        get() {
            if (!_state.isNullOrEmpty()) {
                val listState =
                    SharedPreferenceHelper.getSavedCountriesListWithStateCode(TraversalApp.getAppContext())
                if (country?.isEmpty() == true && listState != null) {
                    listState.list.contains(country ?: "")
                }
                return _state
            }
            return null
        }
        set(value) {
            _state = value
        }

    @get:Bindable
    var zipCode: String?
        get() {
            return if (_zipCode.isNullOrBlank()) {
                null
            } else
                _zipCode

        }
        set(value) {
            _zipCode = value
            notifyPropertyChanged(BR.zipCode)
        }

    /**
     * check data corp address is null or not
     * return true if _address, _city, _country, _state (and _zipCode when the country requires it) are null or blank
     */
    val isNullShippingAddress: Boolean
        get() {
            // The zip code only counts when the looked-up country requires one. For a country
            // without that requirement, a filled zip alone still yields true.
            var isNull = _address.isNullOrBlank() && _city.isNullOrBlank()
                    && _country.isNullOrBlank() && _state.isNullOrBlank()
            val countryObj = CommonHelper.getCountryByIso3(_country)
            if (countryObj?.zipCodeRequired == true) {
                isNull = isNull && _zipCode.isNullOrBlank()
            }
            return isNull
        }

    /**
     * check data corp address is filled or not
     * return true if _address, _city, _country, _state (and _zipCode when the country requires it) are not blank
     */
    val isMatchShippingAddress: Boolean
        get() {
            // True only when all four fields are non-blank. If the country lookup fails, the zip
            // check is skipped entirely.
            var isNull = !_address.isNullOrBlank()
                    && !_city.isNullOrBlank()
                    && !_country.isNullOrBlank()
                    && !_state.isNullOrBlank()
            val countryObj = CommonHelper.getCountryByIso3(_country)
            if (countryObj?.zipCodeRequired == true) {
                isNull = isNull && !_zipCode.isNullOrBlank()
            }
            return isNull
        }

    /**
     * Reads the normalized properties, so blank values reach the validators as null. State and zip
     * are only checked when their flags are true.
     */
    fun isMatchValidation(isStateRequired: Boolean, isZipCodeRequired: Boolean): Boolean {
        val isCityValid =
            RequiredValidator().validate(ValidationField(city), ValidationRule.NON_EMPTY).isValid()
        // The address must be at least two characters long, each from the allowed character class.
        val isAddressValid = PatternValidator("^[a-zA-Z0-9\\s,'-.\\/]{2,}$").validate(
            ValidationField("Address", address), ValidationRule.PATTERN
        ).isValid()
        val isCountryValid = LettersValidator().validate(
            ValidationField(
                country
            ), ValidationRule.STRING_FORMAT
        ).isValid()
        val isStateValid = if (isStateRequired)
            RequiredValidator().validate(ValidationField(state), ValidationRule.NON_EMPTY).isValid()
        else
            true
        val isZipCodeValid = if (isZipCodeRequired)
            RequiredValidator().validate(ValidationField(zipCode), ValidationRule.NON_EMPTY).isValid()
        else
            true
        return isCityValid && isAddressValid && isCountryValid && isStateValid && isZipCodeValid
    }

    /**
     * remove all white space in first and last character
     */
    fun decentValue(): CorpAddress {
        // Safe calls keep null fields null. Only leading and trailing whitespace is removed.
        _address = _address?.trim()
        _zipCode = _zipCode?.trim()
        _city = _city?.trim()
        _country = _country?.trim()
        _state = _state?.trim()

        // Returning this lets the call be chained, for example
        // decentValue().isMatchShippingAddress.
        return this
    }

    /**
     * get state Abbreviations or state Display
     * @param stateList list of state
     */
    fun getStateInfo(stateList: List<State>?) {
        // Fills whichever of _state or stateDisplay is missing by matching stateRequest or display
        // case-insensitively. For example, _state "ca" with an entry "CA"/"California" gives
        // stateDisplay "California".
        if ((_state != null || stateDisplay != null) && !stateList.isNullOrEmpty()) {
            stateList?.forEach {
                if (stateDisplay == null && _state.equals(it.stateRequest, true)) {
                    stateDisplay = it.display
                } else if (_state == null && stateDisplay.equals(it.display, true)) {
                    _state = it.stateRequest
                }

            }
        }
        // When no list entry matched, the raw abbreviation is shown as the display name.
        if (stateDisplay == null && _state != null) {
            stateDisplay = _state
        }
    }

    /**
     * show full shipping address by one line
     * @return String address, city, stateDisplay, countryDisplay
     */
    fun addressDisplayCart(): String {
        // Parts are joined with ", ", except the zip, which follows the state after a space. For
        // example, "1 Main", "Austin", "Texas", "78701" give "1 Main, Austin, Texas 78701",
        // followed by ", " and the country's displayName when the lookup finds one. Without an
        // address, the result starts with ", ".
        var address = ""

        //address
        if (!this.address.isNullOrEmpty()) {
            address += this.address
        }

        //city
        if (!city.isNullOrEmpty()) {
            address = "$address, $city"
        }

        //state
        if (!stateDisplay.isNullOrEmpty()) {
            address = "$address, $stateDisplay"
        }

        //zipCode
        if (!zipCode.isNullOrEmpty()) {
            address = "$address $zipCode"
        }

        //country
        val countryObj = CommonHelper.getCountryByIso3(country)
        // The country is only appended when the lookup yields a displayName. An unknown country
        // code is left out rather than printed raw.
        if (!country.isNullOrEmpty() && countryObj?.displayName != null) {
            address = "$address, ${countryObj?.displayName}"
        }
        return address
    }

    /**
     * show full shipping address
     * @return String address, city, stateDisplay, countryDisplay
     */
    fun toShippingAddress(): String {
        // Produces the same text, in the same order, as addressDisplayCart. The country lookup
        // happens earlier but is only used at the end.
        var address = ""

        //address
        if (!this.address.isNullOrEmpty()) {
            address += this.address
        }

        //city
        if (!city.isNullOrEmpty()) {
            address = "$address, $city"
        }

        //country
        val countryObj = CommonHelper.getCountryByIso3(country)

        //state
        if (!stateDisplay.isNullOrEmpty()) {
            address = "$address, $stateDisplay"
        }

        //zipCode
        if (!zipCode.isNullOrEmpty()) {
            address = "$address $zipCode"
        }

        //country
        if (!country.isNullOrEmpty() && countryObj?.displayName != null) {
            address = "$address, ${countryObj?.displayName}"
        }

        return address
    }

    /**
     * Uses blank checks instead of empty checks. The street goes on its own line, then "city,
     * state zip" on the next line, then the country name on a third. For example: "1 Main\nAustin,
     * Texas 78701\nUnited States".
     */
    fun toMultipleLine(): String {
        var address = ""

        //address
        if (!this.address.isNullOrBlank()) {
            address += "${this.address}\n"
        }

        //city
        if (!city.isNullOrBlank()) {
            address = "$address$city, "
        }

        //state
        if (!stateDisplay.isNullOrBlank()) {
            address = "$address$stateDisplay"
        }

        //zipCode
        if (!zipCode.isNullOrBlank()) {
            address = "$address $zipCode"
        }

        //country
        if (!country.isNullOrBlank() && countryDisplay != null) {
            // Uses countryDisplay from getNameByIso3, not the displayName used by the single-line
            // formats.
            address += "\n$countryDisplay"
        }

        return address
    }

    /**
     * Zero declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
