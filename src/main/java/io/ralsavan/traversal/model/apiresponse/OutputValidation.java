/*
 * Carries the outcome of a validation as read by Gson: a confidence score, a status string, a
 * reason and free-form details. All fields are final and set once through the constructor, and the
 * second constructor fills omitted arguments with nulls.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OutputValidation {
    @Expose
    @SerializedName("confidence")
    private final float confidence;
    @Expose
    @SerializedName("details")
    private final Object details;
    @Expose
    @SerializedName("reason")
    private final String reason;
    @Expose
    @SerializedName("status")
    private final String status;

    public OutputValidation(float confidence, String reason, String status, Object details) {
        this.confidence = confidence;
        this.reason = reason;
        this.status = status;
        this.details = details;
    }

    public final float getConfidence() {
        return this.confidence;
    }

    public final Object getDetails() {
        return this.details;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getStatus() {
        return this.status;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public OutputValidation(float confidence, String reason, String status, Object details, int mask, DefaultConstructorMarker marker) {
        // Bit 1 would belong to confidence, which is a primitive with no default here, so it is
        // always taken as passed; mask 14 (2+4+8) makes reason, status and details all null.
        this(confidence, (mask & 2) != 0 ? null : reason, (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? null : details);
    }
}
