/*
 * Builds WorldClockViewModel instances for the assisted view model factory mechanism, taking a
 * SupportRepository from the injected provider on each create call.
 */
package io.ralsavan.traversal.ui.worldclock;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.SupportRepository;

public final class WorldClockViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<WorldClockViewModel> {
  private final javax.inject.Provider<SupportRepository> repositoryProvider;

  WorldClockViewModelFactory(javax.inject.Provider<SupportRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorldClockViewModel create(SavedStateHandle p) {
    // The SavedStateHandle argument is ignored; each call asks the provider for a repository and
    // wraps it in a new view model.
    WorldClockViewModel result = new WorldClockViewModel(repositoryProvider.get());
    return result;
  }
}
