/*
 * Maps an airline JSON object onto private backing fields through Gson keys, and exposes them
 * through public properties. As a SearchResult, it shows the name plus the first available code,
 * gives no display code, and sorts by name.
 */
package io.ralsavan.traversal.model.apiresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AirlineResponse(
    @Expose @field:SerializedName(value = "id") private var _id: String? = null,
    @Expose @field:SerializedName(value = "iata") private var _iata: String? = null,
    @Expose @field:SerializedName(value = "icao") private var _icao: String? = null,
    @Expose @field:SerializedName(value = "fs") private var _fs: String? = null,
    @Expose @field:SerializedName(value = "name") private var _name: String? = null,
    @Expose @field:SerializedName(value = "active") private var _active: String? = null,
    @Expose @field:SerializedName(value = "fareTypes") private var _fareTypes: List<CodeAndNameResponse>? = null
) : SearchResult {
    var id: String?
        get() = _id
        set(it) {
            _id = it
        }
    var iata: String?
        get() = _iata
        set(it) {
            _iata = it
        }
    var icao: String?
        get() = _icao
        set(it) {
            _icao = it
        }
    var fs: String?
        get() = _fs
        set(it) {
            _fs = it
        }
    var name: String?
        get() = _name
        set(it) {
            _name = it
        }
    var active: String?
        get() = _active
        set(it) {
            _active = it
        }
    /**
     * A nullable list of fare types, each a code-and-name entry.
     */
    var fareTypes: List<CodeAndNameResponse>?
        get() = _fareTypes
        set(it) {
            _fareTypes = it
        }

    // First code present, in order IATA, ICAO, FS
    val availableCode get() = iata ?: icao ?: fs ?: ""
    /**
     * Always returns an empty string, so airlines show no separate code.
     */
    override fun toDisplayCode(): String {
        return ""
    }

    override fun toDisplayString(): String {
        // With name "Foo", iata null and icao "ABC", this gives "Foo (ABC)". An empty iata is
        // still picked before icao, so it yields just "Foo". A null name is rendered as the text
        // "null".
        return if (availableCode.isBlank()) "$name" else "$name ($availableCode)"
    }

    /**
     * A null name sorts as the empty string.
     */
    override fun toSort(): String {
        return name ?: ""
    }
}
