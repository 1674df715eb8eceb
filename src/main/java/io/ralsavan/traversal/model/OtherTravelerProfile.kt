/*
 * Holds another traveler's name parts, parsed from JSON, and joins them for display.
 */
package io.ralsavan.traversal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OtherTravelerProfile(
    @Expose
    @SerializedName("surname")
    val surname: String? = "",

    @Expose
    @SerializedName("given_name")
    val givenName: String? = ""
) {

    /**
     * A null part prints as "null" in the template, and an empty surname leaves a trailing space.
     */
    val fullName: String
        get() = "$givenName $surname"

}
