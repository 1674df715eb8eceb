/*
 * switchMap function behind CurrencyExchangeViewModel's exchange rates. Each token-wrapped rate
 * request goes to currencyRepository.getExchangeRate, while a null request yields
 * AbsentLiveData.create() and makes no repository call.
 */
package io.ralsavan.traversal.ui.currencyexchange;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.CurrencyRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class ExchangeRateFunction implements Function {
    final CurrencyRepository currencyRepository;

    ExchangeRateFunction(CurrencyRepository currencyRepository) {
        this.currencyRepository = currencyRepository;
    }

    @Override
    public Object apply(Object o) {
        return fetchExchangeRate((RequestWithToken) o);
    }

    public final LiveData fetchExchangeRate(RequestWithToken requestWithToken) {
        if (requestWithToken == null) {
            return AbsentLiveData.create();
        }
        return this.currencyRepository.getExchangeRate(requestWithToken);
    }
}
