package io.ralsavan.traversal.ui.flashlogin;

import io.ralsavan.traversal.repositoriy.FlashLoginRepository;

import k.a.a;

public final class PasscodeViewModelFactoryProvider implements a {


    /**
     * Only wraps the given provider. Nothing is fetched from it here.
     */
    public static PasscodeViewModelFactory create(a<FlashLoginRepository> repositoryProvider) {
        return new PasscodeViewModelFactory(repositoryProvider);
    }
}
