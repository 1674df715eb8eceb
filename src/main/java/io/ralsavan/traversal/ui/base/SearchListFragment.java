/*
 * Base screen for searching a list. onCreateView inflates the bound layout and attaches a
 * SearchResultAdapter that forwards picks to onResultSelected; it then focuses the search box and
 * shows the keyboard after a short delay. Typing is debounced through a shared Handler and ends in
 * the subclass's performSearch, and the last query is kept so pull-to-refresh can repeat it.
 * setupSearchView, setupRefresh and setupToolbar all read the binding, so they work only after
 * onCreateView has set it.
 */
package io.ralsavan.traversal.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.IndexedListBinding;
import io.ralsavan.traversal.model.apiresponse.SearchResult;
import io.ralsavan.traversal.util.common.AutoClearedValue;

public abstract class SearchListFragment extends BaseFragment {

    protected AutoClearedValue<IndexedListBinding> binding;
    protected AutoClearedValue<SearchResultAdapter> adapter;
    protected SwipeRefreshLayout refreshLayout;
    DataBindingComponent bindingComponent = new BindingComponent(this);
    public String query;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that created the
     * fragment; clearing it cancels every queued search task.
     */
    final Handler handler = new Handler();

    private void navigateBack(AppCompatActivity activity, View view) {
        hideKeyboard();
        // The 200 ms wait on the main looper comes after hiding the keyboard and before
        // onBackPressed runs.
        Handler handle = new Handler(Looper.getMainLooper());
        handle.postDelayed(activity::onBackPressed, 200);
    }

    private void focusSearchField() {
        binding.get().searchView.requestFocus();
        // findFocus returns the focused view inside the search view, and that view is what
        // showKeyboard receives.
        View view = binding.get().searchView.findFocus();
        showKeyboard(getContext(), view);
    }

    protected abstract String getQueryHint();

    protected abstract String getToolbarTitle();

    protected abstract void performSearch(String query);

    protected abstract void onResultSelected(SearchResult result);

    protected void setupSearchView() {
        binding.get().searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box cancels any pending search and searches for "" at once, without
                // the 300 ms wait.
                if (newText.length() == 0) {
                    handler.removeCallbacksAndMessages(null);
                    setQueryAndSearch("");
                } else {
                    // debounce typing before searching
                    handler.removeCallbacksAndMessages(null);
                    // Each keystroke cancels the previous task, so typing "a", "ab", "abc" less
                    // than 300 ms apart runs one search, for "abc", 300 ms after the last key.
                    handler.postDelayed(createSearchTask(newText), 300);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit handling to SearchView, since searches already
                // follow text changes.
                return false;
            }
        });
    }

    /**
     * Stored so pull-to-refresh repeats the last query.
     */
    private void setQueryAndSearch(String newText) {
        query = newText;
        performSearch(query);
    }

    private void searchWithQuery() {
        // query stays null until the first search, so a refresh before that searches
        // with "".
        performSearch(query == null ? "" : query);
    }

    private Runnable createSearchTask(String newText) {
        return () -> setQueryAndSearch(newText);
    }

    protected void setupRefresh() {
        refreshLayout = binding.get().refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent2);
        refreshLayout.setOnRefreshListener(this::searchWithQuery);
    }

    public void setupToolbar() {
        setHasOptionsMenu(true);

        View view = binding.get().emptyView;
        // The toolbar is found inside emptyView and becomes the support action bar with its
        // built-in title hidden, so the toolbar_title view shows getToolbarTitle instead.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getToolbarTitle());
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_left));
        toolbar.setNavigationOnClickListener(v -> navigateBack(activity, v));
    }

    /**
     * The list is hidden while the empty state shows.
     */
    protected void setEmptyViewVisible(boolean visible) {
        // Passing true sets the list to GONE and false sets it to VISIBLE; emptyView itself is not
        // changed here.
        binding.get().indexedList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    protected void resetIndexBar() {
        binding.get().indexedList.setIndexBarTransparentValue(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu, so this screen shows none.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is not attached to the container, because the returned root is attached by
        // the fragment system.
        IndexedListBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.search_list_fragment, container, false, bindingComponent);
        this.binding = new AutoClearedValue<>(this, dataBinding);
        SearchResultAdapter adapter = new SearchResultAdapter(bindingComponent, this::onResultSelected);
        binding.get().indexedList.setAdapter(adapter);
        this.adapter = new AutoClearedValue<>(this, adapter);
        binding.get().searchView.setQueryHint(getQueryHint());
        // Focus is requested at once and again 200 ms later, when focusSearchField also opens the
        // keyboard.
        binding.get().searchView.requestFocus();
        getViewHandler().postDelayed(() -> focusSearchField(), 200);
        return dataBinding.getRoot();
    }

}
