/*
 * Carries search parameters for a service lookup, either as a key/value map or as a raw
 * "key=value&..." string, plus an optional airport, and can be passed as a Parcelable. findQuery
 * uses the map whenever it has any entries and reads the string only when the map is empty.
 */
package io.ralsavan.traversal.model.apirequest

import android.os.Parcel
import android.os.Parcelable
import io.ralsavan.traversal.model.apiresponse.AirportResponse

class FindServiceRequest (
    var query: MutableMap<String, String>,

    var queryField: String = "",

    var ariportModel: AirportResponse? = null
) : Parcelable {

    fun findQuery(key: String): String {
        return if(query.isEmpty())
            // Without a query map, read the value from the "key=value&..." string
            if (queryField.length > 0) {
                timber.log.Timber.d("query: $queryField - key: $key")
                // Prefixing "&" and turning "?" into "&" lets a key at the very start match
                // "&key=". The prefix adds one character, so the index lands on the key itself in
                // queryField: "a=1&b=2" with key b gives index 4 and str "b=2".
                val index = ("&" + queryField).replace('?', '&').indexOf("&$key=")
                if (index < 0) return ""
                val str = queryField.substring(index, queryField.length)
                try {
                    // For the last pair there is no later "&", so indexOf returns -1 and substring
                    // throws; the catch then takes the rest of str, and "b=2" yields "2".
                    str.substring(key.length+1, str.indexOf("&"))
                } catch (e: Exception) {
                    str.substring(key.length+1, str.length)
                }
            } else
                ""
        else
            try {
                query[key] ?: ""
            } catch (e: Exception) {
                ""
            }
    }

    /**
     * Reads the entry count, the key/value pairs, queryField and the airport in the order
     * writeToParcel writes them, turning null strings into "".
     */
    constructor(parcel: Parcel) : this(
        mutableMapOf<String, String>().apply {
            for (i in 0 until parcel.readInt()) {
                this[parcel.readString() ?: ""] = parcel.readString() ?: ""
            }
        },
        parcel.readString() ?: "",
        parcel.readParcelable<AirportResponse?>(FindServiceRequest::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(query.size)
        for (entry in query.entries) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeString(queryField)
        parcel.writeParcelable(ariportModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FindServiceRequest> {
        override fun createFromParcel(parcel: Parcel): FindServiceRequest {
            return FindServiceRequest(parcel)
        }

        override fun newArray(size: Int): Array<FindServiceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
