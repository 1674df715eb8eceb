/*
 * Carries an image content string and an id for an update call, serialized by Gson through @Expose
 * and able to pass through a Parcel.
 */
package io.ralsavan.traversal.model.apirequest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class UpdateImageRequest(
    @Expose
    var content: String? = null,
    @Expose
    var id: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UpdateImageRequest> {
        /**
         * Reads the two strings back in the order writeToParcel wrote them: content first, then
         * id.
         */
        override fun createFromParcel(parcel: Parcel): UpdateImageRequest = UpdateImageRequest(
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<UpdateImageRequest?> = arrayOfNulls(size)
    }
}
