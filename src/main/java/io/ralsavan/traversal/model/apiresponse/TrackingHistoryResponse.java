package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

import io.ralsavan.traversal.model.OrderDetails;

import java.util.List;

import l.c0.d.j_2;

/**
 * Order tracking history. The data list goes through the check call and has no default
 * constructor.
 */
public final class TrackingHistoryResponse {
    @a
    @c("data")
    private final List<OrderDetails> data;
    @a
    @c("success")
    private final boolean success;

    public TrackingHistoryResponse(List<OrderDetails> data, boolean success) {
        // The check runs before assignment, so data is set only when the check passes.
        j_2.f(data, "data");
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
