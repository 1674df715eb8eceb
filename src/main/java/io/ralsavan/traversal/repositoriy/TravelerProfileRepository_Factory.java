/*
 * Dependency-injection Provider that builds TravelerProfileRepository instances from two other
 * providers. get resolves both providers and hands their results to newInstance, which calls the
 * constructor directly.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.ThreadPools;
import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class TravelerProfileRepository_Factory implements Provider<TravelerProfileRepository> {

    private final Provider<ThreadPools> appExecutorsProvider;
    private final Provider<TraversalApi> traversalServiceProvider;

    public TravelerProfileRepository_Factory(Provider<ThreadPools> appExecutorsProvider, Provider<TraversalApi> traversalServiceProvider) {
        this.appExecutorsProvider = appExecutorsProvider;
        this.traversalServiceProvider = traversalServiceProvider;
    }

    /**
     * Static entry point that only wraps the two providers. No provider is queried until get is
     * called.
     */
    public static TravelerProfileRepository_Factory create(Provider<ThreadPools> appExecutors, Provider<TraversalApi> traversalService){
        return new TravelerProfileRepository_Factory(appExecutors, traversalService);
    }

    public static TravelerProfileRepository newInstance(ThreadPools appExecutors, TraversalApi traversalService){
        return new TravelerProfileRepository(appExecutors, traversalService);
    }

    @Override
    public TravelerProfileRepository get() {
        // Each call pulls fresh values from both providers and constructs a new repository, so
        // this class caches nothing and repeated get calls return distinct instances.
        return newInstance(appExecutorsProvider.get(), traversalServiceProvider.get());
    }
}
