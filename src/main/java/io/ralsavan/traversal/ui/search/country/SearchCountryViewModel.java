/*
 * Keeps the current country search request and derives the results from it, so each new request
 * switches countryResults to the LiveData the repository returns for that request. Callers observe
 * getCountryResults and start searches, here only through searchAllCountries.
 */
package io.ralsavan.traversal.ui.search.country;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.apirequest.SearchCountryRequest;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.resource.Resource;

import java.util.List;

public final class SearchCountryViewModel extends ViewModel {
   private MutableLiveData<SearchCountryRequest> searchRequest;
   private final LiveData<Resource<DataResponse<List<Country>>>> countryResults;

   public final void searchAllCountries() {
      SearchCountryRequest searchCountryRequest = SearchCountryRequest.Companion.getRequestForAllCountry();
      // setValue must be called on the main thread, and each new value replaces the previous
      // search, so the results stop following the older request's stream.
      this.searchRequest.setValue(searchCountryRequest);
   }

   public final LiveData<Resource<DataResponse<List<Country>>>> getCountryResults() {
      return this.countryResults;
   }

   public SearchCountryViewModel(CommonRepository commonRepository) {
      super();
      this.searchRequest = new MutableLiveData<>();
      this.countryResults = Transformations.switchMap(this.searchRequest, new CountrySearchFunction(commonRepository));
   }
}
