/*
 * Lets the injector create CurrencyRepository. get fetches a TraversalApi from the held provider
 * each time and constructs a new repository through newInstance, which also builds that
 * repository's own CacheRateLimiter. The static create and newInstance helpers offer the same
 * steps without an instance.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class CurrencyRepository_Factory implements Provider {
    private final Provider<TraversalApi> traversalServiceProvider;

    public CurrencyRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
        this.traversalServiceProvider = traversalServiceProvider;
    }

    public static CurrencyRepository_Factory create(Provider<TraversalApi> traversalServiceProvider) {
        return new CurrencyRepository_Factory(traversalServiceProvider);
    }

    public static CurrencyRepository newInstance(TraversalApi traversalService) {
        return new CurrencyRepository(traversalService);
    }

    @Override
    public CurrencyRepository get() {
        return newInstance(traversalServiceProvider.get());
    }
}
