/*
 * Builds GoogleRepository instances for a javax.inject Provider graph. Each get call pulls a
 * TraversalApi from the wrapped provider and passes it to newInstance, so every call returns a new
 * repository.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class GoogleRepository_Factory implements Provider {
    private final Provider<TraversalApi> traversalServiceProvider;

    public GoogleRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
        this.traversalServiceProvider = traversalServiceProvider;
    }

    @Override
    public GoogleRepository get() {
        // Nothing is cached here; calling get twice returns two distinct repositories.
        return newInstance(this.traversalServiceProvider.get());
    }

    public static GoogleRepository_Factory create(Provider<TraversalApi> traversalServiceProvider) {
        return new GoogleRepository_Factory(traversalServiceProvider);
    }

    public static GoogleRepository newInstance(TraversalApi traversalService) {
        return new GoogleRepository(traversalService);
    }
}
