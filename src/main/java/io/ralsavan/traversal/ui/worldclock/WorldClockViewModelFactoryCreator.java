package io.ralsavan.traversal.ui.worldclock;

import io.ralsavan.traversal.repositoriy.SupportRepository;

public final class WorldClockViewModelFactoryCreator implements javax.inject.Provider {

  /**
   * Each call returns a new factory wrapping the given provider.
   */
  public static WorldClockViewModelFactory create(javax.inject.Provider<SupportRepository> repositoryProvider) {
    return new WorldClockViewModelFactory(repositoryProvider);
  }
}
