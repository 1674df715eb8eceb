/*
 * Dagger provider that hands out the JsonService built by AppModule.provideIPLocationService.
 * get() delegates to the static method, which callers can also use without a factory instance.
 * Each call runs the module method again, building a new client.
 */
package io.ralsavan.traversal.di;

import dagger.internal.Preconditions;

import io.ralsavan.traversal.api.JsonService;

import javax.inject.Provider;

public final class AppModule_ProvideIPLocationServiceFactory implements Provider<JsonService> {
  private final AppModule module;

  public AppModule_ProvideIPLocationServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public JsonService get() {
    return provideIPLocationService(module);
  }

  public static AppModule_ProvideIPLocationServiceFactory create(AppModule module) {
    return new AppModule_ProvideIPLocationServiceFactory(module);
  }

  public static JsonService provideIPLocationService(AppModule instance) {
    // A null from the module method becomes a NullPointerException carrying this message, rather
    // than being handed to the requester.
    return Preconditions.checkNotNull(instance.provideIPLocationService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
