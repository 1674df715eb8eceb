/*
 * Carries one email for an activation-code resend, sent as user_email in JSON; the constructor
 * throws if the email is null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResendActivationCodeRequest {
    @Expose
    @SerializedName("user_email")
    private final String email;

    public ResendActivationCodeRequest(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }
}
