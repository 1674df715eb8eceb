/*
 * Immutable pair of a package id and an app count. The package id must be non-null, while
 * numOfApps is a primitive int with no range check, so zero or negative values pass through
 * unchanged.
 */
package io.ralsavan.traversal.model.apirequest;

import kotlin.jvm.internal.Intrinsics;

public final class GetAppsByPackageIdRequest {
    private final String packageId;
    private final int numOfApps;
    public GetAppsByPackageIdRequest(String packageId, int numOfApps){
        super();
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        this.packageId = packageId;
        this.numOfApps = numOfApps;
    }

    public final int getNumOfApps() {
        return numOfApps;
    }

    public final String getPackageId() {
        return packageId;
    }
}
