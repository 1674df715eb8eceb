/*
 * Shows a searchable list of providers for one membership type and hands the chosen one back
 * through a callback before navigating back. For most types the whole list comes from
 * ProfileViewModel in one request and is filtered locally as the user types. For the airline type
 * each query goes to ApplyVisaFlightViewModel's airline search, and the results are shown as they
 * arrive. Typing is debounced through a main-thread Handler. setMembershipType and setInitialQuery
 * must be called before onActivityCreated reads them, and setListener before the first selection.
 */
package io.ralsavan.traversal.providersearch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.SearchListBinding;
import io.ralsavan.traversal.model.MembershipType;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchQueryRequest;
import io.ralsavan.traversal.model.apiresponse.AirlineResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.ListProviderResponse;
import io.ralsavan.traversal.model.apiresponse.ProviderResponse;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.ui.visaapply.flight_info.ApplyVisaFlightViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ProviderSearchFragment extends BaseFragment {
    /**
     * Exposed through Companion.getTAG. Nothing else in this class reads it.
     */
    private static String TAG = "ProviderSearchFragment";
    public static final Companion Companion = new Companion();
    /**
     * Receives the chosen provider in selectProvider. It must be set before a row or the status
     * text is tapped, or that call throws NullPointerException.
     */
    private ResultCallback<ProviderResponse> listener;
    /**
     * Membership type key. It chooses airline search or the profile provider list, serves as a
     * localization key in the toolbar title, and is copied into each ProviderResponse built from
     * an airline or from the typed text.
     */
    private String membershipType;
    private String initialQuery;
    /**
     * Full list from the profile request, filtered locally by filterProviders. Airline results are
     * never stored here.
     */
    private List<ProviderResponse> providers;
    public AutoClearedValue<SearchListBinding> binding;
    public AutoClearedValue<ProviderListAdapter> adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last query that actually ran a filter. It lags the typed text by up to the 300 ms debounce.
     */
    private String currentQuery;
    /**
     * Both view models are created on the first getValue and kept in this fragment's own
     * ViewModelStore, through the owner and store providers built in the constructor.
     */
    private final Lazy<ProfileViewModel> profileViewModel;
    private final Lazy<ApplyVisaFlightViewModel> visaViewModel;
    private DataBindingComponent dataBindingComponent;
    /**
     * Main-looper handler for the debounced search runnables. onQueryTextChange and onDestroyView
     * clear every callback on it.
     */
    private final Handler handler;

    public ProviderSearchFragment() {
        ProfileOwnerProvider profileOwner = new ProfileOwnerProvider(this);
        // Passing null as the factory producer leaves the default factory in use, with creation
        // extras taken from getDefaultViewModelCreationExtras.
        profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ProfileStoreProvider(profileOwner), this::getDefaultViewModelCreationExtras, null);
        VisaOwnerProvider visaOwner = new VisaOwnerProvider(this);
        visaViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ApplyVisaFlightViewModel.class), new VisaStoreProvider(visaOwner), this::getDefaultViewModelCreationExtras, null);
        dataBindingComponent = new BindingComponent(this);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Recording the query before filtering keeps currentQuery in step with the list shown, so
     * swipe refresh and the status text reuse it.
     */
    private final Runnable createSearchRunnable(String query) {
        return () -> {
            setCurrentQuery(query);
            filterProviders(query);
        };
    }

    /**
     * Re-applies the last query. With providers loaded this is only a local filter, not a new
     * profile request. With no providers and the airline type, it searches airlines again.
     */
    private final void fetchProviders() {
        String query = currentQuery;
        if (query != null) {
            filterProviders(query);
        } else {
            filterProviders("");
        }
    }

    public final void setInitialQuery(String initialQuery) {
        this.initialQuery = initialQuery;
    }

    public final void setMembershipType(String membershipType) {
        this.membershipType = membershipType;
    }

    public final AutoClearedValue<ProviderListAdapter> getAdapter() {
        return adapter;
    }

    public final ApplyVisaFlightViewModel getVisaViewModel() {
        return visaViewModel.getValue();
    }

    public final AutoClearedValue<SearchListBinding> getBinding() {
        return binding;
    }

    public final List<ProviderResponse> getProviders() {
        return providers;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final String getCurrentQuery() {
        return currentQuery;
    }

    public final String getQueryHint() {
        return getLocalizedString("enter_name_to_search");
    }

    /**
     * Example: the localized search_button text, a space, then the text localized under the
     * membership type string itself as the key.
     */
    public final String getToolbarTitle() {
        return getLocalizedString("search_button") + ' '
                + getLocalizedString(membershipType == null ? "" : membershipType);
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public final String getMembershipType() {
        return membershipType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is looked up inside the binding's emptyView, not at the root of the layout.
        View toolbar = binding.get().emptyView.findViewById(R.id.toolbar);
        setupToolbarWithTitle(
                (Toolbar) toolbar,
                getToolbarTitle(),
                R.drawable.ic_arrow_left,
                view -> getNavigationController().navigateBack()
        );
        // Set before observeViewModels, because both observers ignore ERROR, NOTFOUND and SUCCESS
        // results while the toolbar is not ready.
        setToolbarReady(true);
        observeViewModels();
        setupSearchView();
        setupSwipeRefresh();
        setupEmptyState();

        // Runs after setupSearchView, so setting the text goes through the query listener and its
        // debounced filter. Passing false keeps it from being submitted.
        if (initialQuery != null) {
            binding.get().searchView.setQuery(initialQuery, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing drops every item the host contributed, so this screen shows no option items.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchListBinding dataBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.search_provider_fragment,
                container,
                false,
                dataBindingComponent
        );
        // The binding and the adapter are wrapped in AutoClearedValue tied to this fragment, and
        // later code reads them through get().
        binding = new AutoClearedValue<>(this, dataBinding);

        ProviderListAdapter adapter = new ProviderListAdapter(
                dataBindingComponent,
                new ItemClickListener<ProviderResponse>() {
                    @Override
                    public void onItemClick(View view, ProviderResponse item, Integer position) {
                        // Tapping a row ends the search with that provider.
                        selectProvider(item);
                    }
                }
        );
        RecyclerView resultList = binding.get().recyclerView;
        resultList.setAdapter(adapter);
        this.adapter = new AutoClearedValue<>(this, adapter);

        // Search view
        SearchView searchView = binding.get().searchView;
        searchView.setQueryHint(getQueryHint());
        binding.get().searchView.requestFocus();
        // Focus is requested again after 200 ms, and the keyboard is shown for whichever view
        // inside the search view holds focus then.
        getViewHandler().postDelayed(() -> {
            getBinding().get().searchView.requestFocus();
            Context context = requireContext();
            showKeyboard(context, getBinding().get().searchView.findFocus());
        }, 200L);
        // Lets the user pick the typed name even when no row matches, by building a provider from
        // currentQuery and membershipType with null for the rest. Example: typing "abc" and
        // tapping within 300 ms sends the query from before "abc", because the debounced run has
        // not yet stored it.
        binding.get().statusText.setOnClickListener(view -> {
            String query = getCurrentQuery();
            String type = getMembershipType();
            selectProvider(new ProviderResponse(
                    query != null ? query : "",
                    type != null ? type : "",
                    null, null, null
            ));
        });

        setBindDoneText();

        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // A search still waiting for the typing to pause would filter a list that is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public final ProfileViewModel getProfileViewModel() {
        return profileViewModel.getValue();
    }

    public final void observeViewModels() {
        // Removing this owner's observers first keeps repeated calls from stacking observers that
        // would each update the list.
        getProfileViewModel().getProviderResult().removeObservers(getViewLifecycleOwner());
        getProfileViewModel().getProviderResult().observe(getViewLifecycleOwner(),
                new Observer<Resource<ListProviderResponse>>() {
                    @Override
                    public void onChanged(Resource<ListProviderResponse> result) {
                        if (result != null) {
                            // LOADING shows the spinner at any time. The other statuses hide it
                            // and update the list only once the toolbar is ready.
                            switch (result.status) {
                                case LOADING:
                                    getSwipeRefreshLayout().setRefreshing(true);
                                    setLoading(true);
                                    break;
                                case ERROR:
                                case NOTFOUND:
                                    if (isToolbarReady()) {
                                        getSwipeRefreshLayout().setRefreshing(false);
                                        setLoading(false);
                                        handleError(result.code, result.message);
                                    }
                                    break;
                                case SUCCESS:
                                    if (isToolbarReady()) {
                                        getSwipeRefreshLayout().setRefreshing(false);
                                        setLoading(false);
                                        ListProviderResponse data = result.data;
                                        // A null payload keeps the earlier providers, and the
                                        // adapter is still given that list, which may be null.
                                        if ((data != null ? data.getData() : null) != null) {
                                            setProviders(result.data.getData());
                                        }
                                        getAdapter().get().setItems(getProviders());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
        getVisaViewModel().getAirlines().removeObservers(getViewLifecycleOwner());
        getVisaViewModel().getAirlines().observe(getViewLifecycleOwner(),
                new Observer<Resource<DataResponse<List<AirlineResponse>>>>() {
                    @Override
                    public void onChanged(Resource<DataResponse<List<AirlineResponse>>> result) {
                        if (result != null) {
                            switch (result.status) {
                                case LOADING:
                                    getSwipeRefreshLayout().setRefreshing(true);
                                    setLoading(true);
                                    break;
                                case ERROR:
                                case NOTFOUND:
                                    if (isToolbarReady()) {
                                        getSwipeRefreshLayout().setRefreshing(false);
                                        setLoading(false);
                                        handleError(result.code, result.message);
                                    }
                                    break;
                                case SUCCESS:
                                    if (isToolbarReady()) {
                                        getSwipeRefreshLayout().setRefreshing(false);
                                        setLoading(false);
                                        // Airline results go straight to the adapter and are not
                                        // stored in providers. Later filtering in airline mode
                                        // therefore asks the server again instead of filtering
                                        // locally.
                                        List<ProviderResponse> airlineProviders = new ArrayList<>();
                                        DataResponse<List<AirlineResponse>> data = result.data;
                                        if ((data != null ? data.getData() : null) != null) {
                                            for (AirlineResponse airline : result.data.getData()) {
                                                airlineProviders.add(new ProviderResponse(
                                                        airline.toDisplayString(),
                                                        Objects.requireNonNull(getMembershipType()),
                                                        null, null, null
                                                ));
                                            }
                                        }
                                        getAdapter().get().setItems(airlineProviders);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
        // Both observers are registered whatever the type, but only one request is made here. An
        // airline type with no initialQuery sends nothing yet and waits for the first typed query.
        // With an initialQuery, the debounced filter started in onActivityCreated searches again
        // with the lowercased text.
        if (Objects.equals(membershipType, MembershipType.INSTANCE.getAIRLINE())) {
            String query = initialQuery;
            if (query != null) {
                Context context = requireContext();
                getVisaViewModel().searchAirlines(
                        new RequestWithToken<>(context, new SearchQueryRequest(query, null))
                );
            }
        } else {
            // Any other type loads its whole provider list at once. requireNonNull throws if
            // membershipType was never set.
            getProfileViewModel().setProviderRequest(
                    new RequestWithToken<>(Objects.requireNonNull(membershipType))
            );
        }
    }

    /**
     * Sets up the search view.
     */
    public final void setupSearchView() {
        binding.get().searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text cancels the pending search and shows the full list at once,
                // without the debounce, recording "" as currentQuery.
                if (newText.length() == 0) {
                    getHandler().removeCallbacksAndMessages(null);
                    createSearchRunnable("").run();
                } else {
                    // Debounce typing before filtering
                    getHandler().removeCallbacksAndMessages(null);
                    // Example: typing a, ab and abc less than 300 ms apart cancels the first two
                    // runnables, so only "abc" is filtered, 300 ms after the last key.
                    getHandler().postDelayed(createSearchRunnable(newText), 300L);
                }
                // Returning true marks the change as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default action. Filtering
                // already happens on each text change.
                return false;
            }
        });
    }

    public final void setupSwipeRefresh() {
        SwipeRefreshLayout layout = binding.get().refreshLayout;
        // The observers start and stop this field's spinner through getSwipeRefreshLayout, so it
        // must be assigned here.
        swipeRefreshLayout = layout;
        layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent2);
        // A pull re-runs the last query through fetchProviders.
        swipeRefreshLayout.setOnRefreshListener(() -> fetchProviders());
    }

    public final void setListener(ResultCallback<ProviderResponse> listener) {
        this.listener = listener;
    }

    public void setBindDoneText() {
        TextView doneView = binding.get().statusText;
        doneView.setText(getLocalizedString("done"));
    }

    public final void setupEmptyState() {
    }

    public final void selectProvider(ProviderResponse result) {
        // The callback runs before navigating back, so the receiver gets the result while this
        // fragment is still on the stack.
        listener.onResult(result);
        getNavigationController().navigateBack();
    }

    public final void filterProviders(String query) {
        SwipeRefreshLayout container = binding.get().refreshLayout;
        // The spinner is turned on at the start. The local branches turn it off themselves, and in
        // airline mode the airline observer turns it off once results arrive.
        container.setRefreshing(true);

        // Both the query and the display string are lowercased, so "AB" and "ab" both match "xab"
        // and "XAB".
        String filter = query.toLowerCase();
        if (providers != null) {
            // An empty query shows the whole stored list.
            if (filter.length() == 0) {
                binding.get().refreshLayout.setRefreshing(false);
                adapter.get().setItems(providers);
            } else {
                List<ProviderResponse> filterResult = new ArrayList<>();
                // Example: with display strings "Alpha Air" and "Beta", the query "AL" keeps only
                // "Alpha Air", since any substring match counts.
                for (ProviderResponse provider : providers) {
                    if (provider.toDisplayString().toLowerCase().contains(filter)) {
                        filterResult.add(provider);
                    }
                }
                binding.get().refreshLayout.setRefreshing(false);
                adapter.get().setItems(filterResult);
            }
        } else if (Objects.equals(membershipType, MembershipType.INSTANCE.getAIRLINE())) {
            Context context = requireContext();
            getVisaViewModel().searchAirlines(
                    new RequestWithToken<>(context, new SearchQueryRequest(filter, null))
            );
        }
    }

    public final void setProviders(List<ProviderResponse> providers) {
        this.providers = providers;
    }

    public final void setCurrentQuery(String currentQuery) {
        this.currentQuery = currentQuery;
    }

    /**
     * Holder for TAG, reached as ProviderSearchFragment.Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return TAG;
        }
    }
}
