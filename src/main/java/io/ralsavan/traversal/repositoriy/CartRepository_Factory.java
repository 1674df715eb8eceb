/*
 * Provider that builds a new CartRepository on every get() call, pulling a TraversalApi from the
 * wrapped provider each time; create and newInstance are static entry points that wiring code can
 * call instead of the constructors.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class CartRepository_Factory implements Provider<CartRepository> {
  private final Provider<TraversalApi> traversalServiceProvider;

  public CartRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
    this.traversalServiceProvider = traversalServiceProvider;
  }

  @Override
  public CartRepository get() {
    return newInstance(traversalServiceProvider.get());
  }

  public static CartRepository_Factory create(Provider<TraversalApi> traversalServiceProvider) {
    return new CartRepository_Factory(traversalServiceProvider);
  }

  public static CartRepository newInstance(TraversalApi traversalService) {
    return new CartRepository(traversalService);
  }
}
