package io.ralsavan.traversal.ui.flashlogin;

import androidx.lifecycle.a0;

import g.l.a.b;

import io.ralsavan.traversal.repositoriy.FlashLoginRepository;

import k.a.a;

/**
 * Keeps a provider, not a repository. The repository is looked up on each a(...) call, not at
 * construction.
 */
public final class PasscodeViewModelFactory implements b<PasscodeAndFingerPrintViewModel> {
    private final a<FlashLoginRepository> repositoryProvider;

    PasscodeViewModelFactory(a<FlashLoginRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
    @Override
    public  PasscodeAndFingerPrintViewModel  a(a0 owner) {
        return new PasscodeAndFingerPrintViewModel(repositoryProvider.get());
    }
}
