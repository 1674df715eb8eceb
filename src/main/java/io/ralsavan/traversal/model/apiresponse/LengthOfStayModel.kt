/*
 * A mutable Gson-exposed holder that pairs a nullable nationality with a day string.
 */
package io.ralsavan.traversal.model.apiresponse

import com.google.gson.annotations.Expose

data class LengthOfStayModel(
    @Expose
    var nationality: String? = null,
    @Expose
    var day: String? = null
)
