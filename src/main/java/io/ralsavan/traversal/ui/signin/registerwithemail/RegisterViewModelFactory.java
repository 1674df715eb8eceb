package io.ralsavan.traversal.ui.signin.registerwithemail;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

/**
 * Creates a RegisterViewModel, fetching the repository from repositoryProvider on every call to a.
 */
public final class RegisterViewModelFactory implements g.l.a.b<RegisterViewModel> {
    private final k.a.a<AccountInformationRepository> repositoryProvider;

    @Override
    public RegisterViewModel a(a0 store) {
        return new RegisterViewModel(this.repositoryProvider.get());
    }

    RegisterViewModelFactory(k.a.a<AccountInformationRepository> repositoryProvider) {
        super();
        this.repositoryProvider = repositoryProvider;
    }
}
