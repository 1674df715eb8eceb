/*
 * Carries a tracking status as parsed by Gson: a display text, a list of status strings, a
 * description and a list of arguments, all optional. It is Parcelable, and writeToParcel and
 * CREATOR use the same field order, so a change to one must be mirrored in the other.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrackingStatus(
        @Expose
        @SerializedName("display")
        val display: String? = null,
        @Expose
        @SerializedName("status")
        val status: List<String>? = null,
        @Expose
        @SerializedName("description")
        val description: String? = null,
        @Expose
        @SerializedName("arguments")
        val arg: List<String>? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(display)
        // Null lists survive the round trip as null, and non-null ones come back as an ArrayList
        // through createStringArrayList.
        parcel.writeStringList(status)
        parcel.writeString(description)
        parcel.writeStringList(arg)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingStatus> {
            override fun createFromParcel(parcel: Parcel) = TrackingStatus(parcel.readString(),
                    parcel.createStringArrayList(), parcel.readString(), parcel.createStringArrayList())

            override fun newArray(size: Int) = arrayOfNulls<TrackingStatus>(size)

        }
    }
}
