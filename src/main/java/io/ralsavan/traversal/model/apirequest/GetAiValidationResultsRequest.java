/*
 * Holds the application ids sent under "applications" plus a package id that carries no Gson
 * annotations. The main constructor throws if either is null, and stores the list itself rather
 * than a copy.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetAiValidationResultsRequest {
    @Expose
    @SerializedName("applications")
    private final List<Integer> applications;
    private final String packageId;
    public GetAiValidationResultsRequest(List<Integer> applicationIds, String packageId){
        super();
        Intrinsics.checkNotNullParameter(applicationIds, "applications");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        this.applications = applicationIds;
        this.packageId = packageId;
    }

    /**
     * Defaults to an empty mutable list and an empty package id, so both getters never return
     * null.
     */
    public GetAiValidationResultsRequest() {
        this(new ArrayList<Integer>(), "");
    }

    public final List<Integer> getApplications() {
        return applications;
    }

    public final String getPackageId() {
        return packageId;
    }
}
