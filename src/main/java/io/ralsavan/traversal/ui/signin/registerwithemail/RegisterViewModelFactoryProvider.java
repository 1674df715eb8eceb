/*
 * javax.inject Provider that hands out a new RegisterViewModelFactory on every get(), passing
 * along the repository provider itself rather than a resolved repository.
 */
package io.ralsavan.traversal.ui.signin.registerwithemail;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

public final class RegisterViewModelFactoryProvider implements javax.inject.Provider {
    private final javax.inject.Provider<AccountInformationRepository> repositoryProvider;

    public RegisterViewModelFactoryProvider(javax.inject.Provider<AccountInformationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RegisterViewModelFactory get() {
        return create(repositoryProvider);
    }

    /**
     * Static entry point that get() delegates to, letting callers build a factory without holding
     * a provider instance.
     */
    public static RegisterViewModelFactory create(javax.inject.Provider<AccountInformationRepository> repositoryProvider) {
        return new RegisterViewModelFactory(repositoryProvider);
    }
}
