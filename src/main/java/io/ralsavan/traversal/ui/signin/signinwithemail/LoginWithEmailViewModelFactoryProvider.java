/*
 * Supplies LoginWithEmailViewModelFactory objects for injection, each wrapping the same account
 * repository provider.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

public final class LoginWithEmailViewModelFactoryProvider implements javax.inject.Provider {
    private final javax.inject.Provider<AccountInformationRepository> accountRepositoryProvider;

    public LoginWithEmailViewModelFactoryProvider(javax.inject.Provider<AccountInformationRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public LoginWithEmailViewModelFactory get() {
        // Builds a new factory on every get call and caches nothing.
        return create(accountRepositoryProvider);
    }

    /**
     * This static entry point builds a factory without needing an instance of this class. It can
     * reach the package-private factory constructor because both classes share a package.
     */
    public static LoginWithEmailViewModelFactory create(javax.inject.Provider<AccountInformationRepository> accountRepositoryProvider) {
        return new LoginWithEmailViewModelFactory(accountRepositoryProvider);
    }
}
