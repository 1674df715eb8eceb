/*
 * Holds the exchange_rates object of a reply as a map from string keys to Currency entries, on top
 * of the base response fields.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.Currency;

import java.util.HashMap;

public final class ExchangeRateResponse extends BaseResponseModel<ExchangeRateResponse> {
    @Expose
    @SerializedName("exchange_rates")
    private HashMap<String, Currency> exchangeRate;

    public ExchangeRateResponse() {
        // Three nulls with mask 7 go to the base constructor; exchangeRate stays null until Gson
        // or the setter assigns it.
        super(null, null, null, 7, null);
    }

    public final HashMap<String, Currency> getExchangeRate() {
        return this.exchangeRate;
    }

    public final void setExchangeRate(HashMap<String, Currency> hashMap) {
        this.exchangeRate = hashMap;
    }
}
