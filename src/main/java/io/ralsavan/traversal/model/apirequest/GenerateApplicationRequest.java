/*
 * Requests a visa application for a product together with its input pods, written to JSON as
 * visa_product_id and input_pods. packageId carries no annotation.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.Pods;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GenerateApplicationRequest {

    @SerializedName("visa_product_id")
    @Expose
    private final Integer productId;

    private final Integer packageId;

    @SerializedName("input_pods")
    @Expose
    private final List<Pods> inputPods;

    public GenerateApplicationRequest() {
        // Mask 7 nulls both ids but gives inputPods an empty ArrayList rather than null.
        this(null, null, null, 7, null);
    }

    /**
     * Arguments come as packageId, productId, inputPods, which differs from the field declaration
     * order; swapping the two Integer ids compiles without error.
     */
    public GenerateApplicationRequest(Integer packageId, Integer productId, List<Pods> inputPods) {
        this.packageId = packageId;
        this.productId = productId;
        this.inputPods = inputPods;
    }

    public /* synthetic */ GenerateApplicationRequest(Integer packageId, Integer productId, List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : packageId, (mask & 2) != 0 ? null : productId, (mask & 4) != 0 ? new ArrayList() : list);
    }

    public final List<Pods> getInputPods() {
        return this.inputPods;
    }

    public final Integer getPackageId() {
        return this.packageId;
    }

    public final Integer getProductId() {
        return this.productId;
    }
}
