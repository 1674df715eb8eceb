/*
 * Builds MainContainerViewModel instances on request from Hilt's ViewModel machinery, holding only
 * the three repository providers it is given.
 */
package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.SavedStateHandle;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

import javax.inject.Provider;

/**
 * Holds three providers. Each create(...) call fetches all three repositories anew and builds a new
 * view model.
 */
public final class MainContainerViewModelFactory implements ViewModelAssistedFactory<MainContainerViewModel> {
    private final Provider<AccountInformationRepository> accountRepositoryProvider;
    private final Provider<CommonRepository> commonRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    /**
     * Package-private, so only code in this package, such as
     * MainContainerViewModelFactoryProvider.create, can construct it.
     */
    MainContainerViewModelFactory(
            Provider<AccountInformationRepository> accountRepositoryProvider,
            Provider<CommonRepository> commonRepositoryProvider,
            Provider<CartRepository> cartRepositoryProvider
    ) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
    }
    @Override
    public  MainContainerViewModel create(SavedStateHandle owner) {
        // Arguments follow the constructor's order of account, common, cart; the three have
        // distinct types, so a swap would not compile. Whether a provider returns a shared or
        // fresh repository is up to that provider.
        return new MainContainerViewModel(

                accountRepositoryProvider.get(),
                commonRepositoryProvider.get(),
                cartRepositoryProvider.get()
        );
    }
}
