/*
 * Provider that creates a VisaCheckRepository from a TraversalApi provider. create wraps the
 * provider, and newInstance calls the constructor directly.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class VisaCheckRepository_Factory implements Provider<VisaCheckRepository> {

    private final Provider<TraversalApi> traversalServiceProvider;

    public VisaCheckRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
        this.traversalServiceProvider = traversalServiceProvider;
    }

    public static VisaCheckRepository_Factory create(Provider<TraversalApi> traversalService) {
        return new VisaCheckRepository_Factory(traversalService);
    }

    public static VisaCheckRepository newInstance(TraversalApi traversalService) {
        return new VisaCheckRepository(traversalService);
    }

    @Override
    public VisaCheckRepository get() {
        // The service provider is queried on each get, and every call returns a new repository.
        return newInstance(traversalServiceProvider.get());
    }
}
