/*
 * Wraps a final list of visa products from a search reply. The list is set only through the
 * constructors.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.visa.VisaProduct;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FindVisaResponse {
    @Expose
    private final List<VisaProduct> data;

    public FindVisaResponse() {
        // Mask 1 sets the only default bit, so data starts null.
        this(null, 1, null);
    }

    public final List<VisaProduct> getData() {
        return this.data;
    }

    public FindVisaResponse(List<VisaProduct> list) {
        this.data = list;
    }

    public FindVisaResponse(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i replaces list with null; otherwise the given list is stored.
        this((i & 1) != 0 ? null : list);
    }
}
