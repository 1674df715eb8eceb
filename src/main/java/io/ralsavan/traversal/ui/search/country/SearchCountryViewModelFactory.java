/*
 * Creates SearchCountryViewModel instances for the injection framework, taking a repository from
 * the provider on each create call.
 */
package io.ralsavan.traversal.ui.search.country;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.CommonRepository;

import javax.inject.Provider;

public final class SearchCountryViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<SearchCountryViewModel> {
   private final Provider<CommonRepository> commonRepositoryProvider;

   /**
    * The SavedStateHandle is not used; the view model is built from the repository alone.
    */
   @Override
   public SearchCountryViewModel create(SavedStateHandle owner) {
      CommonRepository commonRepository = this.commonRepositoryProvider.get();
      return new SearchCountryViewModel(commonRepository);
   }

   SearchCountryViewModelFactory(Provider<CommonRepository> commonRepositoryProvider) {
      this.commonRepositoryProvider = commonRepositoryProvider;
   }
}
