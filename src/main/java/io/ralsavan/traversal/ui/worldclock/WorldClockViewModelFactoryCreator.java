package io.ralsavan.traversal.ui.worldclock;

import io.ralsavan.traversal.repositoriy.SupportRepository;

public final class WorldClockViewModelFactoryCreator implements k.a.a {

  /**
   * Each call returns a new factory wrapping the given provider.
   */
  public static WorldClockViewModelFactory create(k.a.a<SupportRepository> repositoryProvider) {
    return new WorldClockViewModelFactory(repositoryProvider);
  }
}
