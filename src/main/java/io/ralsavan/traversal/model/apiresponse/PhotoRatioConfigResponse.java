/*
 * Holds one nullable ratio read from the JSON key ratio; unlike most of these models, the field
 * can be changed through setRatio.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhotoRatioConfigResponse {
    @Expose
    @SerializedName("ratio")
    private Float ratio;

    public PhotoRatioConfigResponse() {
        // Mask 1 defaults ratio to null, so the no-arg instance has no ratio until one is set.
        this((Float) null, 1, (DefaultConstructorMarker) null);
    }

    public PhotoRatioConfigResponse(Float ratio) {
        this.ratio = ratio;
    }

    public final Float getRatio() {
        return this.ratio;
    }

    public final void setRatio(Float ratio) {
        this.ratio = ratio;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public PhotoRatioConfigResponse(Float ratio, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : ratio);
    }
}
