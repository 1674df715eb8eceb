/*
 * Supplies NotificationRepository instances through the javax.inject Provider interface, holding
 * one Provider per constructor argument and resolving both whenever get is called.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.ThreadPools;
import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Provider<NotificationRepository> {
   private final Provider<ThreadPools> appExecutorsProvider;
   private final Provider<TraversalApi> traversalServiceProvider;

   public NotificationRepository_Factory(Provider<ThreadPools> appExecutorsProvider,
                                         Provider<TraversalApi> traversalServiceProvider) {
      this.appExecutorsProvider = appExecutorsProvider;
      this.traversalServiceProvider = traversalServiceProvider;
   }

   public static NotificationRepository_Factory create(Provider<ThreadPools> appExecutorsProvider,
                                                       Provider<TraversalApi> traversalServiceProvider) {
      return new NotificationRepository_Factory(appExecutorsProvider, traversalServiceProvider);
   }

   /**
    * Builds a repository directly from dependencies that are already resolved; get delegates here
    * so construction happens in one place.
    */
   public static NotificationRepository newInstance(ThreadPools appExecutors,
                                                    TraversalApi traversalService) {
      return new NotificationRepository(appExecutors, traversalService);
   }

   @Override
   public NotificationRepository get() {
      // Both providers are queried on every call, so each get returns a new
      // NotificationRepository; whether the dependencies themselves are shared depends on those
      // providers.
      return newInstance(appExecutorsProvider.get(), traversalServiceProvider.get());
   }
}
