/*
 * Provider for SupportRepository that resolves its single TraversalApi dependency from a wrapped
 * Provider and builds a new repository on each get call.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class SupportRepository_Factory implements Provider<SupportRepository> {
   private final Provider<TraversalApi> traversalServiceProvider;

   public SupportRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
      this.traversalServiceProvider = traversalServiceProvider;
   }

   public static SupportRepository_Factory create(Provider<TraversalApi> traversalServiceProvider) {
      return new SupportRepository_Factory(traversalServiceProvider);
   }

   /**
    * Constructs the repository directly from a resolved TraversalApi; get delegates here.
    */
   public static SupportRepository newInstance(TraversalApi traversalService) {
      return new SupportRepository(traversalService);
   }

   @Override
   public SupportRepository get() {
      return newInstance(traversalServiceProvider.get());
   }
}
