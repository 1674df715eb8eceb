/*
 * Turns a Gson-parsed city search response into city objects or display names. Data runs from hits
 * (Hits1) to its hits list (Hits2), and each entry may hold a City in its source field. getCities
 * and getCityNames walk that path, pass over null levels, and return an empty collection rather
 * than null when nothing was parsed. City implements SearchResult, so callers can sort it and
 * display it through that interface.
 */
package io.ralsavan.traversal.model.apiresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchCityResponse(@SerializedName("took")
                              @Expose
                              private var took: String? = null,
                              @SerializedName("timed_out")
                              @Expose
                              private var timeOut: String? = null,
                              @SerializedName("_shards")
                              @Expose
                              private var shards: Shads? = null,
                              @SerializedName("hits")
                              @Expose
                              private var hits: Hits1? = null) : BaseResponseModel<SearchCityResponse>(){

    /* returns the cities found in the search hits
     * */
    fun getCities() : ArrayList<City>{
        val list = arrayListOf<City>()
        // If no hits object was parsed, the caller gets an empty list.
        if (hits == null) return list
        // The safe call skips the loop when the inner list is null. Entries with no source are
        // dropped, so the result can be shorter than the number of hits.
        hits!!.hits?.forEach {
            if (it.source != null)
                list.add(it.source!!)
        }

        return list
    }

    fun getCityNames() : Array<String>{
        val list = arrayListOf<String>()
        // With no hits object, this returns an empty array.
        if (hits == null) return list.toTypedArray()
        hits!!.hits?.forEach {
            if (it.source != null)
                // Only cities with a non-null suggest add a name, so this array can be shorter
                // than getCities() and its positions need not line up with it.
                it.source?.suggest?.let { suggest -> list.add(suggest) }
        }
        return list.toTypedArray()
    }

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
            var failed: Int? = null)

    data class Hits1(
            @SerializedName("total")
            @Expose
            var total: Int? = null,
            @SerializedName("max_score")
            @Expose
            var maxScore: Float? = null,
            @SerializedName("hits")
            @Expose
            var hits: List<Hits2>? = null)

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
            var score: Float? = 0f,
            @SerializedName("_source")
            @Expose
            var source: City? = null)

    data class City(
            @SerializedName("city")
            @Expose
            var city: String? = null,
            @SerializedName("country")
            @Expose
            var country: String? = null,
            @SerializedName("subcountry")
            @Expose
            var subCountry: String? = null,
            @SerializedName("geonameid")
            @Expose
            var geoNameId: Long? = 0L,
            @SerializedName("suggest")
            @Expose
            var suggest: String? = null) : SearchResult {
        /* simple getter that gets sub-country and country together
         * @return sub-country and country joined up together with a dash
         * */
        fun getSubCountryAndCountry() : String{
            // Null parts print as the text "null": subCountry null and country "France" give "null
            // - France".
            return "$subCountry - $country"
        }
        // A null city sorts under an empty string.
        override fun toSort(): String = city ?: ""


        override fun toDisplayString(): String = suggest ?: ""
        // geoNameId is nullable: null gives "null", and the default 0L gives "0".
        override fun toDisplayCode(): String = geoNameId.toString()
    }

}
