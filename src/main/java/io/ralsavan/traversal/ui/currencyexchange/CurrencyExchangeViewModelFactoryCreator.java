/*
 * Provider that hands out CurrencyExchangeViewModelFactory instances. get delegates to the static
 * create, so each call builds a new factory around the same repository provider.
 */
package io.ralsavan.traversal.ui.currencyexchange;

import io.ralsavan.traversal.repositoriy.CurrencyRepository;

import javax.inject.Provider;

public final class CurrencyExchangeViewModelFactoryCreator implements Provider {
    private final Provider<CurrencyRepository> repositoryProvider;

    public CurrencyExchangeViewModelFactoryCreator(Provider<CurrencyRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CurrencyExchangeViewModelFactory get() {
        return create(repositoryProvider);
    }

    /**
     * Being public and static, this lets code outside the package reach the package-private
     * factory constructor.
     */
    public static CurrencyExchangeViewModelFactory create(Provider<CurrencyRepository> repositoryProvider) {
        return new CurrencyExchangeViewModelFactory(repositoryProvider);
    }
}
