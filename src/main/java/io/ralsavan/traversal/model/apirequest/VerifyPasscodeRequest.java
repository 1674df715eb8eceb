/*
 * Carries a passcode that Gson sends under "passcode", and rejects null both at construction and
 * on later updates.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VerifyPasscodeRequest {
    @Expose
    @SerializedName("passcode")
    private String passcode;

    public VerifyPasscodeRequest(@NotNull String passcode) {
        Intrinsics.checkNotNullParameter(passcode, "passcode");
        this.passcode = passcode;
    }

    public final String getPasscode() {
        return this.passcode;
    }
    public final void setPasscode(@NotNull String passcode) {
        // The null check reports the parameter as "<set-?>", so the NullPointerException message
        // shows that name rather than "passcode".
        Intrinsics.checkNotNullParameter(passcode, "<set-?>");
        this.passcode = passcode;
    }
}
