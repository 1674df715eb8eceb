/*
 * Holds a traveler profile that Gson maps from snake_case JSON keys, that data binding observes
 * through BaseObservable, and that Android passes between components as a Parcelable.
 * SocialNetwork, USResidentInfo and TravelHistory are nested types built the same way, and the
 * profile carries them as optional children. Each "Display"/"Str" property turns a raw code into
 * readable text through a helper, and its setter notifies binding. writeToParcel and the CREATOR
 * must handle fields in exactly the same order. Each nullable child or list is preceded by an int
 * presence flag.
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
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.common.CommonHelper
import java.util.TimeZone

data class TravelerProfile(

    @Expose
    @SerializedName("id")
    val id : String? = null,

    @Expose
    @SerializedName("user_id")
    val userId : String? = null,

    @Expose
    @SerializedName("surname")
    @get:Bindable
    var surname : String? = null,

    @Expose
    @SerializedName("given_name")
    @get:Bindable
    var givenName : String? = null,

    @Expose
    @SerializedName("phone")
    @get:Bindable
    var phone : String? = null,

    @Expose
    @SerializedName("prefer_name")
    @get:Bindable
    var preferName : String? = null,

    @Expose
    @SerializedName("residency")
    var residency : String? = null,

    /**
     * @see MaritalStatusVisaType
     */
    @Expose
    @SerializedName("marital_status")
    var maritalStatus : String? = null,

    @Expose
    @SerializedName("work_email")
    @get:Bindable
    var workEmail : String? = null,

    @Expose
    @SerializedName("personal_email")
    @get:Bindable
    var personalEmail : String? = null,

    @Expose
    @SerializedName("work_phone")
    @get:Bindable
    var workPhoneNumber : String? = null,

    @Expose
    @SerializedName("job_title")
    @get:Bindable
    var jobTitle : String? = null,

    @Expose
    @SerializedName("occupation")
    var occupation : String? = null,

    @Expose
    @SerializedName("social_network")
    @get:Bindable
    var socialNetwork : SocialNetwork? = null,

    @Expose
    @SerializedName("home_address")
    @get:Bindable
    var homeAddress : MailingAddress? = null,

    @Expose
    @SerializedName("resident_info")
    @get:Bindable
    var usResidentInfo : USResidentInfo? = null,

    @Expose
    @SerializedName("travel_history")
    @get:Bindable
    var travelHistory : List<TravelHistory>? = null,

    var isSelected : Boolean = false,

    var isMainProfile : Boolean = false
) : BaseObservable(), Parcelable
{



    // Kotlin interpolates null as the text "null", so a profile with givenName "Ana" and no
    // surname gives "Ana null". The main profile also gets the localized "your_profile" text in
    // parentheses.
    val fullName : String
        get() = if (isMainProfile) {
            "$givenName $surname (${TraversalApp.localizedString("your_profile")})"
        } else {
            "$givenName $surname"
        }

    val fullNameOnly : String
        get() = "$givenName $surname"

    // The getter recomputes from maritalStatus on every read and ignores the backing field. A null
    // code is looked up as "".
    @get:Bindable
    var maritalStatusDisplay : String? = null
        get() = MaritalStatusVisaType.INSTANCE.getDisplayValue(maritalStatus ?: "")

        set(value) {
            field = value
            notifyPropertyChanged(BR.maritalStatusDisplay)
        }

    // residency is treated as an ISO3 country code and resolved to a name by CommonHelper. A null
    // code becomes "" before the lookup.
    @get:Bindable
    var residencyDisplay : String? = null
        get() = CommonHelper.getNameByIso3(residency ?: "")

        set(value) {
            field = value
            notifyPropertyChanged(BR.residencyDisplay)
        }


    override fun describeContents() : Int {
        return 0
    }


    // Writes the 13 string fields first, in constructor order, because createFromParcel reads them
    // back positionally. Any field added here must be added at the same position there.
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(surname)
        parcel.writeString(givenName)
        parcel.writeString(phone)
        parcel.writeString(preferName)
        parcel.writeString(residency)
        parcel.writeString(maritalStatus)
        parcel.writeString(workEmail)
        parcel.writeString(personalEmail)
        parcel.writeString(workPhoneNumber)
        parcel.writeString(jobTitle)
        parcel.writeString(occupation)

        // Writes a 1/0 flag before each nested object, so the reader knows whether a nested block
        // follows. A null child writes only the 0.
        if (socialNetwork != null) {
            parcel.writeInt(1)
            socialNetwork?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (homeAddress != null) {
            parcel.writeInt(1)
            homeAddress?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (usResidentInfo != null) {
            parcel.writeInt(1)
            usResidentInfo?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }


        // A list is written as the flag, then its size, then each element. For example, two
        // entries write 1, 2 and then two TravelHistory blocks. An empty list writes 1, 0 and
        // reads back as an empty list, not null.
        if (travelHistory != null) {
            parcel.writeInt(1)
            parcel.writeInt(travelHistory?.size!!)
            travelHistory?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        // Booleans go out as ints and come back through readInt() != 0.
        parcel.writeInt(if(isSelected) 1 else 0)
        parcel.writeInt(if(isMainProfile) 1 else 0)

    }

    // Reads in the exact order writeToParcel wrote. The arguments are positional, so they bind to
    // the constructor parameters from id through isMainProfile.
    companion object CREATOR: Parcelable.Creator<TravelerProfile> {
        override fun createFromParcel(parcel : Parcel) : TravelerProfile {
            return TravelerProfile(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() != 0) SocialNetwork.createFromParcel(parcel) else null,
                    if(parcel.readInt() != 0) MailingAddress.CREATOR.createFromParcel(parcel) else null,
                    if(parcel.readInt() != 0) USResidentInfo.createFromParcel(parcel) else null,
                    if(parcel.readInt() != 0) with(parcel.readInt()){
                        // this@with is the element count read just after the presence flag. The
                        // loop runs that many times, consuming one TravelHistory block per pass.
                        arrayListOf<TravelHistory>().apply {
                                (0 until this@with).forEach {
                                this.add(TravelHistory.createFromParcel(parcel))
                            }
                        }
                    } else{ null },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size : Int) : Array<TravelerProfile?> {
            return arrayOfNulls(size)
        }
    }


    // Holds a social channel code and account id. It is nested under the profile's
    // "social_network" JSON key.
    data class SocialNetwork(
        @Expose
        @SerializedName("channel")
        @get:Bindable
        var channel : String? = null,

            @Expose
            @SerializedName("social_id")
            @get:Bindable
            var socialId : String? = null
    ): BaseObservable(), Parcelable
    {

        // Maps the channel code to text through SocialNetworkModel, with null looked up as "".
        @get:Bindable
        var channelDisplay : String? = null
        get() = SocialNetworkModel.INSTANCE.getDisplayValue(channel ?: "")
            set(value) { field = value; notifyPropertyChanged(BR.channelDisplay)}

        override fun describeContents() : Int {
            return 0
        }

        // Writes no presence flag of its own, because TravelerProfile writes that flag before
        // calling this.
        override fun writeToParcel(parcel : Parcel, flags : Int) {
            with(parcel) {
                writeString(channel)
                writeString(socialId)
            }
        }

        companion object CREATOR: Parcelable.Creator<SocialNetwork> {
            override fun createFromParcel(parcel : Parcel) : SocialNetwork {
                return SocialNetwork(
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size : Int) : Array<SocialNetwork?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Holds a residency status code and an expiry date string from the "resident_info" JSON key.
    data class USResidentInfo(
        @Expose
        @SerializedName("status")
        @get:Bindable
        var status : String? = null,

        @Expose
        @SerializedName("expired_date")
        @get:Bindable
        var expDate : String? = null
    ): BaseObservable(), Parcelable
    {
        // Formats expDate with DATE_FORMAT_2 through DateTimeHelper, passing the GMT time zone. It
        // recomputes on each read.
        @get:Bindable
        var expDateDisplay : String? = null
        get() = DateTimeHelper.convertUtcToLocalTime(expDate, DateTimeHelper.DATE_FORMAT_2, TimeZone.getTimeZone("GMT"))
        set(value) { field = value; notifyPropertyChanged(BR.expDateDisplay)}

        // Uses the raw status code directly as a localization key.
        @get:Bindable
        var statusDisplay : String? = null
            get() = TraversalApp.localizedString(status ?: "")
            set(value) {field = value; notifyPropertyChanged(BR.statusDisplay)}

        override fun describeContents() : Int {
            return 0
        }

        // Writes the two strings in constructor order to match createFromParcel.
        override fun writeToParcel(parcel : Parcel, flags : Int) {
            with(parcel) {
                writeString(status)
                writeString(expDate)
            }
        }

        companion object CREATOR: Parcelable.Creator<USResidentInfo> {
            override fun createFromParcel(parcel : Parcel) : USResidentInfo {
                return USResidentInfo(
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size : Int) : Array<USResidentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Holds one travel record: a country code, entry and exit dates, a purpose code and airports.
    // The raw fields come from JSON, and the derived properties below feed the UI.
    data class TravelHistory(
        @Expose
        @SerializedName("country")
        @get:Bindable
        var country : String? = null,

        @Expose
        @SerializedName("enter_date")
        @get:Bindable
        var entryDate : String? = null,

        @Expose
        @SerializedName("exit_date")
        @get:Bindable
        var exitDate : String? = null,

        @Expose
        @SerializedName("purpose")
        @get:Bindable
        var purpose : String? = null,

            @Expose
            @SerializedName("arrival_airport")
            @get:Bindable
            var arrivalAirport : String? = null,

            @Expose
            @SerializedName("departure_airport")
            @get:Bindable
            var departureAirport : String? = null

    ) : BaseObservable(), Parcelable
    {
        // Unlike the other derived properties, this one caches. The first read resolves the
        // country code and stores the result, so later changes to country are not reflected.
        // Setting this property to null makes the next read resolve again, and a non-null value
        // set here is returned as is.
        @get:Bindable
        var countryStr : String? = null
            get() : String? {
                if (field == null) {
                    field = CommonHelper.getNameByIso3(country)
                }

                return field
            }

            set(value) {
                field = value
                notifyPropertyChanged(BR.countryStr)
            }

        // Both date strings go through the same DateTimeHelper conversion as expDateDisplay, using
        // DATE_FORMAT_2 and GMT.
        @get:Bindable
        var entryDateStr : String? = null
            get() = DateTimeHelper.convertUtcToLocalTime(entryDate, DateTimeHelper.DATE_FORMAT_2, TimeZone.getTimeZone("GMT"))
            set(value) {field = value; notifyPropertyChanged(BR.entryDateStr)}

        @get:Bindable
        var exitDateStr : String? = null
            get() = DateTimeHelper.convertUtcToLocalTime(exitDate, DateTimeHelper.DATE_FORMAT_2, TimeZone.getTimeZone("GMT"))
            set(value) {field = value; notifyPropertyChanged(BR.exitDateStr)}

        // Passes purpose to the lookup as is, including null.
        @get:Bindable
        var purposeStr : String? = null
            get() = TravelHistoryPurposeType.INSTANCE.getDisplayValue(purpose)
            set(value) {field = value; notifyPropertyChanged(BR.purposeStr)}

        // The airport text properties are plain stored values that start as null. Nothing here
        // derives them from arrivalAirport or departureAirport.
        @get:Bindable
        var arrivalAirportStr : String? = null
            set(value) {field = value; notifyPropertyChanged(BR.arrivalAirportStr)}

        @get:Bindable
        var departureAirportStr : String? = null
            set(value) {field = value; notifyPropertyChanged(BR.departureAirportStr)}

        // Each display line joins a localized label, ": ", and the matching Str property. A null
        // value shows as "null".
        @get:Bindable
        val countryDisplay: String
        get() = "${TraversalApp.localizedString("country")}: $countryStr"

        @get:Bindable
        val entryDateDisplay: String
        get() = "${TraversalApp.localizedString("entry_date")}: $entryDateStr"

        @get:Bindable
        val exitDateDisplay: String
        get() = "${TraversalApp.localizedString("more_exit_date")}: $exitDateStr"

        @get:Bindable
        val purposeDisplay: String
        get() = "${TraversalApp.localizedString("purpose")}: $purposeStr"

        override fun describeContents() : Int {
            return 0
        }

        // Writes all six strings in constructor order. createFromParcel rebuilds the object from
        // these only, so countryStr, including any cached or set value, does not survive
        // parcelling.
        override fun writeToParcel(parcel : Parcel, flags : Int) {
            with(parcel) {
                writeString(country)
                writeString(entryDate)
                writeString(exitDate)
                writeString(purpose)
                writeString(arrivalAirport)
                writeString(departureAirport)
            }
        }

        companion object CREATOR: Parcelable.Creator<TravelHistory> {
            override fun createFromParcel(parcel : Parcel) : TravelHistory {
                return TravelHistory(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size : Int) : Array<TravelHistory?> {
                return arrayOfNulls(size)
            }
        }

    }

}
