/*
 * Holds the email for a password reset as the JSON email field. The field starts as an empty
 * string and the setter throws on null, so the field is never null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordRequest {
    @Expose
    @SerializedName("email")
    private String email = "";

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "<set-?>");
        this.email = email;
    }
}
