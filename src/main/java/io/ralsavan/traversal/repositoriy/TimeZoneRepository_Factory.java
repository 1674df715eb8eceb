/*
 * Provider for TimeZoneRepository that resolves the wrapped TraversalApi Provider on each get call
 * and constructs a new repository from it.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class TimeZoneRepository_Factory implements Provider<TimeZoneRepository> {
   private final Provider<TraversalApi> traversalServiceProvider;

   public TimeZoneRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
      this.traversalServiceProvider = traversalServiceProvider;
   }

   public static TimeZoneRepository_Factory create(Provider<TraversalApi> traversalServiceProvider) {
      return new TimeZoneRepository_Factory(traversalServiceProvider);
   }

   public static TimeZoneRepository newInstance(TraversalApi traversalService) {
      return new TimeZoneRepository(traversalService);
   }

   @Override
   public TimeZoneRepository get() {
      // The TraversalApi provider is queried again on every call, so repeated get calls never hand
      // back the same repository.
      return newInstance(traversalServiceProvider.get());
   }
}
