/*
 * Builds VisaCheckViewModel instances for androidx.hilt's assisted view model creation. create
 * ignores the SavedStateHandle and calls get() on both repository providers for each view model it
 * builds. Its constructor is package-private, so instances come through
 * VisaCheckViewModelFactoryProvider.
 */
package io.ralsavan.traversal.ui.visacheck;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

import javax.inject.Provider;

public final class VisaCheckViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<VisaCheckViewModel> {
    private final Provider<ApplyVisaRepository> applyVisaRepositoryProvider;
    private final Provider<VisaCheckRepository> visaCheckRepositoryProvider;

    VisaCheckViewModelFactory(Provider<VisaCheckRepository> visaCheckRepositoryProvider, Provider<ApplyVisaRepository> applyVisaRepositoryProvider) {
        this.visaCheckRepositoryProvider = visaCheckRepositoryProvider;
        this.applyVisaRepositoryProvider = applyVisaRepositoryProvider;
    }

    @Override
    public VisaCheckViewModel create(SavedStateHandle handle) {
        return new VisaCheckViewModel(this.visaCheckRepositoryProvider.get(), this.applyVisaRepositoryProvider.get());
    }
}
