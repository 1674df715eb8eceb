/*
 * Holds the weather_info object of a weather check reply, which Gson maps onto the exposed field,
 * on top of the fields kept by BaseResponseModel.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.WeatherInfo;

public final class CheckWeatherResponse extends BaseResponseModel<CheckWeatherResponse> {
    @Expose
    @SerializedName("weather_info")
    private WeatherInfo weatherInfo;

    public CheckWeatherResponse() {
        // Passes three nulls with mask 7 to the base constructor, the same base call the other
        // BaseResponseModel subclasses in this package make.
        super(null, null, null, 7, null);
    }

    public final WeatherInfo getWeatherInfo() {
        return this.weatherInfo;
    }

    public final void setWeatherInfo(WeatherInfo weatherInfo) {
        this.weatherInfo = weatherInfo;
    }
}
