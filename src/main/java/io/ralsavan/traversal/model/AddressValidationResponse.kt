/*
 * Models the JSON answer to an address validation request: a success flag plus one result per
 * address. Each result carries an id, an optional error and the validated address.
 */
package io.ralsavan.traversal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddressValidationResponse(
        @Expose
        @SerializedName("data")
        val data: List<AddressValidationResult>? = null,
        @Expose
        @SerializedName("success")
        val success: Boolean = false
) {
    /**
     * The error and the address can each be absent, so read both as nullable.
     */
    class AddressValidationResult(
            @Expose
            @SerializedName("error")
            val error: ErrorModel? = null,
            @Expose
            @SerializedName("id")
            val id: String? = null,
            @Expose
            @SerializedName("valid_address")
            val addressInfo: MailingAddress?
    )
}
