/*
 * Supplies WorldClockViewModelFactory objects through the javax.inject Provider interface, so
 * injection code that holds only a repository provider can obtain the factory.
 */
package io.ralsavan.traversal.ui.worldclock;

import io.ralsavan.traversal.repositoriy.SupportRepository;

public final class WorldClockViewModelFactoryCreator implements javax.inject.Provider {
  private final javax.inject.Provider<SupportRepository> repositoryProvider;

  public WorldClockViewModelFactoryCreator(javax.inject.Provider<SupportRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorldClockViewModelFactory get() {
    // Each get builds a new factory through the static create, passing along the repository
    // provider itself rather than a resolved repository.
    return create(repositoryProvider);
  }


  public static WorldClockViewModelFactory create(javax.inject.Provider<SupportRepository> repositoryProvider) {
    return new WorldClockViewModelFactory(repositoryProvider);
  }
}
