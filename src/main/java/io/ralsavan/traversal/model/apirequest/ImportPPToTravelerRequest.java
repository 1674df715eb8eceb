/*
 * Pairs a traveller id with a list of order ids sent as "order_ids". The traveller id has no
 * annotation and stays mutable but non-null, checked in both the constructor and setter. The id
 * list is final and stored without copying, so its contents can still change through the caller's
 * reference.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImportPPToTravelerRequest {
    private String travelerId;
    @Expose @SerializedName("order_ids") private final List<String> ids;
    public ImportPPToTravelerRequest(String travelerId, List<String> ids){
        super();
        Intrinsics.checkNotNullParameter(travelerId, "travelerId");
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.travelerId = travelerId;
        this.ids = ids;
    }

    public final List<String> getIds() {
        return ids;
    }

    public final String getTravelerId() {
        return travelerId;
    }

    public final void setTravelerId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.travelerId = str;
    }
}
