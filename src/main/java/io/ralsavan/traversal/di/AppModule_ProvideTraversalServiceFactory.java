/*
 * Dagger provider that hands out the TraversalApi built by AppModule.provideTraversalService.
 * get() delegates to the static method, which callers can also use without a factory instance.
 * Each call runs the module method again, building a new client.
 */
package io.ralsavan.traversal.di;

import dagger.internal.Preconditions;

import io.ralsavan.traversal.api.TraversalApi;

import javax.inject.Provider;

public final class AppModule_ProvideTraversalServiceFactory implements Provider<TraversalApi> {
  private final AppModule module;

  public AppModule_ProvideTraversalServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TraversalApi get() {
    return provideTraversalService(module);
  }

  public static AppModule_ProvideTraversalServiceFactory create(AppModule module) {
    return new AppModule_ProvideTraversalServiceFactory(module);
  }

  public static TraversalApi provideTraversalService(AppModule instance) {
    // A null from the module method becomes a NullPointerException carrying this message, rather
    // than being handed to the requester.
    return Preconditions.checkNotNull(instance.provideTraversalService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
