package io.ralsavan.traversal.ui.currencyexchange;

import io.ralsavan.traversal.repositoriy.CurrencyRepository;

import k.a.a;

public final class CurrencyExchangeViewModelFactoryCreator implements a {
    /**
     * The factory constructor is package-private, so code outside this package builds it here.
     */
    public static CurrencyExchangeViewModelFactory create(a<CurrencyRepository> repositoryProvider) {
        return new CurrencyExchangeViewModelFactory(repositoryProvider);
    }
}
