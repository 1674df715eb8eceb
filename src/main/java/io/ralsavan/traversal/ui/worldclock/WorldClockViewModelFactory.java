package io.ralsavan.traversal.ui.worldclock;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.SupportRepository;

/**
 * Builds each WorldClockViewModel with a repository fetched from the provider; the argument p is
 * ignored.
 */
public final class WorldClockViewModelFactory implements g.l.a.b<WorldClockViewModel> {
  private final k.a.a<SupportRepository> repositoryProvider;

  WorldClockViewModelFactory(k.a.a<SupportRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorldClockViewModel a(a0 p) {
    WorldClockViewModel result = new WorldClockViewModel(repositoryProvider.get());
    return result;
  }
}
