package io.ralsavan.traversal.ui.signin.signinwithemail;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

public final class LoginWithEmailViewModelFactoryProvider implements k.a.a {
    /**
     * Only wraps the provider; no repository is fetched here.
     */
    public static LoginWithEmailViewModelFactory create(k.a.a<AccountInformationRepository> accountRepositoryProvider) {
        return new LoginWithEmailViewModelFactory(accountRepositoryProvider);
    }
}
