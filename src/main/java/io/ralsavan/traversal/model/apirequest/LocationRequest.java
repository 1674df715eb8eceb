/*
 * Carries one or more location items sent under "currentLocations". The no-arg constructor leaves
 * the list null, and the two filled constructors throw on null input.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.LocationItem;
import io.ralsavan.traversal.model.apiresponse.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocationRequest extends BaseResponseModel<LocationRequest> {
    @Expose
    @SerializedName("currentLocations")
    private List<LocationItem> location;

    public LocationRequest() {
        super();
    }

    /**
     * listOf gives a read-only list, so the item is copied into an ArrayList that callers can add
     * to.
     */
    public LocationRequest(LocationItem location) {
        super();
        Intrinsics.checkNotNullParameter(location, "location");
        this.location = new ArrayList<LocationItem>(CollectionsKt.listOf(location));
    }

    /**
     * Keeps the caller's list itself, so changes made through either reference are shared.
     */
    public LocationRequest(List<LocationItem> location) {
        super();
        Intrinsics.checkNotNullParameter(location, "location");
        this.location = location;
    }

    public final List<LocationItem> getLocation() {
        return this.location;
    }

    public final void setLocation(List<LocationItem> list) {
        this.location = list;
    }
}
