/*
 * Supplies ChangePasswordViewModelFactory instances built from three repository providers. get()
 * hands the stored providers to the static create, which wraps them in a new factory without
 * resolving any of them. The repositories are therefore obtained only later, when that factory
 * builds a view model.
 */
package io.ralsavan.traversal.ui.settings.change_password;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

import javax.inject.Provider;

public final class ChangePasswordFactoryCreator implements Provider {
    private final Provider<AccountInformationRepository> accountRepositoryProvider;
    private final Provider<CommonRepository> commonRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;

    public ChangePasswordFactoryCreator(Provider<AccountInformationRepository> accountRepositoryProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<CartRepository> cartRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    @Override
    public ChangePasswordViewModelFactory get() {
        // Each call returns a new factory, and nothing is cached between calls.
        return create(accountRepositoryProvider, commonRepositoryProvider, cartRepositoryProvider);
    }


    public static ChangePasswordViewModelFactory create(Provider<AccountInformationRepository> accountRepositoryProvider,
                                                        Provider<CommonRepository> commonRepositoryProvider,
                                                        Provider<CartRepository> cartRepositoryProvider) {
        // The providers are passed on as they are, so every factory this creator makes shares the
        // same provider objects.
        return new ChangePasswordViewModelFactory(accountRepositoryProvider, commonRepositoryProvider, cartRepositoryProvider);
    }
}
