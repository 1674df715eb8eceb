/*
 * Immutable holder for a visa product id; the boxed Integer accepts null, which the constructor
 * stores unchecked.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;

public final class GetInfoByVisaProductIdRequest {
    @Expose
    private final Integer visaProductId;

    public GetInfoByVisaProductIdRequest(Integer num) {
        this.visaProductId = num;
    }

    public final Integer getVisaProductId() {
        return visaProductId;
    }
}
