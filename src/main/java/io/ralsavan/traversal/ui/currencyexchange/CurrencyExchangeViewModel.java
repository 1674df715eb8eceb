/*
 * Holds the currency screen's state. A search request yields a currency list through
 * CurrencyListFunction, and an exchange-rate request yields rates through ExchangeRateFunction;
 * both are chained with Transformations.switchMap on one CurrencyRepository. Two SingleLiveEvent
 * fields carry the selected currency and selected rate to observers. A newer request replaces the
 * previous source, so only the latest result is delivered, and no fetch runs until a result is
 * observed.
 */
package io.ralsavan.traversal.ui.currencyexchange;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.model.Currency;
import io.ralsavan.traversal.model.apirequest.ExchangeRateRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchStringRequest;
import io.ralsavan.traversal.model.apiresponse.CurrencyResponse;
import io.ralsavan.traversal.model.apiresponse.ExchangeRateResponse;
import io.ralsavan.traversal.repositoriy.CurrencyRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyExchangeViewModel extends ViewModel {
    private LiveData<Resource<CurrencyResponse>> currenciesResult;
    private LiveData<Resource<ExchangeRateResponse>> exchangeRateResult;
    /**
     * Fed by CurrencyExchangeHandler.startRequest with the request wrapped in a RequestWithToken
     * together with a context.
     */
    private MutableLiveData<RequestWithToken<ExchangeRateRequest>> exchangeRateRequest = new MutableLiveData<>();
    /**
     * Filled by the handler's onRateSelected with a Currency built from the tapped rate.
     */
    private SingleLiveEvent<Currency> selectedCurrency = new SingleLiveEvent<>();
    private SingleLiveEvent<ExchangeRateResponse> selectedRate = new SingleLiveEvent<>();
    private MutableLiveData<RequestWithToken<SearchStringRequest>> searchRequest = new MutableLiveData<>();

    public CurrencyExchangeViewModel(CurrencyRepository currencyRepository) {
        Intrinsics.checkParameterIsNotNull(currencyRepository, "currencyRepository");
        // Both switchMaps share one repository. The non-null checks throw IllegalStateException if
        // switchMap returned null, so the result fields are set exactly once and are never null.
        LiveData currenciesResult = Transformations.switchMap(this.searchRequest, new CurrencyListFunction(currencyRepository));
        Intrinsics.checkExpressionValueIsNotNull(currenciesResult, "Transformations.switchMa…)\n            }\n        }");
        this.currenciesResult = currenciesResult;
        LiveData exchangeRateResult = Transformations.switchMap(this.exchangeRateRequest, new ExchangeRateFunction(currencyRepository));
        Intrinsics.checkExpressionValueIsNotNull(exchangeRateResult, "Transformations.switchMa…)\n            }\n        }");
        this.exchangeRateResult = exchangeRateResult;
    }

    /**
     * Uses setValue, so it must be called on the main thread. Each call reruns
     * ExchangeRateFunction while the result is being observed.
     */
    public final void setExchangeRateRequest(RequestWithToken<ExchangeRateRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.exchangeRateRequest.setValue(request);
    }

    public final LiveData<Resource<ExchangeRateResponse>> getExchangeRateResult() {
        return this.exchangeRateResult;
    }

    public final SingleLiveEvent<ExchangeRateResponse> getSelectedRate() {
        return this.selectedRate;
    }

    /**
     * Same main-thread rule as above. Each new search replaces the previous currency-list source.
     */
    public final void setSearchRequest(RequestWithToken<SearchStringRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.searchRequest.setValue(request);
    }

    public final LiveData<Resource<CurrencyResponse>> getCurrenciesResult() {
        return this.currenciesResult;
    }

    public final SingleLiveEvent<Currency> getSelectedCurrency() {
        return this.selectedCurrency;
    }

    /**
     * A null argument fails the parameter check before anything is published.
     */
    public final void setSelectedRate(ExchangeRateResponse exchangeRateResponse) {
        Intrinsics.checkParameterIsNotNull(exchangeRateResponse, "response");
        this.selectedRate.setValue(exchangeRateResponse);
    }

    public final void setSelectedCurrency(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        this.selectedCurrency.setValue(currency);
    }
}
