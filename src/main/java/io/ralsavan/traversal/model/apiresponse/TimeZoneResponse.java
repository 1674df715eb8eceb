/*
 * Holds a time zone name and its id, from the JSON keys timezone and timezone_id, on top of
 * BaseResponseModel; both start null and are set by Gson or by the setters.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.SerializedName;

public final class TimeZoneResponse extends BaseResponseModel<TimeZoneResponse> {
    @com.google.gson.annotations.Expose
    @SerializedName("timezone")
    private String timezone;
    @com.google.gson.annotations.Expose
    @SerializedName("timezone_id")
    private String timezoneId;

    public TimeZoneResponse() {
        // Mask 7 asks for the defaults of all three BaseResponseModel constructor arguments.
        super(null, null, null, 7, null);
    }

    public final String getTimezone() {
        return this.timezone;
    }

    public final String getTimezoneId() {
        return this.timezoneId;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public final void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }
}
