package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

import java.util.List;

import l.c0.d.g_2;

/**
 * One page of payment history. Total is boxed, but it defaults to 0 rather than null.
 */
public final class PaymentHistoryResponse {
    @a
    @c("data")
    private final List<CartInfoResponse> data;
    @a
    @c("success")
    private final boolean success;
    @a
    @c("total")
    private final Integer total;

    public PaymentHistoryResponse() {
        // Mask 7 = 1 + 2 + 4, so data becomes null, total becomes 0 and success becomes false.
        this((List) null, (Integer) null, false, 7, (g_2) null);
    }

    /**
     * The parameter order (data, total, success) differs from the field declaration order; keep
     * the mask bits aligned with the parameters.
     */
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
    public PaymentHistoryResponse(List data, Integer total, boolean success, int mask, g_2 marker) {
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? Integer.valueOf(0) : total, (mask & 4) != 0 ? false : success);
    }
}
