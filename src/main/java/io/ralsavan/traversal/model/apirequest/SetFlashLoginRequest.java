/*
 * Request body for quick-login settings. One constructor sets only the fingerprint flag, and the
 * other sets the passcode and its enabled flag, so the fields a constructor does not set stay at
 * false or null. Setters can change any field afterwards.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SetFlashLoginRequest {
    @Expose
    @SerializedName("fingerPrintEnabled")
    private boolean fingerPrintEnabled;
    @Expose
    @SerializedName("passcode")
    private String passcode;
    @Expose
    @SerializedName("passcodeEnabled")
    private boolean passcodeEnabled;

    public SetFlashLoginRequest(Boolean fingerPrintEnabled) {
        // A null Boolean throws a null-pointer exception here before unboxing is attempted. The
        // throw statement after it is never reached.
        if (fingerPrintEnabled == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.fingerPrintEnabled = fingerPrintEnabled.booleanValue();
    }

    public SetFlashLoginRequest(String passcode, Boolean passcodeEnabled) {
        Intrinsics.checkParameterIsNotNull(passcode, "passcode");
        this.passcode = passcode;
        // passcode is stored before this check runs, but a null flag still aborts construction.
        if (passcodeEnabled == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.passcodeEnabled = passcodeEnabled.booleanValue();
    }

    public final boolean getFingerPrintEnabled() {
        return this.fingerPrintEnabled;
    }

    public final String getPasscode() {
        return this.passcode;
    }

    public final boolean getPasscodeEnabled() {
        return this.passcodeEnabled;
    }

    public final void setFingerPrintEnabled(boolean fingerPrintEnabled) {
        this.fingerPrintEnabled = fingerPrintEnabled;
    }

    public final void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public final void setPasscodeEnabled(boolean passcodeEnabled) {
        this.passcodeEnabled = passcodeEnabled;
    }
}
