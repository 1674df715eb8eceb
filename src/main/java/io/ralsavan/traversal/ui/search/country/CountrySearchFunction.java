/*
 * Adapts the repository's country search to the Function shape that a LiveData switch map takes,
 * returning whatever LiveData the repository gives for each request.
 */
package io.ralsavan.traversal.ui.search.country;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.SearchCountryRequest;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

/**
 * Turns a search request into the repository's results; a null request yields an absent result.
 */
final class CountrySearchFunction implements Function {
   final CommonRepository commonRepository;

   public final LiveData searchCountries(SearchCountryRequest searchRequest) {
      if (searchRequest == null) {
         return AbsentLiveData.create();
      } else {
         return this.commonRepository.searchCountry(searchRequest);
      }
   }

   @Override
   public Object apply(Object input) {
      // The input is cast without a check, so a value that is not a SearchCountryRequest throws
      // ClassCastException, while null passes the cast and reaches the absent branch.
      return this.searchCountries((SearchCountryRequest) input);
   }

   CountrySearchFunction(CommonRepository commonRepository) {
      this.commonRepository = commonRepository;
   }
}
