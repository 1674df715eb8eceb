/*
 * Builds FlashLoginRepository instances for a javax.inject Provider graph. Each get call takes a
 * TraversalApi from the wrapped provider and constructs a new repository through newInstance, so
 * this factory caches nothing.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class FlashLoginRepository_Factory implements Provider {
    private final Provider<TraversalApi> traversalServiceProvider;

    public FlashLoginRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
        this.traversalServiceProvider = traversalServiceProvider;
    }

    @Override
    public FlashLoginRepository get() {
        // Each call returns a new repository; whether the TraversalApi is shared depends only on
        // the wrapped provider.
        return newInstance(this.traversalServiceProvider.get());
    }

    public static FlashLoginRepository_Factory create(Provider<TraversalApi> traversalServiceProvider) {
        return new FlashLoginRepository_Factory(traversalServiceProvider);
    }

    public static FlashLoginRepository newInstance(TraversalApi traversalService) {
        return new FlashLoginRepository(traversalService);
    }
}
