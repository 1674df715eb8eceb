/*
 * Carries a move request naming the source trip, the ids being moved, a group and the target trip,
 * using Gson field names; it extends BaseObservable for data binding.
 */
package io.ralsavan.traversal.model.apirequest

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class MovePlanRequest(@SerializedName("fromTripId") var fromTripId: String? = null,
                           @SerializedName("ids") var ids: List<String>? = null,
                           @SerializedName("groupId") var groupId: String? = null,
                           @SerializedName("toTripId") var toTripId: String? = null) : BaseObservable()
