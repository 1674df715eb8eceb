/*
 * Holds an old and a new password, written to JSON under oldpassword and newpassword. Both are
 * final and set only through the constructors.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChangePasswordRequest {
    @SerializedName("newpassword")
    @Expose
    private final String newPwd;

    @SerializedName("oldpassword")
    @Expose
    private final String oldPwd;

    /**
     * Mask 3 sets both bits, so both passwords start null.
     */
    public ChangePasswordRequest() {
        this(null, null, 3, null);
    }

    public ChangePasswordRequest(String oldPwd, String newPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    /**
     * Bit 1 of mask nulls oldPwd and bit 2 nulls newPwd; note that the argument order is old, then
     * new.
     */
    public /* synthetic */ ChangePasswordRequest(String oldPwd, String newPwd, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : oldPwd, (mask & 2) != 0 ? null : newPwd);
    }

    public final String getNewPwd() {
        return this.newPwd;
    }

    public final String getOldPwd() {
        return this.oldPwd;
    }
}
