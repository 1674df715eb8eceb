/*
 * switchMap function behind CurrencyExchangeViewModel's currency list. Each token-wrapped search
 * request goes to currencyRepository.getListCurrencies, while a null request yields
 * AbsentLiveData.create() and makes no repository call.
 */
package io.ralsavan.traversal.ui.currencyexchange;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.CurrencyRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class CurrencyListFunction implements Function {
    final CurrencyRepository currencyRepository;

    CurrencyListFunction(CurrencyRepository currencyRepository) {
        this.currencyRepository = currencyRepository;
    }

    @Override
    public Object apply(Object o) {
        return fetchCurrencies((RequestWithToken) o);
    }

    public final LiveData fetchCurrencies(RequestWithToken requestWithToken) {
        if (requestWithToken == null) {
            return AbsentLiveData.create();
        }
        return this.currencyRepository.getListCurrencies(requestWithToken);
    }
}
