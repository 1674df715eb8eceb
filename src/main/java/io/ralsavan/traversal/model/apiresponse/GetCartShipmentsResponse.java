/*
 * Wraps a list of GetShippingServicesResponse entries for a cart with a primitive success flag,
 * both final and read from the keys data and success.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetCartShipmentsResponse {
    @Expose
    @SerializedName("data")
    private final List<GetShippingServicesResponse> data;
    @Expose
    @SerializedName("success")
    private final boolean success;

    public GetCartShipmentsResponse() {
        // Mask 3 sets both default bits, so data is null and success is false.
        this(null, false, 3, null);
    }

    public final List<GetShippingServicesResponse> getData() {
        return this.data;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public GetCartShipmentsResponse(List<GetShippingServicesResponse> list, boolean z) {
        this.data = list;
        this.success = z;
    }

    public GetCartShipmentsResponse(List list, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 nulls list and bit 2 forces z to false; with i = 0 both arguments are stored as
        // given.
        this((i & 1) != 0 ? null : list, (i & 2) != 0 ? false : z);
    }
}
