/*
 * Wraps a list of Passport objects and a success flag from a response. Neither field has
 * @SerializedName, so Gson fills them from keys matching the field names.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.Passport;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PassportsBook {
    @Expose
    private final List<Passport> data;
    @Expose
    private final Boolean success;

    public PassportsBook() {
        // Mask 3 defaults both fields: data becomes null and success becomes Boolean.FALSE, so an
        // empty instance reports false, not null.
        this(null, null, 3, null);
    }

    public PassportsBook(List<Passport> data, Boolean success) {
        this.data = data;
        this.success = success;
    }

    public final List<Passport> getData() {
        return this.data;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public PassportsBook(List data, Boolean success, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? Boolean.FALSE : success);
    }
}
