/*
 * Offers a static entry point that wraps a repository provider in a SearchCountryViewModelFactory;
 * the provider is not asked for a repository until the factory creates a view model.
 */
package io.ralsavan.traversal.ui.search.country;

import io.ralsavan.traversal.repositoriy.CommonRepository;

import javax.inject.Provider;

public final class SearchCountryViewModelFactory_Factory {
   public static SearchCountryViewModelFactory create(Provider<CommonRepository> commonRepositoryProvider) {
      return new SearchCountryViewModelFactory(commonRepositoryProvider);
   }
}
