/*
 * Holds one traveller's passport as received through Gson, gives data binding display strings for
 * it, and passes itself between Android components as a Parcelable. Raw fields keep ISO3 codes and
 * UTC date strings. Each bindable ...Str property either returns a value set on it or builds one
 * from its raw field through CommonHelper, GenderType or DateTimeHelper. expiredLevel turns the
 * expiry date into one of three levels, and getExpDisplay and getExpiredWarningText map that level
 * to localized text. The Parcel constructor must read values in exactly the order writeToParcel
 * writes them.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.SpannedString
import androidx.core.text.HtmlCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.common.CommonHelper
import java.util.Calendar
import java.util.TimeZone

data class Passport(
    @SerializedName("nationality") @Expose var nationality: String? = null,
    @SerializedName("id") @Expose var id: Int? = null,
    //Passport expired date
    @SerializedName("expiration_date") @Expose var expiredDate: String? = null,
    @SerializedName("surname") @Expose var surname: String? = null,
    @SerializedName("given_name") @Expose var givenName: String? = null,
    @SerializedName("is_primary") @Expose var primary: Boolean = false,
    @SerializedName("gender") @Expose var gender: String? = null,
    @SerializedName("country_of_birth") @Expose var countryOfBirth: String? = null,
    @SerializedName("city_of_birth") @Expose var cityOfBirth: String? = null,
    @SerializedName("date_of_birth") @Expose var dateOfBirth: String? = null,
    @SerializedName("issue_date") @Expose var issueDate: String? = null,
    @SerializedName("country_issuing_authority") @Expose var issuingAuthority: String? = null,
    var country: Country? = null
) : BaseObservable(), Parcelable {

    @Bindable
    var countryOfBirthStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(43)
        }
        get() {
            // The stored value is replaced by the lookup whenever the two differ, so a value set
            // from outside survives only if it equals CommonHelper.getNameByIso3(countryOfBirth);
            // the lookup runs on every read.
            if (field == null || field != CommonHelper.getNameByIso3(countryOfBirth)) {
                field = CommonHelper.getNameByIso3(countryOfBirth)
            }
            return field
        }

    @Bindable
    var dateOfBirthStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(51)
        }
        get() {
            // A value set through the setter wins; otherwise dateOfBirth is converted with
            // DATE_FORMAT_2 in GMT on every read, and the result is not stored.
            return field ?: DateTimeHelper.convertUtcToLocalTime(
                dateOfBirth,
                DateTimeHelper.DATE_FORMAT_2,
                TimeZone.getTimeZone("GMT")
            )
        }

    @Bindable
    var dateOfExpStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(52)
        }
        get() {
            // Same rule as dateOfBirthStr, applied to expiredDate; getExpDisplay only checks this
            // value for blankness.
            return field ?: DateTimeHelper.convertUtcToLocalTime(
                expiredDate,
                DateTimeHelper.DATE_FORMAT_2,
                TimeZone.getTimeZone("GMT")
            )
        }

    @Bindable
    var genderStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(93)
        }
        get() {
            // Like the country names, a set value is overwritten on read unless it equals the
            // display value GenderType gives for gender.
            if (field == null || field != GenderType.INSTANCE.getDisplayValue(gender)) {
                field = GenderType.INSTANCE.getDisplayValue(gender)
            }
            return field
        }

    @Bindable
    var issueDateStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(122)
        }
        get() {
            return field ?: DateTimeHelper.convertUtcToLocalTime(
                issueDate,
                DateTimeHelper.DATE_FORMAT_2,
                TimeZone.getTimeZone("GMT")
            )
        }

    @Bindable
    var issuingAuthorityStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(123)
        }
        get() {
            if (field == null || field != CommonHelper.getNameByIso3(issuingAuthority)) {
                field = CommonHelper.getNameByIso3(issuingAuthority)
            }
            return field
        }

    @Bindable
    var nationalityStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(140)
        }
        get() {
            // A nationalityStr set by parseFromModel to the scanned country's displayName is
            // replaced here on the next read whenever getNameByIso3(nationality) returns something
            // different.
            if (field == null || field != CommonHelper.getNameByIso3(nationality)) {
                field = CommonHelper.getNameByIso3(nationality)
            }
            return field
        }


    fun getExpDisplay(): String {
        // The blank check looks at dateOfExpStr, but the printed text is expiredDate reformatted
        // with DATE_FORMAT_3. It follows the localized "expires" or "expired" word and a space.
        return when (expiredLevel) {
            LEVEL_OK, LEVEL_EXPIRING -> {
                if (!dateOfExpStr.isNullOrBlank()) TraversalApp.getStringLocalization("expires") + " " +
                        DateTimeHelper.convertUtcToLocalTime(
                            expiredDate,
                            DateTimeHelper.DATE_FORMAT_3,
                            TimeZone.getTimeZone("GMT")
                        )
                else {
                    ""
                }
            }
            LEVEL_EXPIRED -> {
                if (!dateOfExpStr.isNullOrBlank()) TraversalApp.getStringLocalization("expired") + " " +
                        DateTimeHelper.convertUtcToLocalTime(
                            expiredDate,
                            DateTimeHelper.DATE_FORMAT_3,
                            TimeZone.getTimeZone("GMT")
                        )
                else {
                    ""
                }
            }
            else -> ""
        }
    }

    fun getFullNameDisplay(): String {
        return "$givenName $surname"
    }

    fun getExpiredWarningText(): Spanned {
        // LEVEL_OK and any other level return an empty SpannedString at once and skip HTML
        // parsing. The expired message takes the localized support email as an argument.
        val warning = when (expiredLevel) {
            LEVEL_OK -> return SpannedString("")
            LEVEL_EXPIRED -> TraversalApp.getStringLocalization(
                "warning_passport_expired",
                TraversalApp.getStringLocalization("email_support")
            )
            LEVEL_EXPIRING -> TraversalApp.getStringLocalization("pp_must_valid_6m_error")
            else -> return SpannedString("")
        }
        // The localized texts are parsed as HTML in legacy mode, so markup inside them becomes
        // spans.
        return HtmlCompat.fromHtml(warning, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Reads values in the exact order writeToParcel writes them. id and country each follow an int
     * flag where 1 means a value comes next, and primary is stored as 1 or 0. Reordering either
     * side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Country.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nationality)
        // The flag lets the reader tell a null id from a real 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(expiredDate)
        parcel.writeString(surname)
        parcel.writeString(givenName)
        parcel.writeInt(if (primary) 1 else 0)
        parcel.writeString(gender)
        parcel.writeString(countryOfBirth)
        parcel.writeString(cityOfBirth)
        parcel.writeString(dateOfBirth)
        parcel.writeString(issueDate)
        parcel.writeString(issuingAuthority)
        // Country writes its own fields straight after the flag, so Country.CREATOR must read them
        // in that same order.
        if (country != null) {
            parcel.writeInt(1)
            country!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android finds a Parcelable's creator through a static
     * field of that name.
     */
    companion object CREATOR : Parcelable.Creator<Passport> {
        override fun createFromParcel(parcel: Parcel): Passport {
            return Passport(parcel)
        }

        override fun newArray(size: Int): Array<Passport?> {
            return arrayOfNulls(size)
        }

        /**
         * The three levels rise with severity; expiredLevel returns them and the display methods
         * switch on them.
         */
        private const val LEVEL_OK = 0
        private const val LEVEL_EXPIRING = 1
        private const val LEVEL_EXPIRED = 2
    }

    /**
     * Returns 2 if the passport is expired, 1 if it expires within six months, otherwise 0.
     */
    val expiredLevel: Int get() {
        try {
            // A null expiry and the value 0001-01-01T00:00:00Z are both treated as no date and
            // yield LEVEL_OK.
            if (expiredDate != null && expiredDate!! != "0001-01-01T00:00:00Z") {
                val difference =
                    DateTimeHelper.getMonthsDifference(
                        Calendar.getInstance(TimeZone.getTimeZone("GMT")),
                        DateTimeHelper.convertUtcToLocalTime(expiredDate)
                    )

                // The month count comes from getMonthsDifference between the current GMT time and
                // the converted expiry. Zero or less gives LEVEL_EXPIRED, 1 to 6 gives
                // LEVEL_EXPIRING (a count of 3 lands here), and 7 or more falls through.
                if (difference <= 0) {
                    return LEVEL_EXPIRED
                } else if (difference <= 6) {
                    return LEVEL_EXPIRING
                }
            }
        } catch (e: Exception) {
        }

        // Reached for dates more than six months out, for missing dates and after any exception in
        // the block above.
        return LEVEL_OK
    }

    fun primaryDisplay(): String {
        return if (primary) {
            (TraversalApp.getStringLocalization("primary"))
        } else {
            ("")
        }
    }

    /**
     * Copies the scanned values into this instance and returns it for chaining. expiredDate keeps
     * its old value when the scan has no expiration date, while the other fields are overwritten
     * even with null. nationality takes the country's ISO alpha-3 code.
     */
    fun parseFromModel(model: ScanPassportModel): Passport {
        givenName = model.givenName
        surname = model.surname
        nationality = model.country?.isoAlpha3
        nationalityStr = model.country?.displayName
        if (model.dateOfExpiration != null) {
            expiredDate = model.dateOfExpiration.toString()
        }
        gender = model.gender
        dateOfBirth = model.dateOfBirth
        return this
    }
}
