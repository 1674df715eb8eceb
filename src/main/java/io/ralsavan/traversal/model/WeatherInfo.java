/*
 * Holds current weather plus a forecast list, filled by Gson from JSON keys named in
 * SerializedName, such as "temperature_f" and "wind_speed". Besides plain getters and setters,
 * getTemperature builds a display string from both temperature fields. Unlike Weather, it is not
 * Parcelable and has no constructor of its own, so fields stay null until Gson or a setter sets
 * them.
 */
package io.ralsavan.traversal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WeatherInfo {
    @Expose
    @SerializedName("temperature_f")
    private String temperatureF;
    @Expose
    @SerializedName("temperature_c")
    private String temperatureC;
    @Expose
    @SerializedName("wind_speed")
    private String windSpeed;
    @Expose
    @SerializedName("humidity")
    private String humidity;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("sunset")
    private String sunset;
    /**
     * Boxed Long, so a missing "pubDate" stays null rather than zero.
     */
    @Expose
    @SerializedName("pubDate")
    private Long pubDate;
    @Expose
    @SerializedName("sunrise")
    private String sunrise;
    /**
     * The JSON key is all lowercase "localtime".
     */
    @Expose
    @SerializedName("localtime")
    private String localtime;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("city")
    private String city;

    public final String getTemperatureF() {
        return this.temperatureF;
    }

    public final void setTemperatureF(String temperatureF) {
        this.temperatureF = temperatureF;
    }

    public final String getTemperatureC() {
        return this.temperatureC;
    }

    public final void setTemperatureC(String temperatureC) {
        this.temperatureC = temperatureC;
    }

    public final String getWindSpeed() {
        return this.windSpeed;
    }

    public final void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public final String getHumidity() {
        return this.humidity;
    }

    public final void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getSunset() {
        return this.sunset;
    }

    /**
     * Celsius first, e.g. "10°C | 50°F", the reverse of Weather.getTemperatureText; a null
     * temperature prints as "null".
     */
    public final String getTemperature() {
        return this.temperatureC + "°C | " + this.temperatureF + "°F";
    }

    public final void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public final Long getPubDate() {
        return this.pubDate;
    }

    public final void setPubDate(Long pubDate) {
        this.pubDate = pubDate;
    }

    public final String getSunrise() {
        return this.sunrise;
    }

    public final void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public final String getLocaltime() {
        return this.localtime;
    }

    public final void setLocaltime(String localtime) {
        this.localtime = localtime;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final List<Forecast> getForecast() {
        return this.forecast;
    }

    public final void setForecast(List<Forecast> forecast) {
        this.forecast = forecast;
    }

    /**
     * Declared after the methods, but field position does not matter to Gson, which still maps the
     * "forecast" key here.
     */
    @Expose
    @SerializedName("forecast")
    private List<Forecast> forecast;
}
