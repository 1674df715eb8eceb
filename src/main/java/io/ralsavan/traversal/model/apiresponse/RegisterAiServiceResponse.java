/*
 * Holds the reply to an AI service request: an application id, the request id, request and result
 * timestamps as raw strings, the service type, and the validation outcome as a nested
 * OutputValidation. All six fields are final and nullable, and the no-arg constructor yields an
 * instance with every field null.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegisterAiServiceResponse {
    @Expose
    @SerializedName("application_id")
    private final Integer applicationId;
    @Expose
    @SerializedName("outputs")
    private final OutputValidation outputs;
    @Expose
    @SerializedName("request_id")
    private final String requestId;
    /**
     * Timestamps stay as the server's strings; nothing here parses or compares them.
     */
    @Expose
    @SerializedName("request_ts")
    private final String requestTs;
    @Expose
    @SerializedName("result_ts")
    private final String resultTs;
    @Expose
    @SerializedName("service_type")
    private final String serviceType;

    public RegisterAiServiceResponse() {
        // Mask 63 is 1+2+4+8+16+32, one bit per argument, so all six fields become null.
        this(null, null, null, null, null, null, 63, null);
    }

    public RegisterAiServiceResponse(Integer applicationId, OutputValidation outputs, String requestId, String requestTs, String resultTs, String serviceType) {
        this.applicationId = applicationId;
        this.outputs = outputs;
        this.requestId = requestId;
        this.requestTs = requestTs;
        this.resultTs = resultTs;
        this.serviceType = serviceType;
    }

    public final Integer getApplicationId() {
        return this.applicationId;
    }

    public final OutputValidation getOutputs() {
        return this.outputs;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getRequestTs() {
        return this.requestTs;
    }

    public final String getResultTs() {
        return this.resultTs;
    }

    public final String getServiceType() {
        return this.serviceType;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public RegisterAiServiceResponse(Integer applicationId, OutputValidation outputs, String requestId, String requestTs, String resultTs, String serviceType, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument position: for example, mask 5 (1+4) nulls applicationId and
        // requestId while keeping the passed outputs, timestamps and serviceType.
        this((mask & 1) != 0 ? null : applicationId, (mask & 2) != 0 ? null : outputs, (mask & 4) != 0 ? null : requestId, (mask & 8) != 0 ? null : requestTs, (mask & 16) != 0 ? null : resultTs, (mask & 32) != 0 ? null : serviceType);
    }
}
