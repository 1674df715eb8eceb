/*
 * Wraps one service id, written to JSON as service_id.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreateETSOrderRequest {
    @SerializedName("service_id")
    @Expose
    private final Integer serviceId;

    /**
     * Passes mask 1, which the synthetic constructor turns into Integer 0, so the no-argument form
     * yields serviceId 0 rather than null.
     */
    public CreateETSOrderRequest() {
        this(null, 1, null);
    }

    public CreateETSOrderRequest(Integer serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Bit 1 of mask replaces the argument with 0.
     */
    public /* synthetic */ CreateETSOrderRequest(Integer serviceId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Integer.valueOf(0) : serviceId);
    }

    public final Integer getServiceId() {
        return this.serviceId;
    }
}
