/*
 * Holds the id of a newly created plan, mapped from the JSON key id, on top of the fields kept by
 * BaseResponseModel.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreatePlanResponse extends BaseResponseModel<CreatePlanResponse> {
    @SerializedName("id")
    private String id;

    public CreatePlanResponse() {
        // Mask 1 sets the only default bit, so the no-arg form leaves id null.
        this(null, 1, null);
    }
    
    public final String getId() {
        return this.id;
    }
    
    public CreatePlanResponse(String str) {
        super(null, null, null, 7, null);
        this.id = str;
    }
    
    public final void setId(String str) {
        this.id = str;
    }
    
    public CreatePlanResponse(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 1 of i is set, str is replaced by null; otherwise the given value is kept.
        this((i & 1) != 0 ? null : str);
    }
}
