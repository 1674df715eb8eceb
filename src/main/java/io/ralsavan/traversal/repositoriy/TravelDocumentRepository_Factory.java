/*
 * Provider for TravelDocumentRepository that holds one Provider for the ThreadPools dependency and
 * one for TraversalApi, and resolves both on every get call to build a new repository. The static
 * create and newInstance methods let callers obtain the factory, or a repository from
 * already-resolved dependencies, without going through get.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.ThreadPools;
import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class TravelDocumentRepository_Factory implements Provider<TravelDocumentRepository> {
   private final Provider<ThreadPools> appExecutorsProvider;
   private final Provider<TraversalApi> traversalServiceProvider;

   public TravelDocumentRepository_Factory(Provider<ThreadPools> appExecutorsProvider,
                                           Provider<TraversalApi> traversalServiceProvider) {
      this.appExecutorsProvider = appExecutorsProvider;
      this.traversalServiceProvider = traversalServiceProvider;
   }

   public static TravelDocumentRepository_Factory create(Provider<ThreadPools> appExecutorsProvider,
                                                         Provider<TraversalApi> traversalServiceProvider) {
      return new TravelDocumentRepository_Factory(appExecutorsProvider, traversalServiceProvider);
   }

   public static TravelDocumentRepository newInstance(ThreadPools appExecutors,
                                                      TraversalApi traversalService) {
      // Direct construction from resolved dependencies, in the order the repository's constructor
      // takes them: executors first, then the API.
      return new TravelDocumentRepository(appExecutors, traversalService);
   }

   @Override
   public TravelDocumentRepository get() {
      // Both providers are asked for a value each time, so the repository is new on every call,
      // while sharing of the dependencies is up to the providers.
      return newInstance(appExecutorsProvider.get(), traversalServiceProvider.get());
   }
}
