/*
 * Exposes a load-all action that forwards to the view model; setViewModel must run first, because
 * loadAllCountries dereferences the field.
 */
package io.ralsavan.traversal.ui.search.country;

public class SearchCountryHandlers {
    SearchCountryViewModel viewModel;

    public void loadAllCountries() {
        viewModel.searchAllCountries();
    }

    public void setViewModel(SearchCountryViewModel viewModel){
        this.viewModel = viewModel;
    }
}
