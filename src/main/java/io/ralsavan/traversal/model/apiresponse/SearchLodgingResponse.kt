/*
 * Models a hotel search reply that Gson builds from JSON. The reply holds timing and shard counts
 * and an outer hits object, whose inner list holds entries that each wrap one hotel under
 * `_source`. Both helper methods follow the path hits, then hits, then source. Every field is
 * nullable, so a missing key leaves null and the helpers skip it.
 */
package io.ralsavan.traversal.model.apiresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchLodgingResponse(
    @Expose
    @SerializedName(value = "took")
    private var took: String? = null,
    @Expose
    @SerializedName(value = "timed_out")
    private var timeOut: String? = null,
    @Expose
    @SerializedName(value = "_shards")
    private var shards: Shads? = null,
    @Expose
    @SerializedName(value = "hits")
    private var hits: Hits1? = null

) : BaseResponseModel<SearchLodgingResponse>() {


    /**
     * Builds a new list on each call and keeps the hits' order. A null outer or inner hits gives
     * an empty list. For example, three hits where one has a null source return two hotels.
     */
    fun getHotels(): ArrayList<Hotel> {
        val hotels = arrayListOf<Hotel>()
        hits?.hits?.forEach {
            it.source?.let { hotels.add(it) }
        }
        return hotels
    }


    /**
     * Skips hits with no source or no name and keeps duplicate names, then copies the rest into an
     * array.
     */
    fun getHotelNames(): Array<String> {
        val hotelsName = arrayListOf<String>()

        hits?.hits?.forEach {
            it.source?.let {
                if (it.name != null) {
                    // `!!` is needed because `name` is a mutable `var`, so Kotlin will not
                    // smart-cast it after the null check.
                    hotelsName.add(it.name!!)
                }
            }
        }
        return hotelsName.toTypedArray()
    }

    data class Shads(
        @Expose
        @SerializedName(value = "total")
        var total: Int? = null,
        @Expose
        @SerializedName(value = "successful")
        var successful: Int? = null,
        @Expose
        @SerializedName(value = "skipped")
        var skipped: Int? = null,
        @Expose
        @SerializedName(value = "failed")
        var failed: Int? = null
    )

    data class Hits1(
        @Expose
        @SerializedName(value = "total")
        var total: Int? = null,
        @Expose
        @SerializedName(value = "max_score")
        var maxScore: Float? = null,
        @Expose
        @SerializedName(value = "hits")
        var hits: List<Hits2>? = null
    )

    /**
     * `score` defaults to 0f, while the other fields default to null.
     */
    data class Hits2(
        @Expose
        @SerializedName(value = "_index")
        var _index: String? = null,
        @Expose
        @SerializedName(value = "_type")
        var type: String? = null,
        @Expose
        @SerializedName(value = "_id")
        var id: String? = null,
        @Expose
        @SerializedName(value = "_score")
        var score: Float? = 0f,
        @Expose
        @SerializedName(value = "_source")
        var source: Hotel? = null
    )

    /**
     * Coordinates are kept as strings and are not parsed here.
     */
    data class Hotel(
        @Expose
        @SerializedName(value = "name")
        var name: String? = null,
        @Expose
        @SerializedName(value = "timezone")
        var timeZone: String? = null,
        @Expose
        @SerializedName(value = "lat")
        var lat: String? = null,
        @Expose
        @SerializedName(value = "lng")
        var lng: String? = null,
        @Expose
        @SerializedName(value = "address")
        var address: String? = null,
        @Expose
        @SerializedName(value = "city")
        var city: String? = null,
        @Expose
        @SerializedName(value = "country")
        var country: String? = null

    )


}
