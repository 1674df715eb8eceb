/*
 * Builds ExtraServiceViewModelFactory objects from three repository providers. The constructor
 * stores the providers, and get passes them to newInstance. newInstance calls the factory's
 * package-private constructor, so each get returns a new factory that shares the same three
 * providers.
 */
package io.ralsavan.traversal.ui.ets_service;

import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;

/**
 * This implements the raw Provider type, so get is declared with the covariant return type
 * ExtraServiceViewModelFactory.
 */
public final class ExtraServiceViewModelFactoryProvider implements javax.inject.Provider {
    private final javax.inject.Provider<ExtraServiceRepository> extraServiceRepository;
    private final javax.inject.Provider<FlightItineraryRepository> flightItineraryRepository;
    private final javax.inject.Provider<CommonRepository> commonRepository;

    public ExtraServiceViewModelFactoryProvider(javax.inject.Provider<ExtraServiceRepository> extraServiceRepository, javax.inject.Provider<FlightItineraryRepository> flightItineraryRepository, javax.inject.Provider<CommonRepository> commonRepository) {
        this.extraServiceRepository = extraServiceRepository;
        this.flightItineraryRepository = flightItineraryRepository;
        this.commonRepository = commonRepository;
    }

    @Override
    public ExtraServiceViewModelFactory get() {
        // A new factory is returned on every call. Only the providers are shared, not any
        // repository instance.
        return newInstance(extraServiceRepository, flightItineraryRepository, commonRepository);
    }

    /**
     * Lets a caller build a factory straight from providers without first creating a provider
     * object.
     */
    public static ExtraServiceViewModelFactory newInstance(javax.inject.Provider<ExtraServiceRepository> extraServiceRepository, javax.inject.Provider<FlightItineraryRepository> flightItineraryRepository, javax.inject.Provider<CommonRepository> commonRepository) {
        return new ExtraServiceViewModelFactory(extraServiceRepository, flightItineraryRepository, commonRepository);
    }
}
