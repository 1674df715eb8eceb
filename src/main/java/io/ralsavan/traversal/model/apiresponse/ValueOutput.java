/*
 * Pairs a nullable confidence with a nullable boolean value, read from the capitalized JSON keys
 * Confidence and Value; Gson matches keys case-sensitively, so lowercase keys would not fill them.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ValueOutput {
    @Expose
    @SerializedName("Confidence")
    private final Float confidence;
    @Expose
    @SerializedName("Value")
    private final Boolean value;

    public ValueOutput() {
        // Mask 3 nulls both fields.
        this((Float) null, (Boolean) null, 3, (DefaultConstructorMarker) null);
    }

    public ValueOutput(Float confidence, Boolean value) {
        this.confidence = confidence;
        this.value = value;
    }

    public final Float getConfidence() {
        return this.confidence;
    }

    public final Boolean getValue() {
        return this.value;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public ValueOutput(Float confidence, Boolean value, int mask, DefaultConstructorMarker marker) {
        // Mask 1 drops confidence and mask 2 drops value.
        this((mask & 1) != 0 ? null : confidence, (mask & 2) != 0 ? null : value);
    }
}
