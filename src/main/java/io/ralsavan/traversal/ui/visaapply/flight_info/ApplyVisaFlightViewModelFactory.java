package io.ralsavan.traversal.ui.visaapply.flight_info;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;

/**
 * Each call builds a new view model with a repository taken from the provider at that moment. The
 * a0 handle is ignored.
 */
public final class ApplyVisaFlightViewModelFactory implements g.l.a.b<ApplyVisaFlightViewModel> {
    private final k.a.a<FlightItineraryRepository> repositoryProvider;

    ApplyVisaFlightViewModelFactory(k.a.a<FlightItineraryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ApplyVisaFlightViewModel a(a0 handle) {
        return new ApplyVisaFlightViewModel(this.repositoryProvider.get());
    }
}
