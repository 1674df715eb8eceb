/*
 * Models a currency entry that Gson reads and writes through its @Expose fields and that search
 * lists show through the SearchResult methods. It can also be built from an ExchangeRate, which
 * fills only code, symbol and amount, so the other fields stay null until a setter or Gson sets
 * them. toDisplayCode and toDisplayString turn a null field into an empty string.
 */
package io.ralsavan.traversal.model;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.apiresponse.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class Currency implements SearchResult {
    @Expose
    private String id;
    @Expose
    private String currency;
    @Expose
    private Double rate;
    @Expose
    private Double round;
    @Expose
    private String code;
    @Expose
    private String flag;
    @Expose
    private String symbol;
    @Expose
    private String amount;

    public Currency(ExchangeRate ex) {
        // Throws on a null rate before any field is read.
        Intrinsics.checkNotNullParameter(ex, "ex");
        // Copies the rate's currency into code, not into currency, so toDisplayCode shows it while
        // toDisplayString stays empty until setCurrency is called; amount is kept as text via
        // String.valueOf.
        this.code = ex.getCurrency();
        this.symbol = ex.getSymbol();
        this.amount = String.valueOf(ex.getAmount());
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final String getId() {
        return this.id;
    }

    public final Double getRate() {
        return this.rate;
    }

    public final Double getRound() {
        return this.round;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setAmount(String str) {
        this.amount = str;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    public final void setCurrency(String str) {
        this.currency = str;
    }

    public final void setFlag(String str) {
        this.flag = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setRate(Double d) {
        this.rate = d;
    }

    public final void setRound(Double d) {
        this.round = d;
    }

    public final void setSymbol(String str) {
        this.symbol = str;
    }

    @Override // io.ralsavan.traversal.model.apiresponse.SearchResult
    public String toDisplayCode() {
        String str = this.code;
        return str != null ? str : "";
    }

    @Override // io.ralsavan.traversal.model.apiresponse.SearchResult
    public String toDisplayString() {
        String str = this.currency;
        return str != null ? str : "";
    }

    /**
     * Gives every currency the same empty sort key.
     */
    @Override // io.ralsavan.traversal.model.apiresponse.SearchResult
    public String toSort() {
        return "";
    }
}
