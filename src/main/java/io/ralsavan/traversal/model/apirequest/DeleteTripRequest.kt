/*
 * Carries a trip id, sent under JSON key id, plus a local dbId that has no @Expose.
 */
package io.ralsavan.traversal.model.apirequest

import androidx.databinding.BaseObservable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteTripRequest(

    @Expose
    @SerializedName("id")
    var tripId: String? = null,
    var dbId: Long = -1L
) : BaseObservable() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteTripRequest) return false

        if (tripId != other.tripId) return false
        if (dbId != other.dbId) return false

        return true
    }

    /**
     * Example: with tripId null and dbId at -1, the Long hash folds to 0, so the result is 0.
     */
    override fun hashCode(): Int {
        var result = tripId?.hashCode() ?: 0
        result = 31 * result + dbId.hashCode()
        return result
    }
}
