/*
 * Immutable currency holder with no Gson annotations; the no-arg constructor leaves the currency
 * null.
 */
package io.ralsavan.traversal.model.apirequest;

public final class GetPaymentOptionsRequest {
    private final String currency;
    public GetPaymentOptionsRequest() {
        this(null);
    }

    public GetPaymentOptionsRequest(String str) {
        this.currency = str;
    }

    public final String getCurrency() {
        return currency;
    }
}
