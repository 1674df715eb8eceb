/*
 * Carries the result of updating a visa application: the application data, typed as the same
 * CreateVisaApplicationRequest model used to create it, a package status string and a nullable
 * success flag.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateApplicationResponse {
    @Expose
    @SerializedName("data")
    private final CreateVisaApplicationRequest data;
    /**
     * package_status is passed through as a string; its values are not checked here.
     */
    @Expose
    @SerializedName("package_status")
    private final String packageStatus;
    @Expose
    @SerializedName("success")
    private final Boolean success;

    public UpdateApplicationResponse() {
        // Mask 7 nulls all three fields; the casts only make the intended argument types explicit.
        this((CreateVisaApplicationRequest) null, (String) null, (Boolean) null, 7, (DefaultConstructorMarker) null);
    }

    public UpdateApplicationResponse(CreateVisaApplicationRequest data, String packageStatus, Boolean success) {
        this.data = data;
        this.packageStatus = packageStatus;
        this.success = success;
    }

    public final CreateVisaApplicationRequest getData() {
        return this.data;
    }

    public final String getPackageStatus() {
        return this.packageStatus;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public UpdateApplicationResponse(CreateVisaApplicationRequest data, String packageStatus, Boolean success, int mask, DefaultConstructorMarker marker) {
        // Unlike in PassportsBook, a defaulted success here is null rather than false.
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : packageStatus, (mask & 4) != 0 ? null : success);
    }
}
