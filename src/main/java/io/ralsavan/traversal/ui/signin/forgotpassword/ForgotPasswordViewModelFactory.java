/*
 * Builds a ForgotPasswordViewModel through Hilt's assisted view-model factory interface. create
 * ignores its SavedStateHandle and passes only the repository to the view model. The constructor
 * is package-private, so only code in this package can make the factory.
 */
package io.ralsavan.traversal.ui.signin.forgotpassword;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

/**
 * Creates a ForgotPasswordViewModel, fetching the repository from repositoryProvider on every call.
 */
public final class ForgotPasswordViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ForgotPasswordViewModel> {
    private final javax.inject.Provider<AccountInformationRepository> repositoryProvider;

    ForgotPasswordViewModelFactory(javax.inject.Provider<AccountInformationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ForgotPasswordViewModel create(SavedStateHandle handle) {
        return new ForgotPasswordViewModel(repositoryProvider.get());
    }
}
