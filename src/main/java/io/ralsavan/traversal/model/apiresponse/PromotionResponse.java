/*
 * Describes a promotion as three nullable strings: the discount, its type (JSON key discount_type)
 * and the service it applies to. The discount is kept as text and is not parsed.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PromotionResponse {
    @Expose
    @SerializedName("discount")
    private final String discount;
    @Expose
    @SerializedName("service")
    private final String service;
    @Expose
    @SerializedName("discount_type")
    private final String type;

    public PromotionResponse() {
        // Mask 7 sets all three bits, so discount, type and service all start null.
        this(null, null, null, 7, null);
    }

    /**
     * The argument order is discount, type, service, which differs from the field declaration
     * order, so take care when passing arguments by position.
     */
    public PromotionResponse(String discount, String type, String service) {
        this.discount = discount;
        this.type = type;
        this.service = service;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final String getService() {
        return this.service;
    }

    public final String getType() {
        return this.type;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public PromotionResponse(String discount, String type, String service, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : discount, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : service);
    }
}
