/*
 * Wraps a list of VisaStatusResponse entries read from the key data. The list is kept non-null by
 * the constructor and the setter.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetLatestPackageResponse {
    @Expose
    @SerializedName("data")
    private List<VisaStatusResponse> data;

    public GetLatestPackageResponse(List<VisaStatusResponse> list) {
        // A null list throws at once, so getData never returns null for an object built here.
        Intrinsics.checkNotNullParameter(list, "data");
        this.data = list;
    }

    public final List<VisaStatusResponse> getData() {
        return this.data;
    }

    public final void setData(List<VisaStatusResponse> list) {
        // Replacement is null-checked the same way, so a caller cannot clear the list with null.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.data = list;
    }
}
