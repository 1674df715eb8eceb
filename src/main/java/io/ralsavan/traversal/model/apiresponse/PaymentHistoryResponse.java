/*
 * Holds one page of payment history as a list of CartInfoResponse entries, with a total count and
 * a success flag read from the JSON keys data, total and success.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentHistoryResponse {
    @Expose
    @SerializedName("data")
    private final List<CartInfoResponse> data;
    @Expose
    @SerializedName("success")
    private final boolean success;
    @Expose
    @SerializedName("total")
    private final Integer total;

    public PaymentHistoryResponse() {
        // Mask 7 defaults all three: data null, total Integer 0 and success false; the argument
        // order is data, total, success, which differs from the field order.
        this(null, null, false, 7, null);
    }

    public PaymentHistoryResponse(List<CartInfoResponse> data, Integer total, boolean success) {
        this.data = data;
        this.total = total;
        this.success = success;
    }

    public final List<CartInfoResponse> getData() {
        return this.data;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final Integer getTotal() {
        return this.total;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public PaymentHistoryResponse(List data, Integer total, boolean success, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? Integer.valueOf(0) : total, (mask & 4) != 0 ? false : success);
    }
}
