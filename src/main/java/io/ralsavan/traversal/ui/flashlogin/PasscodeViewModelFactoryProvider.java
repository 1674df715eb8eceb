/*
 * Wraps a FlashLoginRepository provider and, on each get(), builds a new PasscodeViewModelFactory
 * around that same provider; the static create does the same for callers holding only the
 * provider.
 */
package io.ralsavan.traversal.ui.flashlogin;

import io.ralsavan.traversal.repositoriy.FlashLoginRepository;

import javax.inject.Provider;

public final class PasscodeViewModelFactoryProvider implements Provider {
    private final Provider<FlashLoginRepository> repositoryProvider;

    public PasscodeViewModelFactoryProvider(Provider<FlashLoginRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PasscodeViewModelFactory get() {
        return create(repositoryProvider);
    }


    public static PasscodeViewModelFactory create(Provider<FlashLoginRepository> repositoryProvider) {
        return new PasscodeViewModelFactory(repositoryProvider);
    }
}
