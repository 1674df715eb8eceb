/*
 * Models one flight in a trip itinerary as a MainItinerary whose mutable fields mostly notify data
 * binding through their BR ids when assigned, so bound views can refresh. A Flight is filled in
 * one of three ways: by Gson, using the SerializedName keys; by the JSONObject constructor, which
 * reads each key only when present; or by deepCopy from another Flight. Several read-only
 * properties build display text from the raw fields on each read. daysAfterFromStart turns the UTC
 * start and end dates into local times with DateTimeHelper to label arrivals that land on a later
 * day.
 */
package io.ralsavan.traversal.model

import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.BR
import io.ralsavan.traversal.util.DateTimeHelper

import org.json.JSONObject

import java.util.TimeZone

class Flight : MainItinerary {

    @SerializedName("connectionFlightId")
    var connectionFlightId = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.connectionFlightId)
        }

    @SerializedName("groupId")
    var groupId = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.groupId)
        }

    @SerializedName("departIata")
    var departIata = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.departIata)
        }

    /**
     * Assigning this raises no change notification and does not rebuild departAirportStr once that
     * value has been cached.
     */
    @SerializedName("departAirport")
    var departAirport = ""

    // Built from the IATA code and airport name the first time it is read while empty
    var departAirportStr = ""
        get() {
            // The value is cached after the first non-empty build, so later changes to departIata
            // or departAirport show only after the field is set back to "". For example,
            // departIata "LHR" and departAirport "Heathrow" give "(LHR) Heathrow", and an empty
            // IATA gives just "Heathrow". If both are empty, the result stays empty and is rebuilt
            // on every read.
            if (field.isEmpty()) field =
                (if (departIata.isNotEmpty()) "($departIata) " else "") + departAirport
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.departAirportStr)
        }

    @SerializedName("departCity")
    var departCity = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.departCity)
        }

    @SerializedName("departCountry")
    var departCountry = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.departCountry)
        }

    @SerializedName("departCountryCode")
    var departCountryCode = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.departCountryCode)
        }

    @SerializedName("departTerminal")
    var departTerminal = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.departTerminal)
        }

    @SerializedName("departGate")
    var departGate = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.departGate)
        }

    @SerializedName("airline")
    var airline = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.airline)
        }

    val airlineStr: String
        get() = if( airline.isEmpty()) "" else  airline

    @SerializedName("aircraft")
    var aircraft = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.aircraft)
        }

    @SerializedName("airlinePhone")
    var airlinePhone = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.airlinePhone)
        }

    @SerializedName("flightNumber")
    var flightNumber = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.flightNumber)
        }

    @SerializedName("arrivalIata")
    var arrivalIata = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.arrivalIata)
        }


    /**
     * Like departAirport, assigning this raises no notification and does not refresh a cached
     * arrivalAirportStr.
     */
    @SerializedName("arrivalAirport")
    var arrivalAirport = ""

    // Built from the IATA code and airport name the first time it is read while empty
    var arrivalAirportStr = ""
        get() {
            // Same caching rule as departAirportStr: the value is built once and then kept until
            // reset to "". For example, "CDG" with "Charles de Gaulle" gives "(CDG) Charles de
            // Gaulle".
            if (field.isEmpty()) field =
                (if (arrivalIata.isNotEmpty()) "($arrivalIata) " else "") + arrivalAirport
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.arrivalAirportStr)
        }


    @SerializedName("arrivalCity")
    var arrivalCity = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.arrivalCity)
        }

    @SerializedName("arrivalCountry")
    var arrivalCountry = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.arrivalCountry)
        }

    @SerializedName("arrivalCountryCode")
    var arrivalCountryCode = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.arrivalCountryCode)
        }

    @SerializedName("arrivalTerminal")
    var arrivalTerminal = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.arrivalTerminal)
        }

    @SerializedName("arrivalGate")
    var arrivalGate = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.arrivalGate)
        }


    @SerializedName("passengers")
    var passengers = arrayListOf<String>()
        set(value) {
            field = value
            notifyPropertyChanged(BR.passengers)
        }

    val passengerStr: String
        get() {
            // Joins the names with ";" and then drops the trailing separator. For example, ["Ann",
            // "Bob"] builds "Ann;Bob;" and returns "Ann;Bob". An empty list skips the trim and
            // returns "".
            var passengerList = ""
            for (passenger in passengers) passengerList += "$passenger;"

            if (passengerList.isNotEmpty()) passengerList =
                passengerList.substring(0, passengerList.length - 1)
            return passengerList
        }

    @SerializedName("seats")
    var seats = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.seats)
        }

    @SerializedName("cabin")
    var cabin = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.cabin)
        }

    @SerializedName("flightClass")
    var flightClass = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.flightClass)
        }

    /**
     * This stays null until the JSON has a "tickets" key or deepCopy assigns a list, so readers
     * must handle null.
     */
    @SerializedName("tickets")
    var tickets: ArrayList<String>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.tickets)
        }

    @SerializedName("luggageWeight")
    var luggageWeight = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.luggageWeight)
        }

    @SerializedName("numOfLuggage")
    var numOfLuggage = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.numOfLuggage)
        }

    /**
     * Neither the JSON constructor nor deepCopy touches layover or connectionFlight, so both keep
     * whatever the caller assigns.
     */
    var layover: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.layover)
        }

    var connectionFlight: Flight? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.connectionFlight)
        }

    val arrivalAirportDisplay: String
        get() {
            // Unlike arrivalAirportStr, this is recomputed on every read and checks only the
            // airport name. The IATA code is always wrapped in parentheses, and the result is
            // empty when arrivalAirport is empty.
            var airportDisplay = ""
            if (arrivalAirport.isNotEmpty()) airportDisplay =
                "($arrivalIata) $arrivalAirport"
            return airportDisplay
        }


    val departAirportDisplay: String
        get() {
            // Recomputed on each read and empty when departAirport is empty. With departIata "JFK"
            // and departAirport "Kennedy", the result is "(JFK) Kennedy".
            var airportDisplay = ""
            if (departAirport.isNotEmpty()) airportDisplay =
                "($departIata) $departAirport"
            return airportDisplay
        }

    class VisaCheck()

    var visaCheck = VisaCheck()
        set(value) {
            field = value
            notifyPropertyChanged(BR.visaCheck)
        }

    /**
     * Convert statuses through value, not ordinal: NO_REQUIRED_VISA has ordinal 2 but value 0, and
     * UNDEFINED has value -1.
     */
    enum class VisaCheckStatus(val value: Int) {
        UNDEFINED(-1),
        REQUIRED_VISA(1),
        NO_REQUIRED_VISA(0)
    }

    /**
     * The no-argument constructor is what the other constructors chain to. Fields start at their
     * declared defaults: empty strings, an empty passenger list and null tickets.
     */
    constructor(): super()

    /**
     * Gives a fresh flight for a trip, with planType fixed to "flight" and every other field at
     * its default.
     */
    constructor(tripId: String) : this() {
        this.tripId = tripId
        planType = "flight"
    }

    /**
     * Each key is read only when present, so missing keys leave the defaults in place. Some JSON
     * names differ from the field names: "_id" fills id, "startTimezone" fills departTimeZone and
     * "endTimezone" fills endTimeZone. All assignments go through the setters, so each one fires
     * its notification.
     */
    constructor(obj: JSONObject) : this() {
        planType = "flight"
        if (obj.has("_id")) id = obj.getString("_id")
        if (obj.has("tripId")) tripId = obj.getString("tripId")
        if (obj.has("connectionFlightId")) connectionFlightId =
            obj.getString("connectionFlightId")
        if (obj.has("groupId")) groupId = obj.getString("groupId")
        if (obj.has("departIata")) departIata =
            obj.getString("departIata")
        if (obj.has("startTimezone")) departTimeZone =
            obj.getString("startTimezone")
        if (obj.has("startDate")) startDate = obj.getString("startDate")
        if (obj.has("endTimezone")) endTimeZone =
            obj.getString("endTimezone")
        if (obj.has("endDate")) endDate = obj.getString("endDate")
        if (obj.has("airline")) airline = obj.getString("airline")

        // A top-level "confirmation" takes priority. Only when it is absent does the "reference"
        // inside "booking" fill confirmation. For example, {"booking":{"reference":"X1"}} yields
        // confirmation "X1".
        if (obj.has("confirmation"))
            confirmation = obj.getString("confirmation")
        else if (obj.has("booking")) {
            val booking = obj.getJSONObject("booking")
            if (booking.has("reference")) confirmation =
                booking.getString("reference")
        }
        if (obj.has("flightNumber")) flightNumber =
            obj.getString("flightNumber")

        if (obj.has("departAirport")) departAirport =
            obj.getString("departAirport")
        if (obj.has("departCity")) departCity =
            obj.getString("departCity")
        if (obj.has("departCountry")) departCountry =
            obj.getString("departCountry")
        if (obj.has("departTerminal")) departTerminal =
            obj.getString("departTerminal")
        if (obj.has("departGate")) departGate =
            obj.getString("departGate")
        if (obj.has("departCountryCode")) departCountryCode =
            obj.getString("departCountryCode")
        if (obj.has("arrivalIata")) arrivalIata =
            obj.getString("arrivalIata")
        if (obj.has("arrivalAirport")) arrivalAirport =
            obj.getString("arrivalAirport")
        if (obj.has("arrivalCity")) arrivalCity =
            obj.getString("arrivalCity")
        if (obj.has("arrivalCountry")) arrivalCountry =
            obj.getString("arrivalCountry")
        if (obj.has("arrivalTerminal")) arrivalTerminal =
            obj.getString("arrivalTerminal")
        if (obj.has("arrivalGate")) arrivalGate =
            obj.getString("arrivalGate")
        if (obj.has("arrivalCountryCode")) arrivalCountryCode =
            obj.getString("arrivalCountryCode")
        if (obj.has("passengers")) {
            // Replaces the list instead of appending, so previous entries are dropped. The `as
            // String` cast throws ClassCastException if any array element is not a string, and the
            // same holds for tickets below.
            passengers = arrayListOf()
            val jsonPassengers = obj.getJSONArray("passengers")
            for (i in 0 until jsonPassengers.length()) passengers.add(jsonPassengers.get(i) as String)
        }
        if (obj.has("tickets")) {
            tickets = arrayListOf()
            val jsonArray = obj.getJSONArray("tickets")
            for (i in 0 until jsonArray.length()) tickets!!.add(jsonArray.get(i) as String)
        }

        if (obj.has("seats")) seats = obj.getString("seats")
        if (obj.has("airlinePhone")) airlinePhone =
            obj.getString("airlinePhone")
        if (obj.has("cabin")) cabin = obj.getString("cabin")
        if (obj.has("flightClass")) flightClass =
            obj.getString("flightClass")
        if (obj.has("aircraft")) aircraft = obj.getString("aircraft")
        if (obj.has("createdBy")) createdBy = obj.getString("createdBy")
        if (obj.has("createdAt")) createdAt = obj.getString("createdAt")
        // The same "booking" object that may have supplied confirmation above is also parsed into
        // a full Booking here.
        if (obj.has("booking")) booking =
            MainItinerary.Booking(obj.getJSONObject("booking"))
        if (obj.has("luggageWeight")) luggageWeight =
            obj.getString("luggageWeight")
        if (obj.has("numOfLuggage")) numOfLuggage =
            obj.getString("numOfLuggage")
    }

    /**
     * In the justForFlightModal mode, the source's arrival side (airport, IATA, time zone, city,
     * country) becomes this flight's departure side, so this flight departs from where the given
     * flight lands. In that mode id, dates, the arrival fields and flightNumber are left
     * unchanged. The full mode copies the fields one by one. The cached departAirportStr and
     * arrivalAirportStr are not copied, nor are layover, connectionFlight or connectionFlightId.
     */
    fun deepCopy(flight: Flight, justForFlightModal: Boolean = false) {
        if (justForFlightModal) {
            planType = flight.planType
            tripId = flight.tripId
            groupId = flight.groupId
            departAirport = flight.arrivalAirport
            departIata = flight.arrivalIata
            departTimeZone = flight.endTimeZone
            departCity = flight.arrivalCity
            departCountry = flight.arrivalCountry
            departCountryCode = flight.arrivalCountryCode
            confirmation = flight.confirmation
            // Assigns the same list object, not a copy, so adding to one flight's passengers also
            // changes the source flight's list.
            passengers = flight.passengers
            airline = flight.airline
        } else {
            planType = flight.planType
            id = flight.id
            tripId = flight.tripId
            this.groupId = flight.groupId
            departIata = flight.departIata
            departTimeZone = flight.departTimeZone
            startDate = flight.startDate
            endTimeZone = flight.endTimeZone
            endDate = flight.endDate
            airline = flight.airline
            confirmation = flight.confirmation
            flightNumber = flight.flightNumber
            departAirport = flight.departAirport
            departCity = flight.departCity
            departCountry = flight.departCountry
            departCountryCode = flight.departCountryCode
            departTerminal = flight.departTerminal
            departGate = flight.departGate
            arrivalIata = flight.arrivalIata
            arrivalAirport = flight.arrivalAirport
            arrivalCity = flight.arrivalCity
            arrivalCountry = flight.arrivalCountry
            arrivalCountryCode = flight.arrivalCountryCode
            airlinePhone = flight.airlinePhone
            arrivalTerminal = flight.arrivalTerminal
            arrivalGate = flight.arrivalGate

            // passengers and tickets are shared by reference with the source, and visaCheck below
            // is shared the same way, so mutating them affects both flights.
            passengers = flight.passengers
            tickets = flight.tickets
            seats = flight.seats
            cabin = flight.cabin
            flightClass = flight.flightClass
            aircraft = flight.aircraft

            createdBy = flight.createdBy
            createdAt = flight.createdAt
            // Copies into the existing Booking only when this flight already has one. If
            // this.booking is null, nothing is copied and it stays null.
            booking?.deepCopy(flight.booking)
            visaCheck = flight.visaCheck
            luggageWeight = flight.luggageWeight
            numOfLuggage = flight.numOfLuggage

        }
    }

    val daysAfterFromStart: String?
        get() {
            // Converts startDate using departTimeZone and endDate using endTimeZone into local
            // DATE_FORMAT_6 strings, then takes the day difference between them.
            // TimeZone.getTimeZone falls back to GMT for an unrecognised zone id.
            val diffDays = DateTimeHelper.getDiffDays(
                DateTimeHelper.convertUtcToLocalTime(
                    startDate,
                    DateTimeHelper.DATE_FORMAT_6,
                    TimeZone.getTimeZone(departTimeZone)
                ),
                DateTimeHelper.convertUtcToLocalTime(
                    endDate,
                    DateTimeHelper.DATE_FORMAT_6,
                    TimeZone.getTimeZone(endTimeZone)
                ),
                DateTimeHelper.DATE_FORMAT_6,
                DateTimeHelper.DATE_FORMAT_6
            ).toInt()
            // Returns null for arrivals on the same or an earlier calendar day. A difference of 1
            // gives "+1 day(s)" and a difference of 2 gives "+2 day(s)".
            return if (diffDays < 1) null else "+$diffDays day(s)"
        }
}
