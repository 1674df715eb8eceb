/*
 * Wraps the list of currencies from a reply, exposed to Gson. A setter allows the list to be
 * replaced after construction.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.Currency;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CurrencyResponse {
    @Expose
    private List<Currency> currencies;

    public CurrencyResponse() {
        // Mask 1 sets the only default bit, so currencies starts null.
        this(null, 1, null);
    }

    public final List<Currency> getCurrencies() {
        return this.currencies;
    }

    public final void setCurrencies(List<Currency> list) {
        this.currencies = list;
    }

    public CurrencyResponse(List<Currency> list) {
        this.currencies = list;
    }

    public CurrencyResponse(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i replaces list with null; with i = 0 the given list is kept unchanged.
        this((i & 1) != 0 ? null : list);
    }
}
