/*
 * Turns a latitude and longitude into a short place name on a new background thread and posts it
 * to the caller's Handler as a Message with what = 1. The name joins the sub-admin area and admin
 * area of the first Geocoder match and is reduced to ASCII. With no match or an IOException, fixed
 * San Francisco values are sent instead. The finally block builds and sends the message however
 * the lookup ends.
 */
package io.ralsavan.traversal.util

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import java.io.IOException
import java.text.Normalizer
import java.util.Locale

object LocationAddress {
    private var TAG: String = "LocationAddress"
    fun getAddressFromLocation(
        latitude: Double, longitude: Double,
        context: Context, handler: Handler, hasCountry: Boolean = false
    ) {
        val thread: Thread = object : Thread() {
            override fun run() {
                val geocoder = Geocoder(context, Locale.getDefault())

                var getAddress: String? = null
                var shortOfCountry = "US"
                try {
                    val addressList = geocoder.getFromLocation(latitude, longitude, 1)
                    // Only one result is requested; a null or empty list leaves getAddress null,
                    // which selects the fallback below.
                    if (addressList != null && addressList.size > 0) {
                        val sb = StringBuilder()
                        val area = addressList[0].subAdminArea
                        val shortOfArea = addressList[0].adminArea
                        // listOfNotNull drops a missing part, so a match with only an admin area
                        // yields that single name with no comma.
                        sb.append(listOfNotNull(area, shortOfArea).joinToString(","))

                        // Strip accents and any remaining non-ASCII characters
                        val value = Normalizer.normalize(sb.toString(), Normalizer.Form.NFD)
                        // NFD splits an accented letter into its base letter plus a combining
                        // mark, and the regex removes the mark, so "Zürich" becomes "Zurich";
                        // other non-ASCII characters are dropped entirely.
                        val str = value.replace("[^\\p{ASCII}]".toRegex(), "")
                        getAddress = str
                        // Read only when asked for. If the lookup fails or names no country, the
                        // "US" default is what gets sent.
                        if (hasCountry)shortOfCountry = addressList[0].countryCode ?: shortOfCountry
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "Unable connect to Geocoder", e)
                } finally {
                    val msg = Message.obtain()
                    msg.what = 1
                    val bundle = Bundle()
                    msg.target = handler
                    // On fallback the caller's latitude and longitude are replaced too, so lat and
                    // long describe the sent address, not the requested point.
                    if (getAddress != null) {
                        bundle.putString("address", getAddress)
                        bundle.putDouble("lat", latitude)
                        bundle.putDouble("long", longitude)
                    } else {
                        bundle.putString("address", "San Francisco")
                        bundle.putDouble("lat", 37.773972)
                        bundle.putDouble("long", -122.431297)
                    }
                    // The country_code key is present only when asked for; otherwise handlers must
                    // not expect it.
                    if (hasCountry) bundle.putString("country_code", shortOfCountry)

                    msg.data = bundle
                    msg.sendToTarget()
                }
            }
        }
        thread.start()
    }
}
