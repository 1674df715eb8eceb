/*
 * Models a travel visa from JSON (id, expiration and issue dates, type, country ISO3 code and
 * entries) and exposes data-binding getters that format those raw values for display. Each Str
 * getter returns a value set through its setter if there is one, otherwise it derives the value
 * from the raw field. Each setter notifies observers so bound views read the getter again.
 * expiredLevel classifies the expiration date against today, and getExpirationDate uses it to
 * choose its label. Only the constructor fields go through the parcel, so overrides set through
 * setters are not carried over.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.common.CommonHelper

import java.util.TimeZone

data class TravelVisa(
        @Expose
        @SerializedName("id")
        var id: Int? = null,
        @Expose
        @SerializedName("expiration_date")
        var expiredDate: String? = null,
        @Expose
        @SerializedName("issue_date")
        var issueDate: String? = null,
        @Expose
        @SerializedName("visa_type")
        var visaType: String? = null,
        @Expose
        @SerializedName("country")
        var country: String? = null,
        @Expose
        @SerializedName("number_of_entries")
        var entries: String? = null) : BaseObservable(), Parcelable {

    /**
     * These are overrides for the bound display strings; null means the getter derives the value
     * from the raw field.
     */
    private var countryStr: String? = null
    private var dateOfExpStr: String? = null
    private var entriesStr: String? = null
    private var issueDateStr: String? = null
    private var visaTypeStr: String? = null

    @Bindable
    fun getCountryStr(): String? {
        return countryStr ?: CommonHelper.getNameByIso3(country)
    }

    fun setCountryStr(value: String?) {
        countryStr = value
        // Tells binding observers that this property changed so bound views call the getter again;
        // the other setters work the same way.
        notifyPropertyChanged(45)
    }

    @Bindable
    fun getDateOfExpStr(): String? {
        return dateOfExpStr
                ?: DateTimeHelper.convertUtcToLocalTime(expiredDate, DateTimeHelper.DATE_FORMAT_1)
    }

    fun setDateOfExpStr(value: String?) {
        dateOfExpStr = value
        notifyPropertyChanged(52)
    }

    fun getEntriesAndType(): String? {
        // Joins entries and type with " - " only when visaType has text; otherwise it returns just
        // the entries display.
        return if (visaType.isNullOrBlank()) getEntriesStr() else "${getEntriesStr()} - ${getVisaTypeStr()}"
    }

    @Bindable
    fun getEntriesStr(): String? {
        return entriesStr ?: entries?.let {
            EntriesType.INSTANCE.getDisplayValue(it)
        }
    }

    fun setEntriesStr(value: String?) {
        entriesStr = value
        notifyPropertyChanged(81)
    }

    @Bindable
    fun getIssueDateStr(): String? {
        return issueDateStr
                ?: DateTimeHelper.convertUtcToLocalTime(issueDate, DateTimeHelper.DATE_FORMAT_1)
    }

    fun setIssueDateStr(value: String?) {
        issueDateStr = value
        notifyPropertyChanged(122)
    }

    fun getExpirationDate(): String {
        val statusStr: String
        // Level 2 picks the localized "expired" label, and levels 0 and 1 pick "expires". The
        // label is followed by the expiration date in DATE_FORMAT_3, converted with the GMT time
        // zone.
        when (expiredLevel) {
            2 -> {
                statusStr = TraversalApp.getStringLocalization("expired")

            }
            else -> {
                statusStr = TraversalApp.getStringLocalization("expires")
            }
        }
        return "$statusStr ${DateTimeHelper.convertUtcToLocalTime(expiredDate, DateTimeHelper.DATE_FORMAT_3, TimeZone.getTimeZone("GMT"))}"
    }

    fun dayRemain(): Int? {
        // This is the day difference between today, without its time part, and expiredDate. A
        // missing expiredDate compares today with itself.
        return DateTimeHelper.getCurrentDateTimeWithoutTime().let {
            DateTimeHelper.getDiffDaysUtc(it, expiredDate ?: DateTimeHelper.getCurrentDateTimeWithoutTime()).toInt()
        }
    }

    val expiredLevel: Int get() {
        // Returns 0 when more than 7 days remain or no date is set, 1 for 0 to 7 days, and 2 once
        // the difference is negative. For example, 3 days remaining gives 1 and -1 gives 2. The
        // level is recomputed on each read, so it changes as the date passes.
        return when {
            expiredDate != null -> {
                var expiredDays = dayRemain()
                when {
                    (expiredDays
                            ?: 0) > 7 -> 0 // not expired yet or remain more than 7 days
                    (expiredDays ?: 0) < 0 -> {
                        2 // expired
                    }
                    else -> 1 // remain 7 days or less
                }
            }
            else -> 0
        }
    }

    @Bindable
    fun getVisaTypeStr(): String? {
        // Uses visaType itself as the localization key.
        return visaTypeStr ?: TraversalApp.getStringLocalization(visaType ?: "")
    }

    fun setVisaTypeStr(value: String?) {
        visaTypeStr = value
        notifyPropertyChanged(213)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TravelVisa> {
            override fun createFromParcel(`in`: Parcel): TravelVisa {
                // Reads the id presence flag first and, only when the flag is nonzero, the id
                // itself. The remaining strings follow in the order writeToParcel writes them.
                return TravelVisa(
                        id = if (`in`.readInt() != 0) `in`.readInt() else null,
                        expiredDate = `in`.readString(),
                        issueDate = `in`.readString(),
                        visaType = `in`.readString(),
                        country = `in`.readString(),
                        entries = `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<TravelVisa?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 or 0 flag tells the reader whether an id int follows.
        parcel.writeInt(if (id != null) 1 else 0)
        id?.let {
            parcel.writeInt(id as Int)
        }
        parcel.writeString(expiredDate)
        parcel.writeString(issueDate)
        parcel.writeString(visaType)
        parcel.writeString(country)
        parcel.writeString(entries)
    }
}
