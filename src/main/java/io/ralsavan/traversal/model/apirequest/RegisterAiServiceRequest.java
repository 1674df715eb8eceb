/*
 * Carries the images and service type for an AI service registration as a JSON body, along with a
 * package id and an app id that carry no Gson annotations. The four-argument constructor throws on
 * a null value for any of its arguments. The defaults constructor fills empty values so those
 * checks pass.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterAiServiceRequest {
    @Expose
    @SerializedName("images")
    private final List<String> images;
    @Expose
    @SerializedName("service_type")
    private final String serviceType;
    private final String packageId;
    private final String appId;

    public RegisterAiServiceRequest() {
        // 15 is bits 1, 2, 4 and 8, so every parameter takes its default: a new empty ArrayList
        // and three empty strings.
        this(null, null, null, null, 15, null);
    }

    public RegisterAiServiceRequest(List<String> images, String serviceType, String packageId, String appId) {
        Intrinsics.checkParameterIsNotNull(images, "images");
        Intrinsics.checkParameterIsNotNull(serviceType, "serviceType");
        Intrinsics.checkParameterIsNotNull(packageId, "packageId");
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        this.images = images;
        this.serviceType = serviceType;
        this.packageId = packageId;
        this.appId = appId;
    }

    // Default-arguments constructor: each set bit of i selects a parameter's default.
    public RegisterAiServiceRequest(List images, String serviceType, String packageId, String appId, int i, DefaultConstructorMarker marker) {
        // Example: i = 6 keeps images and appId as passed and replaces serviceType and packageId
        // with empty strings.
        this((i & 1) != 0 ? new ArrayList() : images, (i & 2) != 0 ? "" : serviceType, (i & 4) != 0 ? "" : packageId, (i & 8) != 0 ? "" : appId);
    }

    public final String getAppId() {
        return this.appId;
    }

    public final List<String> getImages() {
        return this.images;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final String getServiceType() {
        return this.serviceType;
    }
}
