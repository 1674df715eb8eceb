/*
 * Holds one immigration-status record deserialized by Gson and turns it into localized display
 * text. title picks a localized template from the status and fills it with the destination's
 * display name and, when nonzero, the length of stay. message puts the title first and then adds
 * each comma-separated document entry, localized, as a tab-indented bullet line.
 */
package io.ralsavan.traversal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.common.SingletonItem

class ImmigrationStatusResponse(@SerializedName("nationality")
                                @Expose val nationality: String,
                                @SerializedName("region_of_residence")
                                @Expose val regionOfResidence: String,
                                @SerializedName("destination")
                                @Expose val destination: String,
                                @SerializedName("document")
                                @Expose val document: String?,
                                @SerializedName("status")
                                @Expose val status: String,
                                @SerializedName("length_of_stay")
                                @Expose val lengthOfStay: Int) {
    val destinationStr: String
        get() {
            // A null country list and an unknown destination code both give an empty name.
            SingletonItem.countryList?.let {
                return it.firstOrNull { it.isoAlpha3 == destination }?.displayName ?: ""
            } ?: return ""
        }

    val documentSplit: List<String>
        get() {
            // A null or blank document gives no lines; otherwise each comma-separated piece is
            // used untrimmed as a localization key, e.g. "a,b" looks up "a" and "b".
            return if (document.isNullOrBlank()) listOf()
            else document.split(",").map {
                TraversalApp.getStringLocalization(it)
            }
        }
    val message: String
        get() {
            var m = title + "\n"
            documentSplit.forEach {
                m += "\t- $it\n"
            }
            return m
        }
    val title: String
        get() {
            // Status "Required" gives the key "required_immigration_status"; a zero stay leaves
            // out the second format argument.
            val key = status.lowercase() + "_immigration_status"
            return if (lengthOfStay != 0) TraversalApp.getStringLocalization(key, destinationStr, "$lengthOfStay")
            else TraversalApp.getStringLocalization(key, destinationStr)
        }
}
