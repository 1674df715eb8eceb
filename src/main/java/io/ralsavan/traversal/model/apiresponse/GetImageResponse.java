/*
 * Holds a single image location string from a reply, exposed to Gson, with a setter for later
 * changes.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetImageResponse {
    @Expose
    private String location;

    public GetImageResponse() {
        // Mask 1 sets the only default bit, so location starts null.
        this(null, 1, null);
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String str) {
        this.location = str;
    }

    public GetImageResponse(String str) {
        this.location = str;
    }

    public GetImageResponse(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i replaces str with null; otherwise the given location is stored.
        this((i & 1) != 0 ? null : str);
    }
}
