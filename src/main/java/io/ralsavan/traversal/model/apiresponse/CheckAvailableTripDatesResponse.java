/*
 * Holds the reply to a trip-date availability check: a ready time, a ready-time buffer, both as
 * unparsed strings, and a success flag. Every field may be null, and nothing here parses or
 * compares the two times.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckAvailableTripDatesResponse {
    @Expose @SerializedName("ready_time")
    private final String readyTime;

    @Expose @SerializedName("ready_time_buffer")
    private final String readyTimeBuffer;

    @Expose @SerializedName("success")
    private final Boolean success;

    public CheckAvailableTripDatesResponse(String readyTime, String readyTimeBuffer, Boolean success) {
        this.readyTime = readyTime;
        this.readyTimeBuffer = readyTimeBuffer;
        this.success = success;
    }

    public CheckAvailableTripDatesResponse() {
        // 7 sets bits 1, 2 and 4, so all three fields start as null.
        this(null, null, null, 7, null);
    }

    /**
     * Bit 1 nulls readyTime, bit 2 nulls readyTimeBuffer and bit 4 nulls success. For example, i =
     * 4 keeps both times but drops the flag. The marker argument is not read.
     */
    public CheckAvailableTripDatesResponse(String readyTime, String readyTimeBuffer, Boolean success, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : readyTime, (i & 2) != 0 ? null : readyTimeBuffer, (i & 4) != 0 ? null : success);
    }

    public final String getReadyTime() {
        return readyTime;
    }

    public final String getReadyTimeBuffer() {
        return readyTimeBuffer;
    }

    public final Boolean getSuccess() {
        return success;
    }
}
