/*
 * Request to attach an application to a traveller: the package and application ids are final ints
 * sent as "package_id" and "application_id", while the traveller id and phone are unannotated and
 * mutable. The traveller id is kept non-null by both the constructor and its setter; the phone may
 * be null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ImportAppToTravelerRequest {
    private String travelerId;
    private String phone;
    @Expose @SerializedName("package_id") private final int packageId;
    @Expose @SerializedName("application_id") private final int appId;
    /**
     * Neither int id is range-checked, so zero or negative ids are stored as given.
     */
    public ImportAppToTravelerRequest(String travelerId, String phone, int packageId, int appId){
        super();
        Intrinsics.checkNotNullParameter(travelerId, "travelerId");
        this.travelerId = travelerId;
        this.phone = phone;
        this.packageId = packageId;
        this.appId = appId;
    }

    public final int getAppId() {
        return appId;
    }

    public final int getPackageId() {
        return packageId;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getTravelerId() {
        return travelerId;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final void setTravelerId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.travelerId = str;
    }
}
