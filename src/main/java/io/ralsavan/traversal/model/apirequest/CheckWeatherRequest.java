/*
 * Carries one location, written to JSON as current_location. No constructor is declared, so the
 * value starts null until setCurrentLocation fills it.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CheckWeatherRequest {
    @SerializedName("current_location")
    @Expose
    private String currentLocation;

    public final String getCurrentLocation() {
        return this.currentLocation;
    }

    public final void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }
}
