package io.ralsavan.traversal.ui.signin.registerwithemail;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

/**
 * create only wraps the given provider; it does not call it.
 */
public final class RegisterViewModelFactoryProvider implements k.a.a {
    public static RegisterViewModelFactory create(k.a.a<AccountInformationRepository> repositoryProvider) {
        return new RegisterViewModelFactory(repositoryProvider);
    }
}
