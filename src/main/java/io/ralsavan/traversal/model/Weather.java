/*
 * Holds one weather snapshot: temperatures in both units, an icon, local times, a text and a city.
 * Gson fills the fields from JSON, and the object travels between Android components as a
 * Parcelable. writeToParcel writes the seven strings in a fixed order, and
 * Creator.createFromParcel reads them back in that order through the seven-argument constructor,
 * so the two must be changed together. The no-argument constructor goes through the mask
 * constructor with every bit set, leaving all fields null.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Weather implements Parcelable {
    @Expose
    @SerializedName("temperature_c")
    private String temperatureC;
    @Expose
    @SerializedName("temperature_f")
    private String temperatureF;
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * No SerializedName, so the JSON key comes from Gson's field naming policy.
     */
    @Expose
    private String localDateTime;
    @Expose
    private String localTime;
    @Expose
    private String text;
    @Expose
    private String city;

    public Weather() {
        // 127 is binary 1111111, one bit for each of the seven arguments, so every field starts
        // null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public final String getTemperatureC() {
        return this.temperatureC;
    }

    public final void setTemperatureC(String temperatureC) {
        this.temperatureC = temperatureC;
    }

    public final String getTemperatureF() {
        return this.temperatureF;
    }

    public final void setTemperatureF(String temperatureF) {
        this.temperatureF = temperatureF;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getLocalDateTime() {
        return this.localDateTime;
    }

    public final void setLocalDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public final String getLocalTime() {
        return this.localTime;
    }

    public final void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * Fahrenheit first, e.g. "50°F/10°C"; a null temperature prints as "null".
     */
    public final String getTemperatureText() {
        return this.temperatureF + "°F/" + this.temperatureC + "°C";
    }

    public Weather(String temperatureC, String temperatureF, String icon, String localDateTime, String localTime, String text, String city) {
        this.temperatureC = temperatureC;
        this.temperatureF = temperatureF;
        this.icon = icon;
        this.localDateTime = localDateTime;
        this.localTime = localTime;
        this.text = text;
        this.city = city;
    }

    // each set bit in the mask replaces the matching argument with null
    public Weather(String temperatureC, String temperatureF, String icon, String localDateTime, String localTime, String text, String city, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (1 plus 4) clears temperatureC and icon and keeps the other five
        // arguments.
        this((mask & 1) != 0 ? null : temperatureC,
                (mask & 2) != 0 ? null : temperatureF,
                (mask & 4) != 0 ? null : icon,
                (mask & 8) != 0 ? null : localDateTime,
                (mask & 16) != 0 ? null : localTime,
                (mask & 32) != 0 ? null : text,
                (mask & 64) != 0 ? null : city);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the read order in createFromParcel.
        parcel.writeString(this.temperatureC);
        parcel.writeString(this.temperatureF);
        parcel.writeString(this.icon);
        parcel.writeString(this.localDateTime);
        parcel.writeString(this.localTime);
        parcel.writeString(this.text);
        parcel.writeString(this.city);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Weather.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the seven reads line up with the seven
            // writes.
            return new Weather(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            // Creates an empty array of the requested size; Android fills it.
            return new Weather[i];
        }
    }
}
