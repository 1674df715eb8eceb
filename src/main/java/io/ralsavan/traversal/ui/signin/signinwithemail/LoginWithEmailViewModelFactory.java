package io.ralsavan.traversal.ui.signin.signinwithemail;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

/**
 * Builds the view model from a repository supplied by a provider.
 */
public final class LoginWithEmailViewModelFactory implements g.l.a.b<LoginWithEmailViewModel> {
    private final k.a.a<AccountInformationRepository> accountRepositoryProvider;

    LoginWithEmailViewModelFactory(k.a.a<AccountInformationRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public LoginWithEmailViewModel a(a0 owner) {
        // A repository is fetched from the provider on each build; the owner argument is not used.
        return new LoginWithEmailViewModel(accountRepositoryProvider.get());
    }
}
