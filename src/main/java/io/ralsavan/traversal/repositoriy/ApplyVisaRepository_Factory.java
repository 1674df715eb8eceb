/*
 * Injection provider for ApplyVisaRepository that resolves the API client from its provider on
 * every get() and hands it to newInstance, producing a new repository each time.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class ApplyVisaRepository_Factory implements Provider<ApplyVisaRepository> {
  private final Provider<TraversalApi> traversalServiceProvider;

  public ApplyVisaRepository_Factory(Provider<TraversalApi> traversalServiceProvider) {
    this.traversalServiceProvider = traversalServiceProvider;
  }

  @Override
  public ApplyVisaRepository get() {
    return newInstance(traversalServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; nothing is resolved until get() runs.
   */
  public static ApplyVisaRepository_Factory create(
      Provider<TraversalApi> traversalServiceProvider) {
    return new ApplyVisaRepository_Factory(traversalServiceProvider);
  }

  public static ApplyVisaRepository newInstance(TraversalApi traversalService) {
    return new ApplyVisaRepository(traversalService);
  }
}
