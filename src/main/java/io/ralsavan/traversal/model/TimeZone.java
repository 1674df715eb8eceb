/*
 * Holds a time zone entry whose fields Gson fills from the JSON keys country, name and
 * timeZoneName, with plain getters and setters.
 */
package io.ralsavan.traversal.model;

import com.google.gson.annotations.SerializedName;

public final class TimeZone {
    @SerializedName("country")
    private String country;
    @SerializedName("name")
    private String name;
    @SerializedName("timeZoneName")
    private String timeZoneName;

    /**
     * Joins as "name, country"; a null field shows as the text null through string concatenation.
     */
    public String getNameForDisplay() {
        return name + ", " + country;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }


    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }
}
