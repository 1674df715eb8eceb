/*
 * Builds FlightItineraryRepository instances for a javax.inject Provider graph. get takes a
 * TraversalApi from the wrapped provider and constructs a new repository through newInstance on
 * every call, keeping no instance of its own.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class FlightItineraryRepository_Factory implements Provider {
    private final Provider<TraversalApi> traversalServiceProvider;

    public FlightItineraryRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
        this.traversalServiceProvider = traversalServiceProvider;
    }

    @Override
    public FlightItineraryRepository get() {
        // Returns a new repository on each call; any sharing of the service is left to the wrapped
        // provider.
        return newInstance(this.traversalServiceProvider.get());
    }

    public static FlightItineraryRepository_Factory create(Provider<TraversalApi> traversalServiceProvider) {
        return new FlightItineraryRepository_Factory(traversalServiceProvider);
    }

    public static FlightItineraryRepository newInstance(TraversalApi traversalService) {
        return new FlightItineraryRepository(traversalService);
    }
}
