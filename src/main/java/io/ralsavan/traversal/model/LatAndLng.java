/*
 * Gson-mapped coordinate pair read from the JSON keys lat and lng as doubles. The primitive fields
 * default to 0.0, so a missing key cannot be told apart from a zero coordinate.
 */
package io.ralsavan.traversal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LatAndLng {
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;

    public final double getLat() {
        return lat;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final double getLng() {
        return lng;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }
}
