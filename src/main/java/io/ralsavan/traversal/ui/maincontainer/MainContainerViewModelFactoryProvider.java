/*
 * Supplies MainContainerViewModelFactory objects: the instance get() and the static create both
 * wrap the same three repository providers in a new factory, so each get() yields a distinct
 * factory over shared providers.
 */
package io.ralsavan.traversal.ui.maincontainer;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so through a Provider reference get() is seen as returning
 * Object; only a reference of this class sees the factory type.
 */
public final class MainContainerViewModelFactoryProvider implements Provider {
    private final Provider<AccountInformationRepository> accountRepositoryProvider;
    private final Provider<CommonRepository> commonRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;

    public MainContainerViewModelFactoryProvider(Provider<AccountInformationRepository> accountRepositoryProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<CartRepository> cartRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    @Override
    public MainContainerViewModelFactory get() {
        // Argument order must match create's account, common, cart parameters.
        return create(accountRepositoryProvider, commonRepositoryProvider, cartRepositoryProvider);
    }

    /**
     * Only wraps the three providers. Nothing is fetched from them until the factory's create(...)
     * runs.
     */
    public static MainContainerViewModelFactory create(Provider<AccountInformationRepository> accountRepositoryProvider, Provider<CommonRepository> commonRepositoryProvider,Provider<CartRepository> cartRepositoryProvider) {

        return new MainContainerViewModelFactory(accountRepositoryProvider, commonRepositoryProvider,cartRepositoryProvider);
    }
}
