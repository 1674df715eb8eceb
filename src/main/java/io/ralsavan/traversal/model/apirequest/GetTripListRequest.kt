/*
 * Paging request for the trip list, serialized by Gson; by default it asks for page 1, size 1000
 * and isOwner 1.
 */
package io.ralsavan.traversal.model.apirequest

import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetTripListRequest(
        @Expose
        @SerializedName("pageNo")
        var pageNo:Int = 1,

        @Expose
        @SerializedName("size")
        var size:Int = 1000,

        @Expose
        @SerializedName("isOwner")
        var isOwner:Int = 1
):BaseObservable()
