/*
 * Holds one airport record that Gson fills from the API and that can be passed between Android
 * components as a Parcelable. The display line, display name and sort key all rest on one code
 * fallback, availableCode, and one language-aware name, nameStr, which reads the current language
 * from shared preferences on every call. Parceling writes the eighteen constructor values as
 * strings in a fixed order, and CREATOR reads them back in that order.
 */
package io.ralsavan.traversal.model.apiresponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.LanguageModel
import io.ralsavan.traversal.util.SharedPreferenceHelper
import java.util.Locale

/**
 * airport data model
 */
open class AirportResponse constructor(
    _id: String? = null,
    name: String? = null,
    state: String? = null,
    city: String? = null,
    region: String? = null,
    iata: String = "",
    timezone: String? = null,
    fs: String = "",
    icao: String = "",
    faa: String? = null,
    active: String? = null,
    cityCode: String? = null,

    countryCode: String? = null,
    countryName: String? = null,
    postalCode: String? = null,

    weatherZone: String? = null,
    zh: String? = null,
    vi: String? = null

) : BaseResponseModel<AirportResponse>(), SearchResult,
    Parcelable {
    @field:Expose
    var _id: String? = _id
    @field:Expose
    var name: String? = name
    @field:Expose
    var state: String? = state
    @field:Expose
    var city: String? = city
    @field:Expose
    var region: String? = region
    @field:Expose
    var iata: String = iata
    @field:Expose
    var timezone: String? = timezone
    @field:Expose
    var fs: String = fs
    @field:Expose
    var icao: String = icao
    @field:Expose
    var faa: String? = faa
    @field:Expose
    var active: String? = active

    @SerializedName("city_code")
    var cityCode: String? = cityCode

    @field:Expose
    @SerializedName("country_code")
    var countryCode: String? = countryCode

    @field:Expose
    @SerializedName("country_name")
    var countryName: String? = countryName

    @SerializedName("postal_code")
    var postalCode: String? = postalCode

    @SerializedName("weather_zone")
    var weatherZone: String? = weatherZone

    @field:Expose
    var zh: String? = zh

    @field:Expose
    var vi: String? = vi


    /**
     * Gives "(code) name, city" in US locale: with availableCode "ABC", nameStr "Alpha" and city
     * "Beta" this is "(ABC) Alpha, Beta", and a null city prints as "null".
     */
    override fun toDisplayString(): String {
        return String.format(Locale.US, "(%s) %s, %s", availableCode, nameStr, city)
    }

    override fun describeContents() = 0

    /**
     * Adds the code only when there is one: "Alpha (ABC)", or just "Alpha" when availableCode is
     * empty.
     */
    val displayName: String
        get() = String.format(Locale.US, "%s%s", nameStr, if (availableCode.isEmpty()) "" else " ($availableCode)")

    /**
     * Returns the first non-blank code in the order iata, icao, fs: with iata blank, icao "ABCD"
     * and fs "XY" it gives "ABCD", and it gives "" when all three are blank.
     */
    val availableCode: String
        get() = when {
            iata.isBlank() -> when {
                icao.isBlank() -> when {
                    fs.isBlank() -> ""
                    else -> fs
                }
                else -> icao
            }
            else -> iata
        }

    override fun toDisplayCode(): String {
        return ""
    }

    /**
     * Sorting follows the localized name, so the order can differ between app languages.
     */
    override fun toSort(): String {
        return nameStr
    }


    /**
     * The write order must match the constructor parameter order read back in createFromParcel and
     * in AirportWithoutCountryResponse's parcel constructor. A new field has to go in at the same
     * position in all three places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(name)
        dest.writeString(state)
        dest.writeString(city)
        dest.writeString(region)
        dest.writeString(iata)
        dest.writeString(timezone)
        dest.writeString(fs)
        dest.writeString(icao)
        dest.writeString(faa)
        dest.writeString(active)
        dest.writeString(cityCode)
        dest.writeString(countryCode)
        dest.writeString(countryName)
        dest.writeString(postalCode)
        dest.writeString(weatherZone)
        dest.writeString(zh)
        dest.writeString(vi)
    }

    companion object CREATOR : Parcelable.Creator<AirportResponse> {
        override fun createFromParcel(parcel: Parcel): AirportResponse {
            // iata, fs and icao, the sixth, eighth and ninth values, use !! because those
            // constructor parameters are non-null, and writeToParcel always writes non-null
            // strings for them.
            return AirportResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AirportResponse?> {
            return arrayOfNulls(size)
        }
    }

    val nameStr: String
        get() {
            // Uppercasing with Locale.ROOT keeps the case mapping independent of the device
            // locale.
            val currentLanguage = SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getRunningContext()).uppercase(Locale.ROOT)
            return when {
                    // A translation is used only when it is non-blank; otherwise the base name is
                    // returned, or "" when that is null.
                    currentLanguage == LanguageModel.CHINESE_CODE && !zh.isNullOrBlank() -> zh!!
                    currentLanguage == LanguageModel.VIETNAM_CODE && !vi.isNullOrBlank() -> vi!!
                    else -> name ?: ""
            }
    }

}
