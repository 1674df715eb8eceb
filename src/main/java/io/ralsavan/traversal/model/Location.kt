/*
 * Represents a place in a swipeable list, with its name, time-zone id, currency and weather, plus
 * a Calendar that the time getters format. The 24-hour or 12-hour choice comes from the stored
 * IS_24_HOURS preference and defaults to the device setting. getTime picks its pattern from that
 * choice, and ampm is empty in 24-hour mode. Parcelling writes only a marker int, so a Location
 * recreated from a Parcel is a new default instance with none of its fields restored.
 */
package io.ralsavan.traversal.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat

import com.google.gson.annotations.Expose

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper

import java.util.Calendar

class Location : SwipeModel(), Parcelable {
    @Expose
    var name: String? = null
    @Expose
    var timezone: String? = null
    @Expose
    var currency: String? = null
    @Expose
    var weather: Weather? = null
    var currentTime: Calendar? = null

    fun diffTimeZone(): String = DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_11, currentTime)

    /**
     * Uses the same preference check as getTime, so an AM/PM suffix appears only when getTime uses
     * its 12-hour pattern.
     */
    val ampm: String
        get() {
            return if (SharedPreferenceHelper.getBooleanPreference(
                    TraversalApp.getRunningContext(), "IS_24_HOURS",
                    DateFormat.is24HourFormat(TraversalApp.getRunningContext())
                )
            ) {
                ""
            } else {
                DateTimeHelper.convertToDate(DateTimeHelper.TIME_FORMAT_4, currentTime)
            }
        }

    override fun getDisplay(): String = name ?: ""

    // Removes every run of slashes and every colon from the zone id
    val realTimeZone: String get() = timezone!!.replace(Regex("/+"), "").replace(Regex(":"), "")

    /**
     * A null weather prints the text "null" for both values, giving "null°C - null°F", since
     * string templates do not skip nulls.
     */
    fun getTemperature() = "${weather?.temperatureC}°C - ${weather?.temperatureF}°F"

    @SuppressLint("SimpleDateFormat")
    fun getTime(): String {
        val format = if (SharedPreferenceHelper.getBooleanPreference(
                TraversalApp.getRunningContext(), "IS_24_HOURS",
                DateFormat.is24HourFormat(TraversalApp.getRunningContext())
            )
        ) {
            DateTimeHelper.TIME_FORMAT_2
        } else {
            DateTimeHelper.TIME_FORMAT_3
        }
        return DateTimeHelper.convertToDate(format, currentTime)
    }

    /**
     * Keeps only the text before the first comma, e.g. "Hanoi, Vietnam" gives "Hanoi"; a name with
     * no comma, or one that starts with a comma, is returned whole.
     */
    fun nameDisplay(): String {
        val name = this.name ?: return ""
        val index = name.indexOf(",")
        return if (index > 0) name.substring(0, index) else name
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the marker 1 is written; no field data goes into the parcel.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(flag: Parcel): Location? {
                // Marker 0 gives null, and any other value gives a fresh default Location;
                // writeToParcel always writes 1, so the second case applies.
                return when (flag.readInt()) {
                    0 -> null
                    else -> Location()
                }
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }
}
