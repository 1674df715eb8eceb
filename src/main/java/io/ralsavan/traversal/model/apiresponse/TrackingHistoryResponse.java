/*
 * Holds a list of OrderDetails under the JSON key data, with a success flag.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.OrderDetails;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingHistoryResponse {
    @Expose
    @SerializedName("data")
    private final List<OrderDetails> data;
    @Expose
    @SerializedName("success")
    private final boolean success;

    public TrackingHistoryResponse(List<OrderDetails> data, boolean success) {
        // data is required: a null list throws here, though an empty list is accepted.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.success = success;
    }

    public final List<OrderDetails> getData() {
        return this.data;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
