/*
 * Holds a corporate profile, with the company address, manager and HR contact nested inside it,
 * that Gson maps from snake_case JSON keys, and flattens it into an Android Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order.
 * Each nested object is preceded by an int flag, 1 when present and 0 when null, so the reader
 * knows whether to decode it. Manager and HRContact follow the same pattern with three strings
 * each.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CorporationInfo(

    @SerializedName("user_id") @Expose var userId: String? = null,

    @SerializedName("corporation_name") @Expose var corporationName: String? = null,

    @SerializedName("corporation_address") @Expose var corporationAddress: CorpAddress? = null,

    @SerializedName("phone") @Expose var phone: String? = null,

    @SerializedName("manager") @Expose var manager: Manager? = null,

    @SerializedName("hr_contact") @Expose var hrContact: HRContact? = null,

    @SerializedName("department") @Expose var department: String? = null,

    @SerializedName("cost_center_number") @Expose var costCenterNumber: String? = null,

    @SerializedName("corporation_code") @Expose var corporationCode: String? = null

) : Parcelable {

    /**
     * Writes the fields in constructor order. Any change here needs the same change in
     * createFromParcel, or every later read shifts and picks up the wrong value. Nested objects
     * get flags 0 rather than the flags passed in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(corporationName)
        // Presence flag for the address. For example, a null address writes only 0, so the reader
        // skips address decoding and reads phone next.
        corporationAddress?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(phone)
        manager?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        hrContact?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(department)
        parcel.writeString(costCenterNumber)
        parcel.writeString(corporationCode)
    }

    /**
     * Returns 0 because the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CorporationInfo> {
            // Reads in write order. takeIf turns a 0 flag into null without touching nested data,
            // so the following string reads line up again.
            override fun createFromParcel(parcel: Parcel): CorporationInfo {
                // CorpAddress is rebuilt through parcelize's parcelableCreator rather than a
                // CREATOR written here. Its reader must consume exactly what its own writeToParcel
                // wrote.
                return CorporationInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<CorpAddress>().createFromParcel(parcel) as CorpAddress },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { Manager.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { HRContact.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Lets Parcel build typed arrays of this class and returns them filled with nulls.
            override fun newArray(size: Int): Array<CorporationInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Manager's JSON key phone_number lands in the property phone. It is parceled as name, email,
     * phone.
     */
    data class Manager(

        @SerializedName("name") @Expose var name: String? = null,

        @SerializedName("email") @Expose var email: String? = null,

        @SerializedName("phone_number") @Expose var phone: String? = null

    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(email)
            parcel.writeString(phone)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Manager> {
                // Mirrors writeToParcel's three-string order.
                override fun createFromParcel(parcel: Parcel): Manager {
                    return Manager(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Manager?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Has the same shape and parcel layout as Manager but is a separate type, so the two contacts
     * decode through their own creators.
     */
    data class HRContact(

        @SerializedName("name") @Expose var name: String? = null,

        @SerializedName("email") @Expose var email: String? = null,

        @SerializedName("phone_number") @Expose var phone: String? = null

    ) : Parcelable {

        /**
         * Any reorder here must be matched in createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(email)
            parcel.writeString(phone)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HRContact> {
                override fun createFromParcel(parcel: Parcel): HRContact {
                    return HRContact(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<HRContact?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
