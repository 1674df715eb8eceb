/*
 * Lets the user pick a state, or a city when isCity is set, from a list passed in the fragment
 * arguments. onCreate unwraps the list. onCreateView sets up the indexed list, its adapter and a
 * delayed focus on the search field. onActivityCreated builds the toolbar, stores the list in a
 * StateListHolder, wires search and pull-to-refresh, and shows the list. A tapped row goes to
 * resultCallback and the back stack is popped. Back reports null and then leaves through the
 * activity. Both exits wait 200 ms. setResultCallback must be called before a tap, or taps do
 * nothing.
 */
package io.ralsavan.traversal.ui.statesearch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.State;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.IndexedListBinding;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SearchStateFragment extends BaseFragment implements OnBackPressedHandler {
    public static String TAG = "SearchStateFragment";
    /**
     * Assigned in setupRefreshLayout. onRefresh uses it, so that setup must run before onRefresh.
     */
    SwipeRefreshLayout refreshLayout;
    AutoClearedValue<IndexedListBinding> binding;
    ResultCallback<State> resultCallback;
    AutoClearedValue<StateAdapter> stateAdapter;
    boolean isCity;
    String placeHolderText;
    DataBindingComponent dataBindingComponent = new BindingComponent(this);
    /**
     * The full, unfiltered list from the arguments. It stays null when no arguments were given.
     */
    private List<State> states;
    private StateListHolder stateListHolder;

    /**
     * Shows the refresh spinner while it filters and hides it when the adapter has the new items.
     */
    private void filterStates(@NonNull String term) {
        binding.get().refreshLayout.setRefreshing(true);
        // Matching ignores case, so the term is lower-cased once here.
        term = term.toLowerCase();
        // An empty term restores the full list.
        if (term.length() <= 0) {
            binding.get().refreshLayout.setRefreshing(false);
            stateAdapter.get().setItems(states);
            return;
        }

        List<State> sortedPrefixList = new ArrayList<>();
        List<State> containSortedPrefixList = new ArrayList<>();
        List<State> matchingStates = new ArrayList<>();
        // Keeps states whose display name or abbreviation starts with the term, in list order. For
        // example, the term Cal becomes cal and matches California by its display name.
        for (State state : states) {
            if (state.getDisplay().toLowerCase().startsWith(term.toLowerCase())
                    || state.getAbbreviation().toLowerCase().startsWith(term.toLowerCase())) {
                sortedPrefixList.add(state);
            }
        }
        matchingStates.addAll(sortedPrefixList);
        matchingStates.addAll(containSortedPrefixList);
        stateAdapter.get().setItems(matchingStates);
        binding.get().refreshLayout.setRefreshing(false);
    }

    private void initStateList() {
        stateListHolder = new StateListHolder();
        stateListHolder.setStates(states);

    }


    private void setupSearchView() {
        binding.get().indexedList.setIndexBarTransparentValue(0);
        binding.get().indexedList.setIndexBarTextColor(R.color.blackColor);
        // Filtering happens only on submit. Returning true marks the submit as handled, and
        // returning false on each text change leaves the SearchView's default behavior in place.
        binding.get().searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterStates(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void setupRefreshLayout() {
        refreshLayout = binding.get().refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent2);
        // A pull gesture reruns onRefresh, which applies the current query again.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void setupToolbar() {
        // This makes the system call onCreateOptionsMenu, which clears the menu.
        setHasOptionsMenu(true);
        Toolbar mToolbar = binding.get().emptyView.findViewById(R.id.toolbar);
        // The host activity must be an AppCompatActivity, or this cast throws.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        TextView title = mToolbar.findViewById(R.id.toolbar_title);
        // The title depends on the isCity flag from the arguments.
        title.setText(isCity ? localizedString("select_city") : localizedString("state_search"));
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_left));

        mToolbar.setNavigationOnClickListener((view) -> onBackClicked(view));
    }

    private void onBackClicked(View v) {
        // stateListHolder is a ClickGuard, so repeated back taps are dropped. It exists only after
        // initStateList has run in onActivityCreated.
        if (stateListHolder.isNotDoubleClick()) {
            onBackPressed2();
        }
    }

    @Override
    public boolean onBackPressed2() {
        // Hides the keyboard, then reports null to signal that no state was chosen.
        closeKeyboard();
        if (resultCallback != null) {
            resultCallback.onResult(null);
        }
        // The exit waits 200 ms on a Handler for this thread before calling the activity's back
        // handling. The method returns true at once.
        new Handler().postDelayed(this::goBack, 200);
        return true;
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Posted 200 ms after onCreateView. It focuses the search field and opens the keyboard on the
     * view that took focus.
     */
    private void focusSearchField() {
        binding.get().searchView.requestFocus();
        Context c = getContext();
        View view = binding.get().searchView.findFocus();
        showKeyboard(c, view);
    }

    private void closeSearch() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        initStateList();
        setupSearchView();
        setupRefreshLayout();
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getBoolean("skipBack");
            // Reads the states list from the parcelable under the key states, and also reads
            // isCity and placeHolderText. Without arguments, all of these keep their defaults.
            states = (List<State>) Parcels.unwrap(getArguments().getParcelable("states"));
            isCity = getArguments().getBoolean("isCity");
            placeHolderText = getArguments().getString("placeHolderText");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IndexedListBinding dataBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.search_list_fragment,
                container,
                false,
                dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        // Row taps reach onStateSelected. The adapter is also held in an AutoClearedValue below so
        // it is dropped with the view.
        StateAdapter adapter = new StateAdapter(dataBindingComponent, this::onStateSelected);
        binding.get().indexedList.setAdapter(adapter);
        getViewHandler().postDelayed(this::focusSearchField, 200);
        this.stateAdapter = new AutoClearedValue<>(this, adapter);
        // Uses the hint from the arguments when given, or else the localized type_in_state string.
        binding.get().searchView.setQueryHint(placeHolderText != null ? placeHolderText : localizedString("type_in_state"));
        return dataBinding.getRoot();
    }

    private void onStateSelected(State state) {
        // Without a callback, a tap is ignored and the screen stays open.
        if (resultCallback != null) {
            closeKeyboard();
            resultCallback.onResult(state);
            // Unlike back, this leaves by popping the fragment back stack after 200 ms.
            new Handler().postDelayed(this::closeSearch, 200);
        }
    }

    private void onRefresh() {

        // An empty query shows the full list from stateListHolder. Otherwise the query is filtered
        // again.
        if (binding.get().searchView.getQuery().length() == 0) {
            this.stateAdapter.get().setItems(stateListHolder.getStates());
        } else {
            filterStates(binding.get().searchView.getQuery().toString());
        }
        // Stops the spinner that the pull gesture started.
        refreshLayout.setRefreshing(false);
    }

    public void setResultCallback(ResultCallback<State> resultCallback) {
        this.resultCallback = resultCallback;
    }

}
