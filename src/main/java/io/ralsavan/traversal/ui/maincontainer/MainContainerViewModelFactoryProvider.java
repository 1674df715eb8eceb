package io.ralsavan.traversal.ui.maincontainer;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

import k.a.a;

public final class MainContainerViewModelFactoryProvider implements a {
    /**
     * Only wraps the three providers. Nothing is fetched from them until the factory's a(...)
     * runs.
     */
    public static MainContainerViewModelFactory create(a<AccountInformationRepository> accountRepositoryProvider, a<CommonRepository> commonRepositoryProvider,a<CartRepository> cartRepositoryProvider) {

        return new MainContainerViewModelFactory(accountRepositoryProvider, commonRepositoryProvider,cartRepositoryProvider);
    }
}
