/*
 * Sends a list of Pods as input_pods for an application update, together with package and
 * application ids that carry no Gson annotations and may be null. The main constructor requires a
 * non-null list, and the defaults constructor supplies an empty one.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.Pods;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateApplicationRequest {
    private final Integer applicationId;
    @Expose
    @SerializedName("input_pods")
    private final List<Pods> inputPods;
    private final Integer packageId;

    public UpdateApplicationRequest() {
        // Mask 7 sets bits 1, 2 and 4, giving null ids and a new empty ArrayList.
        this(null, null, null, 7, null);
    }

    public UpdateApplicationRequest(Integer packageId, Integer applicationId, List<Pods> inputPods) {
        Intrinsics.checkParameterIsNotNull(inputPods, "inputPods");
        this.packageId = packageId;
        this.applicationId = applicationId;
        this.inputPods = inputPods;
    }

    // Default-arguments constructor: each set bit of i selects a parameter's default.
    public UpdateApplicationRequest(Integer packageId, Integer applicationId, List inputPods, int i, DefaultConstructorMarker marker) {
        // Example: i = 4 keeps both ids as passed and replaces inputPods with an empty list.
        this((i & 1) != 0 ? null : packageId, (i & 2) != 0 ? null : applicationId, (i & 4) != 0 ? new ArrayList() : inputPods);
    }

    public final Integer getApplicationId() {
        return this.applicationId;
    }

    public final List<Pods> getInputPods() {
        return this.inputPods;
    }

    public final Integer getPackageId() {
        return this.packageId;
    }
}
