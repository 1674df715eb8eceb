/*
 * Describes a lodging booking as an itinerary item. It can be built empty, as a copy of another
 * Lodging, or from a JSON object. The copy and JSON constructors set the plan type to "lodging"
 * and the showAsCheckOut flag. The JSON constructor overwrites only fields whose keys are present.
 * confirmationDisplay and guestsStr turn the stored values into single display strings.
 */
package io.ralsavan.traversal.model

import com.google.gson.annotations.SerializedName

import org.json.JSONObject

class Lodging : MainItinerary {

    @SerializedName("name")
    var name = ""

    @SerializedName("address")
    var address = ""

    @SerializedName("city")
    var city = ""

    @SerializedName("phone")
    var phone = ""

    /**
     * Serialized under the JSON key "passengers"; each entry is a plain string.
     */
    @SerializedName("passengers")
    var guests = ArrayList<String>()
    var showAsCheckOut = false

    constructor() : super()

    /**
     * By default the copy takes the source's showAsCheckOut. The guest list goes into a new
     * ArrayList, so changing one object's list does not change the other.
     */
    constructor(lodging: Lodging, showAsCheckOut: Boolean = lodging.showAsCheckOut) : super() {
        setPlanType("lodging")
        this.showAsCheckOut = showAsCheckOut
        setId(lodging.getId())
        setTripId(lodging.getTripId())
        setConfirmation(lodging.getConfirmation())
        departTimeZone = lodging.departTimeZone
        departDate = lodging.departDate
        departTime = lodging.departTime
        startDate = lodging.startDate
        endTimeZone = lodging.endTimeZone
        arrivalDate = lodging.arrivalDate
        arrivalTime = lodging.arrivalTime
        endDate = lodging.endDate
        name = lodging.name
        guests = ArrayList(lodging.guests)
        address = lodging.address
        city = lodging.city
        phone = lodging.phone
        createdBy = lodging.createdBy
        createdAt = lodging.createdAt
    }

    constructor(obj: JSONObject, showAsCheckOut: Boolean = false) : super() {
        setPlanType("lodging")
        this.showAsCheckOut = showAsCheckOut
        if (obj.has("_id")) {
            id = obj.getString("_id")
        }
        if (obj.has("tripId")) {
            setTripId(obj.getString("tripId"))
        }
        // A top-level confirmation takes priority; booking.reference is used only when it is
        // absent, and a booking without a reference leaves the confirmation unset.
        if (obj.has("confirmation")) {
            setConfirmation(obj.getString("confirmation"))
        } else if (obj.has("booking")) {
            val booking = obj.getJSONObject("booking")
            if (booking.has("reference")) {
                setConfirmation(booking.getString("reference"))
            }
        }
        if (obj.has("startTimezone")) {
            departTimeZone = obj.getString("startTimezone")
        }
        if (obj.has("startDate")) {
            startDate = obj.getString("startDate")
        }
        if (obj.has("endTimezone")) {
            endTimeZone = obj.getString("endTimezone")
        }
        if (obj.has("endDate")) {
            endDate = obj.getString("endDate")
        }
        if (obj.has("name")) {
            this.name = obj.getString("name")
        }
        if (obj.has("passengers")) {
            // Replaces the default list. Each element is cast with as String, so a non-string
            // passenger entry throws ClassCastException.
            this.guests = ArrayList()
            val array = obj.getJSONArray("passengers")
            val size = array.length()
            for (i in 0 until size) {
                this.guests.add(array[i] as String)
            }
        }
        if (obj.has("address")) {
            this.address = obj.getString("address")
        }
        if (obj.has("city")) {
            this.city = obj.getString("city")
        }
        if (obj.has("phone")) {
            this.phone = obj.getString("phone")
        }
        if (obj.has("createdBy")) {
            createdBy = obj.getString("createdBy")
        }
        if (obj.has("createdAt")) {
            createdAt = obj.getString("createdAt")
        }
    }

    val confirmationDisplay: String
        get() {
            val sb = StringBuilder()
            // When the confirmation is null, the booking reference is used instead; a missing or
            // empty reference shows as "Conf. N/A", and reference "AB12" shows as "Conf. AB12".
            if (getConfirmation() != null) {
                sb.append("Conf. ")
                sb.append(getConfirmation())
            } else {
                val refer = if (booking?.reference.isNullOrEmpty()) "N/A" else booking?.reference
                sb.append("Conf. ")
                sb.append(refer)
            }
            return sb.toString()
        }

    val guestsStr: String
        get() {
            // Adds a semicolon after each guest and then cuts the last one off, e.g. ["A", "B"]
            // gives "A;B"; an empty list gives an empty string.
            var guests = ""
            for (guess in this.guests) {
                guests += "$guess;"
            }
            guests = if (guests.isNotEmpty()) guests.substring(0, guests.length - 1) else guests
            return guests
        }
}
