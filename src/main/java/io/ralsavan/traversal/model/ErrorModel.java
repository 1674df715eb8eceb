/*
 * Holds an error code, message and optional integer pod id that Gson fills from error_code,
 * error_message and pod_id; every field is final and read through getters.
 */
package io.ralsavan.traversal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorModel {
    @Expose
    @SerializedName("error_message")
    private final String errorMessage;
    @Expose
    @SerializedName("error_code")
    private final String errorCode;
    @Expose
    @SerializedName("pod_id")
    private final Integer podId;

    /**
     * Takes the code before the message, the reverse of the field declaration order.
     */
    public ErrorModel(String errorCode, String errorMessage, Integer podId) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.podId = podId;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final Integer getPodId() {
        return this.podId;
    }
}
