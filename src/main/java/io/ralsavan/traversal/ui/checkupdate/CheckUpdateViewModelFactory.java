/*
 * Hilt assisted factory that builds a CheckUpdateViewModel. On each create call it takes one
 * CheckUpdateRepository and one CommonRepository from the injected providers.
 */
package io.ralsavan.traversal.ui.checkupdate;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.CheckUpdateRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

public final class CheckUpdateViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<CheckUpdateViewModel> {
    private final javax.inject.Provider<CommonRepository> commonRepositoryProvider;
    private final javax.inject.Provider<CheckUpdateRepository> repositoryProvider;

    /**
     * Package-private, so instances come from CheckUpdateViewModelFactoryCreator. The providers
     * are kept and only resolved when create runs.
     */
    CheckUpdateViewModelFactory(javax.inject.Provider<CheckUpdateRepository> repositoryProvider, javax.inject.Provider<CommonRepository> commonRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    @Override
    public CheckUpdateViewModel create(SavedStateHandle handle) {
        return new CheckUpdateViewModel(this.repositoryProvider.get(), this.commonRepositoryProvider.get());
    }
}
