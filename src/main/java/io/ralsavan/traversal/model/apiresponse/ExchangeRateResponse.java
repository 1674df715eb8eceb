package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

import io.ralsavan.traversal.model.Currency;

import java.util.HashMap;

public final class ExchangeRateResponse extends BaseResponseModel<ExchangeRateResponse> {
    @a
    @c("exchange_rates")
    private HashMap<String, Currency> exchangeRate;

    public ExchangeRateResponse() {
        super(null, null, null, 7, null);
    }

    /**
     * Returns the stored map itself, so changes made by callers show up in this response. It is
     * null until set.
     */
    public final HashMap<String, Currency> getExchangeRate() {
        return this.exchangeRate;
    }

    public final void setExchangeRate(HashMap<String, Currency> hashMap) {
        this.exchangeRate = hashMap;
    }
}
