/*
 * Builds the assisted view-model factory from a repository provider, passing the provider straight
 * through.
 */
package io.ralsavan.traversal.ui.visaapply.flight_info;

import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;

public final class ApplyVisaFlightViewModelFactoryCreator {

    public static ApplyVisaFlightViewModelFactory create(javax.inject.Provider<FlightItineraryRepository> repositoryProvider) {
        return new ApplyVisaFlightViewModelFactory(repositoryProvider);
    }
}
