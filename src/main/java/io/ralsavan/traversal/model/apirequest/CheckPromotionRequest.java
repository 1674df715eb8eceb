/*
 * Holds a promotion code together with a visa country. Both are exposed to JSON under their field
 * names, and both can be changed through setters after construction.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;

public final class CheckPromotionRequest {

    @Expose
    private String code;

    @Expose
    private String visaCountry;

    public CheckPromotionRequest(String code, String visaCountry) {
        this.code = code;
        this.visaCountry = visaCountry;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getVisaCountry() {
        return this.visaCountry;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setVisaCountry(String visaCountry) {
        this.visaCountry = visaCountry;
    }
}
