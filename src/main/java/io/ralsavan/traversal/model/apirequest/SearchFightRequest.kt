/*
 * Holds the criteria for a flight search. The request codes and times sit in private fields marked
 * with @Expose, next to display labels and the chosen airport, which have no @Expose. Explicit get
 * and set methods take the place of properties so data binding can observe them. The setters that
 * take an object split a chosen airline or airport into a code for the request and a readable
 * label for the screen, then notify listeners. The setters that take a plain string only store the
 * value.
 */
package io.ralsavan.traversal.model.apirequest

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.model.apiresponse.AirlineResponse
import io.ralsavan.traversal.model.apiresponse.AirportResponse
import java.util.Locale

data class SearchFightRequest(
    @SerializedName("id")
    @Expose private var _id: String? = null,
    @SerializedName("airline")
    @Expose private var _airline: String? = null,
    @SerializedName("arrival_airport")
    @Expose private var _arrivalAirport: String? = null,
    @SerializedName("arrival_time")
    @Expose private var _arrivalTime: String? = null,
    @SerializedName("departure_airport")
    @Expose private var _departureAirport: String? = null,
    @SerializedName("departure_time")
    @Expose private var _departureTime: String? = null,
    @SerializedName("flight_number")
    @Expose private var _flightNumber: String? = null,
    private var _airlineStr: String? = null,
    private var _airport: AirportResponse? = null,
    private var _departureAirportStr: String? = null,
    private var _departureTimeStr: String? = null
) : BaseObservable() {

    @Bindable
    fun getAirline() = _airline

    @Bindable
    fun getAirlineStr(): String? = _airlineStr

    /**
     * This never returns null. When no airport was set, each call returns a new empty
     * AirportResponse and does not store it.
     */
    @Bindable
    fun getAirport(): AirportResponse = _airport ?: AirportResponse()

    @Bindable
    fun getArrivalAirport() = _arrivalAirport

    @Bindable
    fun getArrivalTime() = _arrivalTime

    @Bindable
    fun getDepartureAirport() = _departureAirport

    @Bindable
    fun getDepartureAirportStr() = _departureAirportStr

    @Bindable
    fun getDepartureTime() = _departureTime

    @Bindable
    fun getDepartureTimeStr() = _departureTimeStr

    @Bindable
    fun getFlightNumber() = _flightNumber

    @get:Bindable
    val id get() = _id

    /**
     * For example, an airline with name N and iata C leaves _airlineStr = N and _airline = C.
     * Listeners are notified with id 7 twice, once inside setAirlineStr and once here.
     */
    @Bindable
    fun setAirline(airline: AirlineResponse) {
        this.setAirlineStr(airline.name)
        // This call goes to the String? overload below, not back into this method, because the
        // argument type differs.
        this.setAirline(airline.iata)
        notifyPropertyChanged(7)
    }

    @Bindable
    fun setAirline(param: String?) {
        _airline = param
    }

    @Bindable
    fun setAirlineStr(airlineStr: String?) {
        _airlineStr = airlineStr
        notifyPropertyChanged(7)
    }

    fun setAirport(param: AirportResponse?) {
        _airport = param
    }

    @Bindable
    fun setArrivalAirport(param: String?) {
        _arrivalAirport = param
    }

    @Bindable
    fun setArrivalTime(timeStr: String?) {
        _arrivalTime = timeStr
    }

    @Bindable
    fun setDepartureAirport(departureAirport: AirportResponse) {
        setAirport(departureAirport)
        // The label is built with Locale.US as the city followed by its city code in parentheses,
        // so city Paris with code PAR gives "Paris (PAR)".
        this.setDepartureAirportStr(
            String.format(
                Locale.US,
                "%s (%s)",
                departureAirport.city,
                departureAirport.cityCode
            )
        )

        // The airport, label and code are all stored before the final id 66 notification, which
        // repeats the one setDepartureAirportStr already sent.
        this.setDepartureAirport(departureAirport.iata)
        notifyPropertyChanged(66)
    }

    @Bindable
    fun setDepartureAirport(param: String?) {
        _departureAirport = param
    }

    @Bindable
    fun setDepartureAirportStr(departureAirportStr: String?) {
        _departureAirportStr = departureAirportStr
        notifyPropertyChanged(66)
    }

    @Bindable
    fun setDepartureTime(param: String?) {
        _departureTime = param
    }

    /**
     * Of the time setters, only this one notifies listeners; setDepartureTime and setArrivalTime
     * just store the value.
     */
    @Bindable
    fun setDepartureTimeStr(timeStr: String?) {
        _departureTimeStr = timeStr
        notifyPropertyChanged(67)
    }

    @Bindable
    fun setFlightNumber(param: String?) {
        _flightNumber = param
    }

    @Bindable
    fun setId(param: String?) {
        _id = param
    }
}
