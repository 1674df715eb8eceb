/*
 * Wraps the final list of ETSOrderInfo entries read from the key data; the list is set only
 * through the constructors.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.ETSOrderInfo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetETSOrders {
    @Expose
    @SerializedName("data")
    private final List<ETSOrderInfo> data;

    public GetETSOrders() {
        // Mask 1 sets the only default bit, so data starts null.
        this(null, 1, null);
    }

    public final List<ETSOrderInfo> getData() {
        return this.data;
    }

    public GetETSOrders(List<ETSOrderInfo> list) {
        this.data = list;
    }

    public GetETSOrders(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i replaces list with null; otherwise the given list is kept.
        this((i & 1) != 0 ? null : list);
    }
}
