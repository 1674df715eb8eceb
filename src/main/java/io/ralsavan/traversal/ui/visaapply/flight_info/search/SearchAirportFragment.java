/*
 * Shows a searchable list of airports on top of SearchListFragment and reports the picked airport.
 * Arguments give a departure airport to reject, an initial query and whether to close the screen
 * after a pick. Queries go to the airport search in ApplyVisaFlightViewModel, and one observer
 * turns the LOADING, ERROR, NOTFOUND and SUCCESS states into spinner, error and list updates. A
 * valid pick is stored in the view model and passed to the listener, and back presses report null
 * to that listener.
 */
package io.ralsavan.traversal.ui.visaapply.flight_info.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchQueryRequest;
import io.ralsavan.traversal.model.apiresponse.AirportResponse;
import io.ralsavan.traversal.model.apiresponse.AirportWithoutCountryResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.SearchResult;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.ui.base.SearchListFragment;
import io.ralsavan.traversal.ui.visaapply.flight_info.ApplyVisaFlightViewModel;
import io.ralsavan.traversal.util.DialogHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.text.StringsKt;

public final class SearchAirportFragment extends SearchListFragment implements OnBackPressedHandler {
    private static String TAG = "SearchAirportFragment";
    /**
     * Gives callers the fragment's tag through getTag without needing an instance.
     */
    public static final SearchAirportFragment.Companion Companion = new SearchAirportFragment.Companion();
    /**
     * Defaults to true, but readArguments overwrites it with getBoolean, which returns false when
     * the key is absent. A bundle without "autoBack" therefore disables auto navigation.
     */
    private boolean autoBack = true;
    /**
     * Compared with each picked result, ignoring case, to block choosing the departure airport as
     * the arrival.
     */
    private String departureAirport;
    private final Lazy viewModelHolder;

    /**
     * Any non-null value, even an empty list, makes observeAirports send an empty-query search and
     * lets short queries search. Only a non-empty list sorts the results by name.
     */
    private List<String> filterList;
    /**
     * Gets the picked result, or null when the user backs out.
     */
    private ResultCallback<SearchResult> listener;
    private HashMap viewCache;

    /**
     * ownerProducer returns this fragment, so the view model lives in the fragment's own
     * ViewModelStore. It is created on the first getValue call. The factory producer is null, so
     * the default factory and creation extras are used.
     */
    public SearchAirportFragment() {
        kotlin.jvm.functions.Function0<Fragment> ownerProducer = () -> this;
        this.viewModelHolder = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ApplyVisaFlightViewModel.class), () -> ownerProducer.invoke().getViewModelStore(), this::getDefaultViewModelCreationExtras, null);
    }

    public final List<String> getFilterList() {
        return this.filterList;
    }

    public final void setFilterList(List<String> filterList) {
        this.filterList = filterList;
    }

    public final void setListener(ResultCallback<SearchResult> listener) {
        this.listener = listener;
    }

    public final ApplyVisaFlightViewModel getViewModel() {
        return (ApplyVisaFlightViewModel) this.viewModelHolder.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Nothing is read without a bundle, so autoBack keeps its default of true.
     */
    @Override
    public void readArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.departureAirport = arguments.getString("airport");
            // Sets the inherited query field, which onActivityCreated later writes into the search
            // view.
            this.query = arguments.getString("query");
            this.autoBack = arguments.getBoolean("autoBack");
        }

    }

    /**
     * Tells the listener that nothing was picked and hides the keyboard. It then goes back after
     * 200 ms and returns true, so the press counts as handled.
     */
    @Override
    public boolean onBackPressed() {
        if (this.listener != null) {
            this.listener.onResult(null);
        }

        hideKeyboard();
        (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            public final void run() {
                SearchAirportFragment.this.getScreenNavigator().navigateBack();
            }
        }, 200L);
        return true;
    }

    @Override
    protected String getToolbarTitle() {
        return this.getLocalizedString("airport_search");
    }

    @Override
    protected String getQueryHint() {
        return this.getLocalizedString("type_in_airport");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is looked up inside the binding's emptyView.
        Toolbar toolbarView = this.binding.get().emptyView.findViewById(R.id.toolbar);
        this.setupToolbarWithTitle(toolbarView, this.getToolbarTitle(), R.drawable.ic_arrow_left, new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                SearchAirportFragment.this.onBackPressed();
            }
        });
        // The observer is attached before the search view is set up and the initial query is
        // restored. Any search those steps start already has an observer.
        this.observeAirports();
        this.setupSearchView();
        this.setupRefresh();
        this.resetIndexBar();
        if (this.query != null) {
            this.binding.get().searchView.setQuery(this.query, false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    protected void onResultSelected(SearchResult result) {
        this.hideKeyboard();
        // Uses Kotlin equals with ignoreCase true, so "abc" matches a departure of "ABC". A match
        // only shows a dialog; nothing is selected and the screen stays open.
        if (this.departureAirport != null && StringsKt.equals(result.toSort(), this.departureAirport, true)) {
            DialogHelper.displaySimpleMessage(this.getContext(), this.getLocalizedString("arrival_airport_same_departure_airport"));
        } else {
            ((ApplyVisaFlightViewModel) this.viewModelHolder.getValue()).selectAirport((AirportResponse) result);
            if (this.listener != null) {
                this.listener.onResult(result);
            }

            // With autoBack false, the screen stays open after a pick, and leaving it is up to the
            // caller.
            if (this.autoBack) {
                (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                    public final void run() {
                        SearchAirportFragment.this.getScreenNavigator().navigateBack();
                    }
                }, 200L);
            }

        }
    }

    /**
     * Existing observers are removed first, so repeated calls leave only one observer on the view
     * lifecycle.
     */
    protected void observeAirports() {
        ((ApplyVisaFlightViewModel) this.viewModelHolder.getValue()).getAirports().removeObservers(this.getViewLifecycleOwner());
        ((ApplyVisaFlightViewModel) this.viewModelHolder.getValue()).getAirports().observe(this.getViewLifecycleOwner(), new Observer<Resource<DataResponse<List<AirportWithoutCountryResponse>>>>() {
            @Override
            public void onChanged(Resource<DataResponse<List<AirportWithoutCountryResponse>>> airportsRes) {
                DataResponse<List<AirportWithoutCountryResponse>> responseObj;
                ArrayList<SearchResult> airports;
                if (airportsRes != null) {
                    List<AirportWithoutCountryResponse> airportList;
                    // LOADING updates the spinner without checking isViewActive, while the other
                    // states check it first. ERROR and NOTFOUND are handled the same way.
                    switch (airportsRes.status) {
                        case LOADING:
                            refreshLayout.setRefreshing(true);
                            SearchAirportFragment.this.setProgressVisible(true);
                            break;
                        case ERROR:
                        case NOTFOUND:
                            if (SearchAirportFragment.this.isViewActive()) {
                                refreshLayout.setRefreshing(false);
                                SearchAirportFragment.this.setProgressVisible(false);
                                SearchAirportFragment.this.showError(airportsRes.code, airportsRes.message);
                            }
                            break;
                        case SUCCESS:
                            if (SearchAirportFragment.this.isViewActive()) {
                                refreshLayout.setRefreshing(false);
                                SearchAirportFragment.this.setProgressVisible(false);

                                // without a filter the list is shown in server order, otherwise sorted by name
                                boolean noFilter = SearchAirportFragment.this.getFilterList() == null || SearchAirportFragment.this.getFilterList().isEmpty();
                                responseObj = airportsRes.data;
                                if (noFilter) {
                                    airportList = responseObj != null ? responseObj.getData() : null;
                                } else if (responseObj != null) {
                                    airportList = responseObj.getData();
                                    if (airportList != null) {
                                        // sortedWith returns a new sorted list. Kotlin
                                        // compareValues orders a null name before any non-null
                                        // name.
                                        airportList = kotlin.collections.CollectionsKt.sortedWith(airportList, new Comparator<AirportWithoutCountryResponse>() {
                                            @Override
                                            public final int compare(AirportWithoutCountryResponse first, AirportWithoutCountryResponse second) {
                                                return kotlin.comparisons.ComparisonsKt.compareValues(first.getNameStr(), second.getNameStr());
                                            }
                                        });
                                    } else {
                                        airportList = null;
                                    }
                                } else {
                                    airportList = null;
                                }

                                // Copies into a list of SearchResult for the adapter. Missing data
                                // gives the adapter null.
                                airports = airportList != null ? new ArrayList<>(airportList) : null;
                                adapter.get().setItems(airports);
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        // Sends an empty query with the filter, so filtered results show before the user types.
        if (this.filterList != null) {
            ((ApplyVisaFlightViewModel) this.viewModelHolder.getValue()).searchAirports(new RequestWithToken<>(this.requireContext(), new SearchQueryRequest("", this.filterList)));
        }

    }

    @Override
    protected void performSearch(String query) {
        RequestWithToken<SearchQueryRequest> request;
        ApplyVisaFlightViewModel viewModel;
        // Queries of 2 or more characters always search. For example, "ab" searches, but "a"
        // searches only when filterList is non-null. With no filter, the old results stay on
        // screen.
        if (query.length() >= 2) {
            viewModel = (ApplyVisaFlightViewModel) this.viewModelHolder.getValue();
            request = new RequestWithToken<>(this.requireContext(), new SearchQueryRequest(query, this.filterList));
            viewModel.searchAirports(request);
        } else {
            if (this.filterList == null) {
                return;
            }

            viewModel = (ApplyVisaFlightViewModel) this.viewModelHolder.getValue();
            request = new RequestWithToken<>(this.requireContext(), new SearchQueryRequest(query, this.filterList));
            viewModel.searchAirports(request);
        }

    }

    /**
     * Only holds a private constructor and the tag getter.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return SearchAirportFragment.TAG;
        }


    }
}
