/*
 * Sends an optional package config and an optional track_notification flag for a package, along
 * with a package id that carries no Gson annotations. Only the id is null-checked.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatePackageRequest {
    /**
     * Has no SerializedName, so Gson uses the field name config as the JSON key.
     */
    @Expose
    private final PackageConfigRequest config;
    private final String packageId;
    @Expose
    @SerializedName("track_notification")
    private final Boolean trackNotification;

    public UpdatePackageRequest(String packageId, PackageConfigRequest config, Boolean trackNotification) {
        Intrinsics.checkParameterIsNotNull(packageId, "packageId");
        this.packageId = packageId;
        this.config = config;
        this.trackNotification = trackNotification;
    }

    // Default-arguments constructor: each set bit of i selects a parameter's default.
    public UpdatePackageRequest(String packageId, PackageConfigRequest config, Boolean trackNotification, int i, DefaultConstructorMarker marker) {
        // Bits 2 and 4 set config and trackNotification to null, and packageId has no default.
        // Example: i = 4 keeps config as passed and sets the flag to null.
        this(packageId, (i & 2) != 0 ? null : config, (i & 4) != 0 ? null : trackNotification);
    }

    public final PackageConfigRequest getConfig() {
        return this.config;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final Boolean getTrackNotification() {
        return this.trackNotification;
    }
}
