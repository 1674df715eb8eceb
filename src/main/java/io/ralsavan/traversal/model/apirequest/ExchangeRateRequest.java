/*
 * Holds an amount and a currency with a list of target currencies, written to JSON as amount,
 * currency and target_currencies. mainCurrency has no @Expose, unlike the other three. Only
 * setCurrency notifies data-binding observers, so changes made through the other setters do not
 * refresh bound views.
 */
package io.ralsavan.traversal.model.apirequest;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ExchangeRateRequest extends BaseObservable {

    @SerializedName("amount")
    @Expose
    private String amount;

    @Expose
    private String currency;

    private String mainCurrency;

    @SerializedName("target_currencies")
    @Expose
    private List<String> targetCurrencies;

    public final String getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getMainCurrency() {
        return this.mainCurrency;
    }

    public final List<String> getTargetCurrencies() {
        return this.targetCurrencies;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
        notifyPropertyChanged(48);
    }

    public final void setMainCurrency(String mainCurrency) {
        this.mainCurrency = mainCurrency;
    }

    public final void setTargetCurrencies(List<String> targetCurrencies) {
        this.targetCurrencies = targetCurrencies;
    }
}
