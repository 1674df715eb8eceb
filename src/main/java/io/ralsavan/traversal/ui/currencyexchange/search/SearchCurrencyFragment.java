/*
 * Lets the user pick a currency from a list that is loaded through the activity's
 * CurrencyExchangeViewModel and filtered locally by the search text. The IS_MAIN_CURRENCY argument
 * chooses between picking the main currency and adding a target. In main mode, a pick that is
 * already a target swaps places with the old main currency in the saved exchange rate request. In
 * target mode, currencies already used are refused. An accepted pick goes to the view model and
 * the fragment pops itself.
 */
package io.ralsavan.traversal.ui.currencyexchange.search;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import io.ralsavan.traversal.model.Currency;
import io.ralsavan.traversal.model.apirequest.ExchangeRateRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchStringRequest;
import io.ralsavan.traversal.model.apiresponse.CurrencyResponse;
import io.ralsavan.traversal.model.apiresponse.SearchResult;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.SearchListFragment;
import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeViewModel;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchCurrencyFragment extends SearchListFragment {
    public static String TAG = "SearchCurrencyFragment";
    /**
     * Each successful resource appends its currencies here, and every filter reads from this list.
     */
    public List<Currency> currencies = new ArrayList();
    boolean isMainCurrency;
    protected CurrencyExchangeViewModel viewModel;
    protected ExchangeRateRequest exchangeRateRequest;

    /**
     * Matches case-insensitively on either the currency name or the code, as a substring; for
     * example "eu" matches the code "EUR". An empty filter shows the full list.
     */
    private void filterCurrencies(String filter) {
        refreshLayout.setRefreshing(true);
        String lowerCaseFilter = filter.toLowerCase();
        if (lowerCaseFilter.length() <= 0) {
            refreshLayout.setRefreshing(false);
            showCurrencies(currencies);
        } else {
            List filteredCurrencies = new ArrayList();
            for (Currency currency : currencies) {
                if (currency.getCurrency().toLowerCase().contains(lowerCaseFilter) ||
                        currency.getCode().toLowerCase().contains(lowerCaseFilter)) {
                    filteredCurrencies.add(currency);
                }
            }
            showCurrencies(filteredCurrencies);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null resource is ignored and LOADING shows the spinner. ERROR and NOTFOUND show the error,
     * and any other status treats the data as a CurrencyResponse.
     */
    private void onResourceChanged(Resource resource) {
        if (resource != null) {
            switch (resource.status) {
                case LOADING: {
                    refreshLayout.setRefreshing(true);
                    break;
                }
                case ERROR:
                case NOTFOUND: {
                    refreshLayout.setRefreshing(false);
                    showError(resource.code, resource.message);
                    break;
                }
                default: {
                    refreshLayout.setRefreshing(false);
                    setEmptyViewVisible(false);
                    // Stops here if the adapter value is gone, before the response data is read.
                    if (adapter.get() == null) {
                        return;
                    }
                    CurrencyResponse response = (CurrencyResponse) resource.data;
                    currencies.addAll(response.getCurrencies());
                    showCurrencies(currencies);
                }
            }
        }
    }

    private void showCurrencies(List<Currency> currencies) {
        // Copies into a list of SearchResult, the type the adapter takes; the same objects are
        // cast back to Currency when one is selected.
        List<SearchResult> results = new ArrayList<>(currencies);
        adapter.get().setItems(results);
    }

    @Override
    protected String getQueryHint() {
        return "";
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        setupToolbar();
        subscribeToViewModel();
        setupSearchView();
        setupRefresh();
        resetIndexBar();
        // Loaded here; onResultSelected dereferences it without a null check.
        exchangeRateRequest = SharedPreferenceHelper.getSavedCurrencyRequest(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            isMainCurrency = getArguments().getBoolean("IS_MAIN_CURRENCY");
        }
    }

    @Override
    protected void onResultSelected(SearchResult result) {
        // Example in main mode: main USD with targets [EUR, GBP], then picking EUR gives targets
        // [GBP, USD] and main EUR, which is saved. In target mode, a pick already among the
        // targets clears canBeSelected.
        boolean canBeSelected = true;
        for (int i = 0; i < exchangeRateRequest.getTargetCurrencies().size(); i++) {
            if (exchangeRateRequest.getTargetCurrencies().get(i).equals(result.toDisplayCode())) {
                if (!isMainCurrency) {
                    canBeSelected = false;
                } else {
                    exchangeRateRequest.getTargetCurrencies().remove(i);
                    exchangeRateRequest.getTargetCurrencies().add(exchangeRateRequest.getCurrency());
                    exchangeRateRequest.setCurrency(result.toDisplayCode());
                    SharedPreferenceHelper.saveCurrencyRequest(getContext(), exchangeRateRequest);
                }
            }
        }
        // In main mode the pick is always accepted. In target mode it needs to differ from the
        // current main currency and not already be a target.
        if (isMainCurrency == true || !exchangeRateRequest.getCurrency().equals(result.toDisplayCode())) {
            if (canBeSelected == true) {
                viewModel.setSelectedCurrency((Currency) result);
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected void performSearch(String query) {
        filterCurrencies(query);
    }

    protected void subscribeToViewModel() {
        // The currency exchange screen's view model, held by the activity, receives the choice.
        viewModel = new ViewModelProvider(requireActivity()).get(CurrencyExchangeViewModel.class);
        // Observers are removed before observing so that repeated subscriptions do not stack
        // callbacks on this fragment.
        viewModel.setSearchRequest(new RequestWithToken<SearchStringRequest>(getContext(), new SearchStringRequest("")));
        viewModel.getCurrenciesResult().removeObservers(this);
        viewModel.getCurrenciesResult().observe(this, result -> onResourceChanged(result));
    }
}
