/*
 * Holds the reply to adding a traveler profile: the saved TravelerProfile under "data" and a
 * "success" flag.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.TravelerProfile;

import kotlin.jvm.internal.Intrinsics;

public final class AddTravelerProfileResponse {
    @Expose @SerializedName("data")
    private final TravelerProfile profile;

    @Expose @SerializedName("success")
    private final boolean success;

    public AddTravelerProfileResponse(TravelerProfile profile, boolean success) {
        // A null profile throws a NullPointerException, so the getter never returns null for an
        // object built here.
        Intrinsics.checkNotNullParameter(profile, "profile");
        this.profile =profile;
        this.success = success;
    }

    public final TravelerProfile getProfile() {
        return profile;
    }

    public final boolean getSuccess() {
        return success;
    }

}
