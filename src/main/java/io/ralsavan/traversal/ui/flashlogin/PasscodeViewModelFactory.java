package io.ralsavan.traversal.ui.flashlogin;

import androidx.lifecycle.SavedStateHandle;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

import io.ralsavan.traversal.repositoriy.FlashLoginRepository;

import javax.inject.Provider;

/**
 * Keeps a provider, not a repository. The repository is looked up on each create(...) call, not at
 * construction.
 */
public final class PasscodeViewModelFactory implements ViewModelAssistedFactory<PasscodeAndFingerPrintViewModel> {
    private final Provider<FlashLoginRepository> repositoryProvider;

    PasscodeViewModelFactory(Provider<FlashLoginRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
    @Override
    public  PasscodeAndFingerPrintViewModel  create(SavedStateHandle owner) {
        return new PasscodeAndFingerPrintViewModel(repositoryProvider.get());
    }
}
