/*
 * Carries a nullable zip code and country, both marked @Expose for Gson.
 */
package io.ralsavan.traversal.model.apirequest

import com.google.gson.annotations.Expose

data class ZipcodeValidateRequest(
        @Expose var zipCode: String? = null,
        @Expose var country: String? = null
)
