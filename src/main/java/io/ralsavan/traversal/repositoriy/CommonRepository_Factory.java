/*
 * Supplies CommonRepository through the javax.inject Provider interface. On each call, get asks
 * the wrapped TraversalApi provider for a service and hands it to the CommonRepository constructor
 * via newInstance, so repeated get calls return separate repositories.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class CommonRepository_Factory implements Provider {
  private final Provider<TraversalApi> traversalServiceProvider;

  public CommonRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
    this.traversalServiceProvider = traversalServiceProvider;
  }

  @Override
  public CommonRepository get() {
    return newInstance(traversalServiceProvider.get());
  }

  public static CommonRepository_Factory create(Provider<TraversalApi> traversalServiceProvider) {
    return new CommonRepository_Factory(traversalServiceProvider);
  }

  public static CommonRepository newInstance(TraversalApi traversalService) {
    return new CommonRepository(traversalService);
  }
}
