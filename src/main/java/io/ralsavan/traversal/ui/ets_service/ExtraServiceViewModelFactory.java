package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;

/**
 * Builds an ExtraServiceViewModel from three repository providers. Each call to a creates a new
 * view model.
 */
public final class ExtraServiceViewModelFactory implements g.l.a.b<ExtraServiceViewModel> {
    private final k.a.a<ExtraServiceRepository> extraServiceRepository;
    private final k.a.a<FlightItineraryRepository> flightItineraryRepository;
    private final k.a.a<CommonRepository> commonRepository;

    ExtraServiceViewModelFactory(k.a.a<ExtraServiceRepository> extraServiceRepository, k.a.a<FlightItineraryRepository> flightItineraryRepository, k.a.a<CommonRepository> commonRepository) {
        this.extraServiceRepository = extraServiceRepository;
        this.flightItineraryRepository = flightItineraryRepository;
        this.commonRepository = commonRepository;
    }

    @Override
    public ExtraServiceViewModel a(a0 owner) {
        // The providers are read here, on each call, not when the factory is built.
        return new ExtraServiceViewModel(extraServiceRepository.get(), flightItineraryRepository.get(), commonRepository.get());
    }
}
