/*
 * Describes a login event for tracing: the user's email, login method, OS, device model, IP
 * address, location and country, login token and status. Each field is exposed to Gson under a
 * snake_case name, and the main constructor rejects null for every one of them. The defaults
 * constructor fills email, login method and token from the user info saved in shared preferences,
 * sets the OS to "ANDROID" and takes the device from Build.MODEL. The IP fields and status have no
 * default. LoginMethod constant names are what the saved-method default produces.
 */
package io.ralsavan.traversal.model.apirequest;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TraceUserRequest {
    @Expose
    @SerializedName("user_agent_device")
    private final String device;
    @Expose
    @SerializedName("email")
    private final String email;
    @Expose
    @SerializedName("ip_address")
    private final String ipAddress;
    @Expose
    @SerializedName("ip_country")
    private final String ipCountry;
    @Expose
    @SerializedName("ip_location")
    private final String ipLocation;
    @Expose
    @SerializedName("login_method")
    private final String loginMethod;
    @Expose
    @SerializedName("logon_token")
    private final String loginToken;
    @Expose
    @SerializedName("status")
    private final String status;
    @Expose
    @SerializedName("user_agent_os")
    private final String userAgentOS;

    public enum LoginMethod {
        PASSWORD,
        GOOGLE,
        APPLE,
        LINKEDIN
    }

    /**
     * The constant names are possible status values, but the status field is a plain string, so
     * callers must pass the name text themselves.
     */
    public enum TraceUserStatus {
        LOGGED_IN,
        WRONG_PASSWORD,
        LOGGED_OFF,
        BLOCKED
    }

    public TraceUserRequest(String email, String loginMethod, String userAgentOS, String device, String ipAddress, String ipLocation, String ipCountry, String loginToken, String status) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(loginMethod, "loginMethod");
        Intrinsics.checkParameterIsNotNull(userAgentOS, "userAgentOS");
        Intrinsics.checkParameterIsNotNull(device, "device");
        Intrinsics.checkParameterIsNotNull(ipAddress, "ipAddress");
        Intrinsics.checkParameterIsNotNull(ipLocation, "ipLocation");
        Intrinsics.checkParameterIsNotNull(ipCountry, "ipCountry");
        Intrinsics.checkParameterIsNotNull(loginToken, "loginToken");
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.email = email;
        this.loginMethod = loginMethod;
        this.userAgentOS = userAgentOS;
        this.device = device;
        this.ipAddress = ipAddress;
        this.ipLocation = ipLocation;
        this.ipCountry = ipCountry;
        this.loginToken = loginToken;
        this.status = status;
    }

    // Default-arguments constructor: each set bit of i selects a parameter's default.
    public TraceUserRequest(String email, String loginMethod, String userAgentOS, String device, String ipAddress, String ipLocation, String ipCountry, String loginToken, String status, int i, DefaultConstructorMarker marker) {
        // Bits: 1 email, 2 login method, 4 OS, 8 device, 128 token. Bits 16, 32, 64 and 256 (the
        // IP fields and status) are ignored. Example: i = 135 (128 + 4 + 2 + 1) takes the saved
        // email, the saved method, "ANDROID" and the saved token, while the device and the
        // remaining fields are used as passed.
        this((i & 1) != 0 ? savedEmail() : email, (i & 2) != 0 ? savedLoginMethod() : loginMethod, (i & 4) != 0 ? "ANDROID" : userAgentOS, (i & 8) != 0 ? deviceModel() : device, ipAddress, ipLocation, ipCountry, (i & 128) != 0 ? savedAuthToken() : loginToken, status);
    }

    /**
     * Reads the saved user info on every call. A null email becomes an empty string, so the main
     * constructor's null check passes.
     */
    private static String savedEmail() {
        String email = SharedPreferenceHelper.getSavedUserInfo(TraversalApp.getAppContext()).getEmail();
        return email == null ? "" : email;
    }

    /**
     * Returns the enum constant's name, such as GOOGLE, or an empty string when no method is
     * saved.
     */
    private static String savedLoginMethod() {
        LoginMethod loginMethod = SharedPreferenceHelper.getSavedUserInfo(TraversalApp.getAppContext()).getLoginMethod();
        String name;
        if (loginMethod == null || (name = loginMethod.name()) == null) {
            name = "";
        }
        return name;
    }

    /**
     * Build.MODEL is the device model string reported by the platform.
     */
    private static String deviceModel() {
        String model = Build.MODEL;
        Intrinsics.checkExpressionValueIsNotNull(model, "Build.MODEL");
        return model;
    }

    /**
     * Uses the same empty-string fallback as savedEmail, applied to the saved auth token.
     */
    private static String savedAuthToken() {
        String authToken = SharedPreferenceHelper.getSavedUserInfo(TraversalApp.getAppContext()).getAuthToken();
        return authToken == null ? "" : authToken;
    }

    public final String getDevice() {
        return this.device;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final String getIpCountry() {
        return this.ipCountry;
    }

    public final String getIpLocation() {
        return this.ipLocation;
    }

    public final String getLoginMethod() {
        return this.loginMethod;
    }

    public final String getLoginToken() {
        return this.loginToken;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUserAgentOS() {
        return this.userAgentOS;
    }
}
