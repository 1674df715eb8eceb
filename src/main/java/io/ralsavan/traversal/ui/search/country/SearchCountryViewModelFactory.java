package io.ralsavan.traversal.ui.search.country;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.CommonRepository;

import javax.inject.Provider;

public final class SearchCountryViewModelFactory implements g.l.a.b<SearchCountryViewModel> {
   private final Provider<CommonRepository> commonRepositoryProvider;

   @Override
   public SearchCountryViewModel a(a0 owner) {
      // The provider is queried on every call, so each view model gets whatever instance the
      // provider returns then.
      CommonRepository commonRepository = this.commonRepositoryProvider.get();
      return new SearchCountryViewModel(commonRepository);
   }

   SearchCountryViewModelFactory(Provider<CommonRepository> commonRepositoryProvider) {
      this.commonRepositoryProvider = commonRepositoryProvider;
   }
}
