/*
 * Provider that creates a WeatherRepository from a TraversalApi provider. create wraps the
 * provider, and newInstance calls the constructor directly.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class WeatherRepository_Factory implements Provider<WeatherRepository> {

    private final Provider<TraversalApi> traversalServiceProvider;

    public WeatherRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
        this.traversalServiceProvider = traversalServiceProvider;
    }

    public static WeatherRepository_Factory create(Provider<TraversalApi> traversalService) {
        return new WeatherRepository_Factory(traversalService);
    }

    public static WeatherRepository newInstance(TraversalApi traversalService) {
        return new WeatherRepository(traversalService);
    }

    @Override
    public WeatherRepository get() {
        // The service provider is queried on every get, and each call builds a new repository
        // rather than returning a cached one.
        return newInstance(traversalServiceProvider.get());
    }
}
