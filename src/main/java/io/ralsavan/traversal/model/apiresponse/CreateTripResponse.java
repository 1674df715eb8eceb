/*
 * Holds the id of a newly created trip on top of the base response fields. Unlike the plan
 * response, the id is kept non-null through every constructor and setter shown.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateTripResponse extends BaseResponseModel<CreateTripResponse> {
    @Expose
    @SerializedName("id")
    private String id;

    public CreateTripResponse() {
        this(null, 1, null);
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String str) {
        // A null argument throws a NullPointerException here, so this setter never stores null.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.id = str;
    }

    public CreateTripResponse(String str) {
        super(null, null, null, 7, null);
        // The same null check as the setter, so every object built through a constructor shown
        // here starts with a non-null id.
        Intrinsics.checkNotNullParameter(str, "id");
        this.id = str;
    }

    public CreateTripResponse(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 replaces str with the empty string rather than null. This is what lets the no-arg
        // form get past the null check in the one-arg constructor.
        this((i & 1) != 0 ? "" : str);
    }
}
