/*
 * Immutable request body carrying one organisation id, written under the JSON key "org_id"; the
 * no-arg constructor leaves it null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeneratePackageRequest {
    @Expose
    @SerializedName("org_id")
    private final Integer orgId;
    public GeneratePackageRequest() {
        this(null);
    }

    public GeneratePackageRequest(Integer orgId){
        this.orgId = orgId;
    }

    public final Integer getOrgId() {
        return orgId;
    }
}
