/*
 * Dagger provider that hands out the VersionService built by AppModule.provideUpdateService. get()
 * delegates to the static method, which callers can also use without a factory instance. Each call
 * runs the module method again, building a new client.
 */
package io.ralsavan.traversal.di;

import dagger.internal.Preconditions;

import io.ralsavan.traversal.api.VersionService;

import javax.inject.Provider;

public final class AppModule_ProvideUpdateServiceFactory implements Provider<VersionService> {
  private final AppModule module;

  public AppModule_ProvideUpdateServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VersionService get() {
    return provideUpdateService(module);
  }

  public static AppModule_ProvideUpdateServiceFactory create(AppModule module) {
    return new AppModule_ProvideUpdateServiceFactory(module);
  }

  public static VersionService provideUpdateService(AppModule instance) {
    // A null from the module method becomes a NullPointerException carrying this message, rather
    // than being handed to the requester.
    return Preconditions.checkNotNull(instance.provideUpdateService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
