/*
 * Holds a plan id, the invited user and whether the invitation was accepted. Both strings are kept
 * non-null by every constructor and setter shown, while the flag is a plain primitive.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetInvitedUserResponse {
    @Expose
    private String invitedUser;
    @Expose
    private boolean isAccepted;
    @Expose
    private String planId;

    public GetInvitedUserResponse() {
        // Mask 7 sets all three default bits, so this yields empty strings for planId and
        // invitedUser and false for isAccepted.
        this(null, false, null, 7, null);
    }

    public final String getInvitedUser() {
        return this.invitedUser;
    }

    public final String getPlanId() {
        return this.planId;
    }

    public final boolean isAccepted() {
        return this.isAccepted;
    }

    public final void setAccepted(boolean z) {
        this.isAccepted = z;
    }

    public final void setInvitedUser(String str) {
        // A null argument throws here, so invitedUser never becomes null through this setter.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.invitedUser = str;
    }

    public final void setPlanId(String str) {
        // The same null check as setInvitedUser, applied to planId.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.planId = str;
    }

    public GetInvitedUserResponse(String planId, boolean isAccepted, String invitedUser) {
        // Both strings are checked before any field is assigned, so a null in either leaves no
        // partly built object.
        Intrinsics.checkNotNullParameter(planId, "planId");
        Intrinsics.checkNotNullParameter(invitedUser, "invitedUser");
        this.planId = planId;
        this.isAccepted = isAccepted;
        this.invitedUser = invitedUser;
    }

    public GetInvitedUserResponse(String planId, boolean isAccepted, String invitedUser, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The string defaults are empty rather than null, so the no-arg form passes the null
        // checks in the three-argument constructor. For example, i = 4 keeps planId and isAccepted
        // and sets invitedUser to the empty string.
        this((i & 1) != 0 ? "" : planId, (i & 2) != 0 ? false : isAccepted, (i & 4) != 0 ? "" : invitedUser);
    }
}
