/*
 * Holds an account activation payload that Gson turns into JSON. The email is fixed at
 * construction, while the activation code, device name and device id are set afterwards through
 * setters.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ActivationRequest {

    @SerializedName("email")
    @Expose
    private String email;

    @Expose
    private String deviceName = "Android";

    /**
     * Written under the key activation_code even though the Java field and its accessors are named
     * activation.
     */
    @SerializedName("activation_code")
    @Expose
    private String activation;

    @Expose
    private String deviceId;

    public ActivationRequest(String email) {
        this.email = email;
    }

    public final String getActivation() {
        return activation;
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

    public final void setActivation(String activation) {
        this.activation = activation;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
