/*
 * Lets the user search for a city and pick one to add to the world clock. onCreate copies the
 * already chosen locations from the arguments; onCreateView builds the list and focuses the search
 * field, and onActivityCreated wires toolbar, search helper, view model, search view and
 * pull-to-refresh in that order, since the view model setup hands the view model to the helper.
 * Each text change or refresh sends a query through LocationSearchHelper to WorldClockViewModel,
 * whose search results LiveData drives the spinner and the list. Tapping a result reports it to
 * resultListener and pops the fragment unless its address matches a location already chosen.
 */
package io.ralsavan.traversal.ui.worldclock.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.FastScrollListBinding;
import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.model.LocationItem;
import io.ralsavan.traversal.model.apirequest.LocationRequest;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.ui.worldclock.WorldClockViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SearchLocationFragment extends BaseFragment {

    // region Variables
    public static String TAG = "SearchLocationFragment";

    DataBindingComponent dataBindingComponent = new BindingComponent(this);
    AutoClearedValue<FastScrollListBinding> binding;
    AutoClearedValue<SearchLocationAdapter> adapter;
    private LocationSearchHelper searchHelper;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Set by the caller through setResultListener; when it stays null, a pick only closes the
     * fragment.
     */
    ResultCallback<LocationItem> resultListener;
    /**
     * Already chosen locations, used to reject duplicate picks; stays null when no arguments were
     * given.
     */
    List<Location> locations;
    private WorldClockViewModel viewModel;
    // endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FastScrollListBinding binding = DataBindingUtil.inflate(inflater, R.layout.search_location_fragment, container, false, dataBindingComponent);

        this.binding = new AutoClearedValue<>(this, binding);


        final SearchLocationAdapter adapter =
                new SearchLocationAdapter(dataBindingComponent, location -> onLocationSelected(location));


        this.binding.get().fastScrollRecyclerView.setAdapter(adapter);
        this.binding.get().searchView.requestFocus();

        // The keyboard is shown 100 ms later, after the search view has requested focus.
        getViewHandler().postDelayed(() -> showKeyboard(), 100);

        this.adapter = new AutoClearedValue<>(this, adapter);

        this.binding.get().searchView.setQueryHint(localizedString("type_city"));

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Expects a Parceler-wrapped list under "LOCATIONS"; a null or empty list leaves
            // locations as an empty list.
            List<Location> list = (List<Location>) Parcels.unwrap(getArguments().getParcelable("LOCATIONS"));
            locations = new ArrayList<>();

            if (list!=null && list.size() > 0)
                locations.addAll(list);

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbar();
        // The helper must exist before setupViewModel gives it the view model and context.
        initSearchHelper();
        setupViewModel();
        setupSearchView();
        setupSwipeRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupToolbar(){
        setHasOptionsMenu(true);
        Toolbar mToolbar = (Toolbar) binding.get().emptyView.findViewById(R.id.toolbar);
        TextView mToolbarTitle = mToolbar.findViewById(R.id.toolbar_title);

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(mToolbar);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_left));

        mToolbar.setNavigationOnClickListener(v -> navigateBack(v));
    }

    private void navigateBack(View v){
        getActivity().onBackPressed();
    }

    private void showKeyboard(){
        View v = binding.get().searchView.findFocus();
        showSoftKeyboard(this.getContext(), v);
    }

    private void initSearchHelper(){
        searchHelper = new LocationSearchHelper();
    }

    private void setupViewModel(){
        viewModel = new ViewModelProvider(this).get(WorldClockViewModel.class);
        searchHelper.setViewModel(viewModel);
        searchHelper.setContext(this.getContext());
        // Removing earlier observers first keeps a repeated setup from registering a second
        // handler for this owner.
        viewModel.getSearchResults().removeObservers(this);
        viewModel.getSearchResults().observe(this, resource -> handleResult(resource));

    }

    // region ResultHandling

    private void handleResult(Resource<LocationRequest> response){
        switch (response.status) {
            case LOADING:
                swipeRefresh.setRefreshing(true);
                showLoading(true);
                break;
            case ERROR:
            case NOTFOUND:
                // Error and not-found results arriving after the view is gone are dropped.
                if (isViewActive()) {
                    swipeRefresh.setRefreshing(false);
                    showLoading(false);
                    showError(response.code, response.message);
                }
                break;
            default:
                if (isViewActive()) {
                    swipeRefresh.setRefreshing(false);
                    showLoading(false);
                    // A success without data leaves the current list as it is.
                    if (response.data != null) {
                        handleLocationResult(response);
                    }

                    // Flushes pending binding changes at once so the screen updates within this
                    // callback.
                    binding.get().executePendingBindings();
                }
                break;
        }
    }

    private void handleLocationResult(Resource<LocationRequest> response){
        LocationRequest locationRequest = response.data;
        // Replaces the whole list with the location items of the response.
        adapter.get().setItems(locationRequest.getLocation());
    }


    // endregion

    // region SwipeRefresh & Search

    private void setupSearchView(){
        // Index bar of the fast-scroll list: transparent background, black letters and a margin of
        // 75.
        binding.get().fastScrollRecyclerView.setIndexBarTransparentValue((float)0.0);
        binding.get().fastScrollRecyclerView.setIndexBarTextColor(R.color.blackColor);
        binding.get().fastScrollRecyclerView.setIndexbarMargin(75);
        // A search runs on every text change, so each character typed sends a request; submitting
        // only hides the keyboard.
        binding.get().searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                search(s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                dismissKeyboard(true);
                return true;
            }
        });
    }

    private void setupSwipeRefresh(){
        swipeRefresh = binding.get().swipeRefresh;
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent2);
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(){
        // Pull-to-refresh repeats the search with the query currently in the field.
        String query = binding.get().searchView.getQuery().toString();
        search(query);
    }

    private void search(String query){
        searchHelper.search(query);
    }

    // endregion

    private void onLocationSelected(LocationItem item){
        boolean locationNotYetSelected = true;
        // Compares each chosen location's name with the tapped item's address using exact
        // equality, e.g. with "Tokyo" already chosen, tapping an item whose address is "Tokyo"
        // does nothing and the fragment stays open, while "tokyo" would count as new.
        for (Location location : locations){
            if (location.getName().equals(item.getAddress())) {
                locationNotYetSelected = false;
            }
        }

        if (locationNotYetSelected) {
            if (this.resultListener != null)
                resultListener.onResult(item);

            // Popping happens even when no listener is set, so the pick is then simply lost.
            getFragmentManager().popBackStack();
        }
    }

    public void setResultListener(ResultCallback<LocationItem> resultListener) {
        this.resultListener = resultListener;
    }
}
