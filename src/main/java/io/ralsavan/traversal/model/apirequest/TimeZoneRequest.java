/*
 * Holds one location string that Gson exposes under its field name. Both the constructor and the
 * setter throw on null, so location is never null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneRequest {
    @Expose
    private String location;

    public TimeZoneRequest(String location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        this.location = location;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String location) {
        Intrinsics.checkParameterIsNotNull(location, "<set-?>");
        this.location = location;
    }
}
