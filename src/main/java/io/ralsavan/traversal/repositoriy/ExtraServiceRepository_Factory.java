/*
 * Supplies ExtraServiceRepository instances to the injector. get takes a TraversalApi from the
 * stored provider and passes it to newInstance, so every get returns a new repository. create
 * wraps a provider in a factory, and newInstance builds a repository from a ready API without any
 * provider.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class ExtraServiceRepository_Factory implements Provider {
    private final Provider<TraversalApi> traversalServiceProvider;

    public ExtraServiceRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
        this.traversalServiceProvider = traversalServiceProvider;
    }

    public static ExtraServiceRepository_Factory create(Provider<TraversalApi> traversalServiceProvider) {
        return new ExtraServiceRepository_Factory(traversalServiceProvider);
    }

    public static ExtraServiceRepository newInstance(TraversalApi traversalService) {
        return new ExtraServiceRepository(traversalService);
    }

    @Override
    public ExtraServiceRepository get() {
        return newInstance(traversalServiceProvider.get());
    }
}
