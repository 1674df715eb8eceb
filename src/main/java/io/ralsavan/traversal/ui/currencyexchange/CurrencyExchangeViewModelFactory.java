/*
 * Hilt assisted factory that builds a CurrencyExchangeViewModel around one CurrencyRepository,
 * taken from the injected provider on each create call.
 */
package io.ralsavan.traversal.ui.currencyexchange;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.CurrencyRepository;

import javax.inject.Provider;

public final class CurrencyExchangeViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<CurrencyExchangeViewModel> {
    private final Provider<CurrencyRepository> repositoryProvider;

    /**
     * Package-private, so instances come from CurrencyExchangeViewModelFactoryCreator.
     */
    CurrencyExchangeViewModelFactory(Provider<CurrencyRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CurrencyExchangeViewModel create(SavedStateHandle handle) {
        return new CurrencyExchangeViewModel(this.repositoryProvider.get());
    }
}
