package io.ralsavan.traversal.ui.maincontainer;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

import javax.inject.Provider;

public final class MainContainerViewModelFactoryProvider implements Provider {
    /**
     * Only wraps the three providers. Nothing is fetched from them until the factory's create(...)
     * runs.
     */
    public static MainContainerViewModelFactory create(Provider<AccountInformationRepository> accountRepositoryProvider, Provider<CommonRepository> commonRepositoryProvider,Provider<CartRepository> cartRepositoryProvider) {

        return new MainContainerViewModelFactory(accountRepositoryProvider, commonRepositoryProvider,cartRepositoryProvider);
    }
}
