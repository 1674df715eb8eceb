/*
 * Holds the numeric package_id returned when a package is generated, on top of the base response
 * fields.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeneratePackageResponse extends BaseResponseModel<GeneratePackageResponse> {
    @Expose
    @SerializedName("package_id")
    private final int packageId;

    /**
     * The id is final and assigned only here. It is a primitive int, so getPackageId never returns
     * null.
     */
    public GeneratePackageResponse(int i) {
        super(null, null, null, 7, null);
        this.packageId = i;
    }

    public final int getPackageId() {
        return this.packageId;
    }
}
