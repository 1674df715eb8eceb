/*
 * Assisted factory that builds a RegisterViewModel with a repository drawn from the injected
 * provider on each create call; the SavedStateHandle passed in is not used.
 */
package io.ralsavan.traversal.ui.signin.registerwithemail;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

public final class RegisterViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<RegisterViewModel> {
    private final javax.inject.Provider<AccountInformationRepository> repositoryProvider;

    @Override
    public RegisterViewModel create(SavedStateHandle store) {
        // get() is called once per view model, so the repository instance is whatever the provider
        // yields at that moment.
        return new RegisterViewModel(this.repositoryProvider.get());
    }

    RegisterViewModelFactory(javax.inject.Provider<AccountInformationRepository> repositoryProvider) {
        super();
        this.repositoryProvider = repositoryProvider;
    }
}
