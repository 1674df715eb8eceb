package io.ralsavan.traversal.ui.visaapply.flight_info;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;

/**
 * Each call builds a new view model with a repository taken from the provider at that moment. The
 * SavedStateHandle handle is ignored.
 */
public final class ApplyVisaFlightViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ApplyVisaFlightViewModel> {
    private final javax.inject.Provider<FlightItineraryRepository> repositoryProvider;

    ApplyVisaFlightViewModelFactory(javax.inject.Provider<FlightItineraryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ApplyVisaFlightViewModel create(SavedStateHandle handle) {
        return new ApplyVisaFlightViewModel(this.repositoryProvider.get());
    }
}
