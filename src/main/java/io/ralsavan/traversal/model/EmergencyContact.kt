/*
 * Models an emergency contact that Gson fills from JSON, that data binding observes, and that
 * Android parcels between components. Setting phone or relationshipStr notifies bound views.
 * relationshipStr turns the relationship key into text through a string-resource lookup.
 * isMatchValidation decides whether every required field is filled in.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.util.StringHelper

data class EmergencyContact(
    @Expose var id: Int? = null,
    @Expose @SerializedName("given_name") var givenName: String? = null,
    @Expose @SerializedName("surname") var surname: String? = null,
    @Expose @SerializedName("phone") var _phone: String? = null,
    @Expose @SerializedName("relationship") var relationship: String? = null
) : BaseObservable(), Parcelable {

    /**
     * Wraps the serialized _phone field so that assignments from the UI also notify data binding.
     */
    var phone: String?
        get() = _phone
        set(value) {
            _phone = value
            // data-binding property id
            notifyPropertyChanged(149)
        }

    var relationshipStr: String? = null
        get() {
            // Recomputes the label whenever relationship is set and the cached text differs from
            // the resource looked up for it, so a changed relationship is picked up on the next
            // read; with relationship null the stored value is returned as is.
            if (relationship != null && (field == null || field != null && field != StringHelper.getStringResourceByName(
                    relationship!!
                ))
            ) field = relationship?.let { StringHelper.getStringResourceByName(it) }
            return field
        }
        set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(165)
        }

    /**
     * Joins the two names with one space, e.g. "An" and "Le" give "An Le".
     */
    val getFullName: String
        get() = "${givenName} ${surname}"

    val info: String
        get() = "${phone} | ${relationshipStr}"

    /**
     * The id is read as a presence flag and then the value. relationshipStr is not parcelled and
     * is rebuilt from relationship when next read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(givenName)
        parcel.writeString(surname)
        parcel.writeString(_phone)
        parcel.writeString(relationship)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Blank strings count as missing; id is not checked.
     */
    fun isMatchValidation(): Boolean {
        if (givenName.isNullOrBlank()
            || surname.isNullOrBlank()
            || phone.isNullOrBlank()
            || relationship.isNullOrBlank()
        ) {
            return false
        }
        return true
    }

    companion object CREATOR : Parcelable.Creator<EmergencyContact> {
        override fun createFromParcel(parcel: Parcel): EmergencyContact {
            return EmergencyContact(parcel)
        }

        override fun newArray(size: Int): Array<EmergencyContact?> {
            return arrayOfNulls(size)
        }
    }

}
