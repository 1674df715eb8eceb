/*
 * Login form data whose email and password, both @Expose, start as empty strings and are kept
 * non-null by their setters; device id and device name carry no annotation. Device name defaults
 * to "Android" and also rejects null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest {
    @Expose
    @SerializedName("email")

    private String email = "";

    @Expose
    private String password = "";
    /**
     * The only field that can be null; it stays null until setDeviceId, whose setter has no check.
     */
    private String deviceId;
    private String deviceName = "Android";

    public LoginRequest() {
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPassword() {
        return password;
    }

    public final void setDeviceId(String str) {
        deviceId = str;
    }

    public final void setDeviceName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        deviceName = str;
    }

    public final void setEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        email = str;
    }

    public final void setPassword(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        password = str;
    }
}
