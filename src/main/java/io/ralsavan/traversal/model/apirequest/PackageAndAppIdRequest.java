/*
 * Mutable pair of a package id and application id, both marked @Expose and sent under their field
 * names; the only constructor takes both, and neither it nor the setters reject null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;

public final class PackageAndAppIdRequest {
    @Expose
    private String packageId;
    @Expose
    private String applicationId;
    public PackageAndAppIdRequest(String packageId, String applicationId) {
        this.packageId = packageId;
        this.applicationId = applicationId;
    }

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final void setApplicationId(String str) {
        this.applicationId = str;
    }

    public final void setPackageId(String str) {
        this.packageId = str;
    }
}
