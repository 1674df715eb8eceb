/*
 * Builds LoginWithEmailViewModel instances for Hilt's assisted view-model factory, taking the
 * account repository from an injected provider.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

public final class LoginWithEmailViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<LoginWithEmailViewModel> {
    private final javax.inject.Provider<AccountInformationRepository> accountRepositoryProvider;

    /**
     * The constructor is package-private, so code outside this package gets the factory through
     * LoginWithEmailViewModelFactoryProvider.
     */
    LoginWithEmailViewModelFactory(javax.inject.Provider<AccountInformationRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public LoginWithEmailViewModel create(SavedStateHandle owner) {
        // The SavedStateHandle is not passed on, and the provider is asked for a repository again
        // on each call.
        return new LoginWithEmailViewModel(accountRepositoryProvider.get());
    }
}
