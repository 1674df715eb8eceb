/*
 * Gson model of a search response that carries airport records, with fields for timing, timeout,
 * shard counts and hits. The nested classes follow the JSON nesting: the outer `hits` object holds
 * a `hits` list, and each entry in that list wraps an airport under `_source`. `getAirports` walks
 * that path and flattens it into a plain list. Each `Airport` also acts as a `SearchResult`,
 * supplying a display code, a label and a sort key.
 */
package io.ralsavan.traversal.model.apiresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TripAirportResponse(

    @SerializedName("took")
    @Expose
    private var took: String? = null,

    @SerializedName("timed_out")
    @Expose
    private var timeOut: Boolean? = null,

    @SerializedName("_shards")
    @Expose
    private var shards: Shads? = null,

    @SerializedName("hits")
    @Expose
    private var hits: Hits1? = null

) : BaseResponseModel<TripAirportResponse>() {

    /**
     * Builds a new list on each call and keeps the order of the JSON hits. A null outer object,
     * null inner list or null `_source` is skipped, so missing data gives an empty or shorter list
     * and never throws.
     */
    fun getAirports(): ArrayList<Airport> {
        val list = ArrayList<Airport>()
        hits?.let {
            it.hits?.let { hitsList ->
                for (hit in hitsList) {
                    hit.source?.let { s ->
                        list.add(s)
                    }
                }
            }
        }
        return list
    }

    /**
     * Shard counts reported for the query that produced these hits.
     */
    data class Shads(
        @SerializedName("total")
        @Expose
        var total: Int? = null,
        @SerializedName("successful")
        @Expose
        var successful: Int? = null,
        @SerializedName("skipped")
        @Expose
        var skipped: Int? = null,
        @SerializedName("failed")
        @Expose
        var failed: Int? = null
    )

    data class Total(
        @SerializedName("value")
        @Expose
        var value: Int? = null,
        @SerializedName("relation")
        @Expose
        var relation: String? = null
    )

    /**
     * The outer `hits` object; its `hits` list holds the individual entries.
     */
    data class Hits1(
        @SerializedName("max_score")
        @Expose
        var maxScore: Float? = null,
        @SerializedName("hits")
        @Expose
        var hits: List<Hits2>? = null
    )

    /**
     * One hit. `score` defaults to 0F rather than null when it is not passed in.
     */
    data class Hits2(
        @SerializedName("_index")
        @Expose
        var _index: String? = null,
        @SerializedName("_type")
        @Expose
        var type: String? = null,
        @SerializedName("_id")
        @Expose
        var id: String? = null,
        @SerializedName("_score")
        @Expose
        var score: Float? = 0F,
        @SerializedName("_source")
        @Expose
        var source: Airport? = null
    )

    /**
     * The two Boolean flags are non-null and default to false.
     */
    data class Airport(
        @SerializedName("name")
        @Expose
        var name: String? = null,
        @SerializedName("city")
        @Expose
        var city: String? = null,
        @SerializedName("city_code")
        @Expose
        var cityCode: String? = null,
        @SerializedName("country_code")
        @Expose
        var countryCode: String? = null,
        @SerializedName("country_name")
        @Expose
        var countryName: String? = null,
        @SerializedName("region")
        @Expose
        var region: String? = null,
        @SerializedName("iata")
        @Expose
        var iata: String? = null,
        @SerializedName("timezone")
        @Expose
        var timeZone: String? = null,
        @SerializedName("fs")
        @Expose
        var fs: String? = null,
        @SerializedName("icao")
        @Expose
        var icao: String? = null,
        @SerializedName("active")
        @Expose
        var active: String? = null,
        @SerializedName("landingVisaSupport")
        @Expose
        var landingVisaSupport: Boolean = false,
        @SerializedName("international")
        @Expose
        var international: Boolean = false
    ) : SearchResult {
        // Uses the first non-null of iata, icao and fs, or "" when all three are null. For
        // example, with iata null and icao "ABCD", the result is "ABCD".
        override fun toDisplayCode(): String = iata ?: icao ?: fs ?: ""

        override fun toDisplayString(): String {
            // Applies the same fallback code in parentheses, followed by the name. For example,
            // iata "XYZ" with name "Central" gives "(XYZ) Central".
            return "(${iata ?: icao ?: fs ?: ""}) " + name
        }

        override fun toSort(): String {
            // A null name becomes "", so the sort key is never null.
            return name ?: ""
        }
    }
}
