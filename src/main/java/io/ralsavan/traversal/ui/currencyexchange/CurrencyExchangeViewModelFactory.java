package io.ralsavan.traversal.ui.currencyexchange;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.CurrencyRepository;

import k.a.a;

/**
 * Builds CurrencyExchangeViewModel with the repository taken from the provider.
 */
public final class CurrencyExchangeViewModelFactory implements g.l.a.b<CurrencyExchangeViewModel> {
    private final a<CurrencyRepository> repositoryProvider;

    CurrencyExchangeViewModelFactory(a<CurrencyRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CurrencyExchangeViewModel a(a0 handle) {
        // The provider is read on each call, not when the factory is built.
        return new CurrencyExchangeViewModel(this.repositoryProvider.get());
    }
}
