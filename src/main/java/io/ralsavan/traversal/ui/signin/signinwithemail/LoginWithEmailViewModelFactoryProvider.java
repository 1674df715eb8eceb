package io.ralsavan.traversal.ui.signin.signinwithemail;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

public final class LoginWithEmailViewModelFactoryProvider implements javax.inject.Provider {
    /**
     * Only wraps the provider; no repository is fetched here.
     */
    public static LoginWithEmailViewModelFactory create(javax.inject.Provider<AccountInformationRepository> accountRepositoryProvider) {
        return new LoginWithEmailViewModelFactory(accountRepositoryProvider);
    }
}
