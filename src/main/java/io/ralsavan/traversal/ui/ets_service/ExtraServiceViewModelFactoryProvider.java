package io.ralsavan.traversal.ui.ets_service;

import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;

public final class ExtraServiceViewModelFactoryProvider implements k.a.a {
    /**
     * Passes the three providers through unchanged. No repository is obtained until the factory
     * creates a view model.
     */
    public static ExtraServiceViewModelFactory newInstance(k.a.a<ExtraServiceRepository> extraServiceRepository, k.a.a<FlightItineraryRepository> flightItineraryRepository, k.a.a<CommonRepository> commonRepository) {
        return new ExtraServiceViewModelFactory(extraServiceRepository, flightItineraryRepository, commonRepository);
    }
}
