/*
 * Injection provider that builds AccountInformationRepository from providers for its thread pools
 * and API client. Each get() call asks both providers for a value and passes them to newInstance,
 * which constructs a new repository, so no instance is cached here.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.ThreadPools;
import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class AccountInformationRepository_Factory implements Provider<AccountInformationRepository> {
  private final Provider<ThreadPools> appExecutorsProvider;

  private final Provider<TraversalApi> traversalServiceProvider;

  public AccountInformationRepository_Factory(Provider<ThreadPools> appExecutorsProvider,
      Provider<TraversalApi> traversalServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.traversalServiceProvider = traversalServiceProvider;
  }

  @Override
  public AccountInformationRepository get() {
    // Provider order matches the constructor: thread pools first, then the API client.
    return newInstance(appExecutorsProvider.get(), traversalServiceProvider.get());
  }

  public static AccountInformationRepository_Factory create(
      Provider<ThreadPools> appExecutorsProvider, Provider<TraversalApi> traversalServiceProvider) {
    return new AccountInformationRepository_Factory(appExecutorsProvider, traversalServiceProvider);
  }

  public static AccountInformationRepository newInstance(ThreadPools appExecutors,
      TraversalApi traversalService) {
    return new AccountInformationRepository(appExecutors, traversalService);
  }
}
