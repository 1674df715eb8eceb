/*
 * Hands out ExtraServiceViewModel instances through Hilt's assisted view-model factory interface.
 * It keeps three javax.inject providers and resolves each of them only when create runs, not when
 * the factory is built.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;

/**
 * Builds an ExtraServiceViewModel from three repository providers. Each call to create creates a new
 * view model.
 */
public final class ExtraServiceViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ExtraServiceViewModel> {
    /**
     * These are providers rather than repositories, so each repository is fetched at the moment a
     * view model is created.
     */
    private final javax.inject.Provider<ExtraServiceRepository> extraServiceRepository;
    private final javax.inject.Provider<FlightItineraryRepository> flightItineraryRepository;
    private final javax.inject.Provider<CommonRepository> commonRepository;

    /**
     * Package-private, so code outside this package reaches it through
     * ExtraServiceViewModelFactoryProvider.newInstance.
     */
    ExtraServiceViewModelFactory(javax.inject.Provider<ExtraServiceRepository> extraServiceRepository, javax.inject.Provider<FlightItineraryRepository> flightItineraryRepository, javax.inject.Provider<CommonRepository> commonRepository) {
        this.extraServiceRepository = extraServiceRepository;
        this.flightItineraryRepository = flightItineraryRepository;
        this.commonRepository = commonRepository;
    }

    @Override
    public ExtraServiceViewModel create(SavedStateHandle owner) {
        // The arguments go in the order the ExtraServiceViewModel constructor takes them:
        // extra-service, then flight-itinerary, then common repository.
        return new ExtraServiceViewModel(extraServiceRepository.get(), flightItineraryRepository.get(), commonRepository.get());
    }
}
