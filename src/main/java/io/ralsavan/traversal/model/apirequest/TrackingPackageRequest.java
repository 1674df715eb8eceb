/*
 * Carries whether tracking notifications are on, sent as tracking_notification, together with a
 * package id that carries no Gson annotations. The constructor throws if the package id is null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingPackageRequest {
    private final String packageId;
    @Expose
    @SerializedName("tracking_notification")
    private final boolean trackingNotification;

    public TrackingPackageRequest(String packageId, boolean trackingNotification) {
        Intrinsics.checkParameterIsNotNull(packageId, "packageId");
        this.packageId = packageId;
        this.trackingNotification = trackingNotification;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final boolean getTrackingNotification() {
        return this.trackingNotification;
    }
}
