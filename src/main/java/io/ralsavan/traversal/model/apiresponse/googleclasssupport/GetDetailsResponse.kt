/*
 * Wraps a place-details reply: Gson fills result, status and html_attributions, while description
 * carries no @Expose.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetDetailsResponse(var description: String? = null,
                              @Expose
                              @SerializedName("html_attributions")
                              var htmlAttributions: List<Any>? = null,
                              @Expose
                              @SerializedName("result")
                              var result: GetDetailResult? = null,
                              @Expose
                              @SerializedName("status")
                              var status: String? = null) {

    /**
     * Builds a response holding only description, with result and status left null.
     */
    constructor(description: String) : this() {
        this.description = description
    }
}
