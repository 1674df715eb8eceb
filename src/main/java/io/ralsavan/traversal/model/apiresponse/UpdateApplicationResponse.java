package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;

import l.c0.d.g_2;

/**
 * Result of updating an application. The data is typed as the request model, and every field is
 * nullable.
 */
public final class UpdateApplicationResponse {
    @a
    @c("data")
    private final CreateVisaApplicationRequest data;
    @a
    @c("package_status")
    private final String packageStatus;
    @a
    @c("success")
    private final Boolean success;

    public UpdateApplicationResponse() {
        // Mask 7 = 1 + 2 + 4, so data, packageStatus and success all become null; success is boxed
        // and stays null rather than false.
        this((CreateVisaApplicationRequest) null, (String) null, (Boolean) null, 7, (g_2) null);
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
    public UpdateApplicationResponse(CreateVisaApplicationRequest data, String packageStatus, Boolean success, int mask, g_2 marker) {
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : packageStatus, (mask & 4) != 0 ? null : success);
    }
}
