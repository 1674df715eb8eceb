/*
 * Turns search text into a SearchStringRequest wrapped with the context in a RequestWithToken and
 * hands it to WorldClockViewModel.searchLocations; setContext and setViewModel must both be called
 * before search, since both fields start as null.
 */
package io.ralsavan.traversal.ui.worldclock.search;

import android.content.Context;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchStringRequest;
import io.ralsavan.traversal.ui.worldclock.WorldClockViewModel;

public class LocationSearchHelper {
    WorldClockViewModel viewModel;
    Context context;

    public void search(String text){
        SearchStringRequest searchStringRequest = new SearchStringRequest(text);
        RequestWithToken<SearchStringRequest> request =
                new RequestWithToken<>(context,
                        searchStringRequest);

        // Results are not returned here; they reach observers of the view model's search results.
        viewModel.searchLocations(request);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setViewModel(WorldClockViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
