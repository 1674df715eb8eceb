/*
 * Builds ChangePasswordViewModel instances for the assisted view-model factory interface from
 * three repository providers.
 */
package io.ralsavan.traversal.ui.settings.change_password;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

import javax.inject.Provider;

public final class ChangePasswordViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ChangePasswordViewModel> {

    private final Provider<AccountInformationRepository> accountRepositoryProvider;
    private final Provider<CommonRepository> commonRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;

    /**
     * The constructor is package-private, so instances come from code in this package, such as the
     * creator's static create.
     */
    ChangePasswordViewModelFactory(Provider<AccountInformationRepository> accountRepositoryProvider,
                                   Provider<CommonRepository> commonRepositoryProvider,
                                   Provider<CartRepository> cartRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    @Override
    public ChangePasswordViewModel create(SavedStateHandle owner) {
        // Each provider's get() is called on every create, so each new view model takes whatever
        // repositories the providers return at that moment.
        return new ChangePasswordViewModel(accountRepositoryProvider.get(), commonRepositoryProvider.get(),
                cartRepositoryProvider.get());
    }
}
