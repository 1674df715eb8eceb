/*
 * Wraps a list of strings so it can travel as a Parcelable: writeToParcel writes it with
 * writeStringList and createFromParcel rebuilds it with createStringArrayList, keeping the element
 * order.
 */
package io.ralsavan.traversal.model.apiresponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class CountriesListWithStateCode constructor(
        @field:Expose
        var list: MutableList<String> = mutableListOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CountriesListWithStateCode> {
        override fun createFromParcel(parcel: Parcel): CountriesListWithStateCode {
            return CountriesListWithStateCode(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<CountriesListWithStateCode?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(list)
    }

}
