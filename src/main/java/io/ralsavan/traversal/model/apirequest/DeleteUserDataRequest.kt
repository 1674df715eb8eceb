/*
 * Request body listing ids of stored user records to delete, turned into JSON by Gson under the
 * snake_case keys given in each @SerializedName.
 */
package io.ralsavan.traversal.model.apirequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each id defaults to null, and Gson drops null fields unless it is set to serialize nulls, so
 * only the ids filled in are sent.
 */
data class DeleteUserDataRequest(
    @Expose
    @SerializedName("emergency_contact_id")
    var contactId: String? = null,

    @Expose
    @SerializedName("currency_id")
    var currencyId: String? = null,

    @Expose
    @SerializedName("membership_id")
    var membershipId: String? = null,

    @Expose
    @SerializedName("fast_track_card_id")
    var fastTrackId: String? = null,

    @Expose
    @SerializedName("other_email_id")
    var otherEmailId: String? = null,

    @Expose
    @SerializedName("passport_id")
    var passportId: String? = null,

    @Expose
    @SerializedName("travel_visa_id")
    var travelVisaId: String? = null,

    @Expose
    @SerializedName("shipping_address_id")
    var shippingAddressId: String? = null,

    @Expose
    @SerializedName("family_member_id")
    var familyMemberId: String? = null
)
