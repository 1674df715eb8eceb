package io.ralsavan.traversal.ui.signin.registerwithemail;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

/**
 * create only wraps the given provider; it does not call it.
 */
public final class RegisterViewModelFactoryProvider implements javax.inject.Provider {
    public static RegisterViewModelFactory create(javax.inject.Provider<AccountInformationRepository> repositoryProvider) {
        return new RegisterViewModelFactory(repositoryProvider);
    }
}
