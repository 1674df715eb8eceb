/*
 * Shows a list of traveler profiles, either for browsing or, when the "select_traveler" argument
 * is true, for picking one. onCreateView builds the binding, a SelectTravelerFragment handler and
 * the list adapter, and onActivityCreated wires five ProfileViewModel results and posts the first
 * load. In select mode the loads run as a chain: fetch the user's own profile, create and save one
 * from the stored account name if none exists, then fetch the others. The final list goes to the
 * adapter and the handler. Every result callback shares the BaseFragment requesting flag and
 * request tag, so a callback only acts on the request it started.
 */
package io.ralsavan.traversal.ui.profile.overview;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.SearchResultsBinding6;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.eventbus.RefreshEvent;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OtherTravelerOverviewFragment extends BaseFragment implements OnBackPressedHandler {
    public static String TAG = "OtherTravelerOverviewFragment";
    /**
     * Created on first getValue and scoped to this fragment's own ViewModelStore, so it lives
     * across view recreation while the fragment lives.
     */
    private final Lazy viewModel;
    /**
     * Receives the binding, adapter, view model, select mode, callback, pods and loaded list, and
     * handles clicks, filtering and returning a result.
     */
    public SelectTravelerFragment handler;
    public AutoClearedValue<SearchResultsBinding6> binding;
    public AutoClearedValue<OtherTravelerAdapter> adapter;
    /**
     * Read in readArguments; it must be set before onCreateView, since the handler, adapter and
     * search visibility copy it there.
     */
    private boolean selectTraveler;
    private ResultCallback<Pair<TravelerProfile, Boolean>> listener;
    /**
     * The user's own profile, flagged as main; in select mode it is put at the head of the list.
     */
    private TravelerProfile mainProfile;
    /**
     * Starts empty so getTravelers never returns null before the first load finishes.
     */
    private List<TravelerProfile> travelers;
    private List<Pods> pods;
    private HashMap viewCache;
    private DataBindingComponent bindingComponent = new BindingComponent(this);
    // Runs the delayed loads; what is still pending when the view goes is dropped.
    private final Handler loadHandler = new Handler();
    public static final Companion Companion = new Companion();

    /**
     * The owner producer returns this fragment, so the view model store is the fragment's own, not
     * the activity's.
     */
    public OtherTravelerOverviewFragment() {
        Function0<Fragment> ownerProducer = () -> this;
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
                () -> ownerProducer.invoke().getViewModelStore(), this::getDefaultViewModelCreationExtras, null);
        travelers = new ArrayList<>();
    }

    /**
     * Third step of the select-mode chain: takes the profile returned by the create call, marks it
     * as main and asks the view model to save it as the user's own profile.
     */
    private void onAddTravelerProfileResult(Resource<AddTravelerProfileResponse> response) {
        switch (response.status) {
            case LOADING:
                showLoading();
                setRequestTag("addTravelerProfileResponse");
                setRequesting(true);
                break;
            case ERROR:
            case NOTFOUND:
                // Only an error for the request this handler started is shown; results arriving
                // while another tag is current are ignored.
                if (isRequesting() && "addTravelerProfileResponse".equals(getRequestTag())) {
                    hideLoading();
                    setRequesting(false);
                    showError(response.code, response.message);
                }
                break;
            case SUCCESS:
                if (isRequesting() && "addTravelerProfileResponse".equals(getRequestTag())) {
                    // hideLoading is not called here, so the loading indicator stays up into the
                    // save step.
                    setRequesting(false);
                    AddTravelerProfileResponse data = response.data;
                    if (data != null) {
                        TravelerProfile profile = data.getProfile();
                        if (profile != null) {
                            mainProfile = profile;
                            if (profile != null) {
                                profile.setMainProfile(true);
                            }
                            getViewModel().setSaveMyTravelerProfileRequest(new RequestWithToken<>(requireContext(), profile));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * First step of the select-mode chain. When the server returns at least one own profile, the
     * first one becomes the main profile and the others are loaded; otherwise a new profile is
     * created.
     */
    private void onMyTravelerResult(Resource<DataResponse<List<TravelerProfile>>> response) {
        switch (response.status) {
            case LOADING:
                showLoading();
                setRequestTag("getMyTravelerResponse");
                setRequesting(true);
                break;
            case ERROR:
            case NOTFOUND:
                if (isRequesting() && "getMyTravelerResponse".equals(getRequestTag())) {
                    hideLoading();
                    setRequesting(false);
                    showError(response.code, response.message);
                }
                break;
            case SUCCESS:
                if (isRequesting() && "getMyTravelerResponse".equals(getRequestTag())) {
                    setRequesting(false);
                    DataResponse<List<TravelerProfile>> data = response.data;
                    if ((data != null ? data.getData() : null) != null) {
                        Collection<TravelerProfile> myTravelers = response.data.getData();
                        if (myTravelers != null && !myTravelers.isEmpty()) {
                            hideLoading();
                            // Only index 0 is used; any further entries in this list are not
                            // shown.
                            TravelerProfile profile = response.data.getData().get(0);
                            mainProfile = profile;
                            if (profile != null) {
                                profile.setMainProfile(true);
                            }
                            // The break leaves the switch, so the create path below runs only when
                            // the list is missing or empty.
                            getViewModel().setOthersTravelerProfileRequest(new RequestWithToken<>(requireContext()));
                            break;
                        }
                    }
                    // No own traveler profile yet: create one from the saved account information
                    AccountInformation saveAccountInformation = SharedPreferenceHelper.getSaveAccountInformation(getContext());
                    // Only surname and given name are copied; every other field of the new profile
                    // keeps its default value.
                    String surname = saveAccountInformation.getSurname();
                    String givenName = saveAccountInformation.getGivenName();
                    TravelerProfile profile = new TravelerProfile();
                    profile.setSurname(surname);
                    profile.setGivenName(givenName);
                    // Loading stays shown, and onAddTravelerProfileResult continues the chain.
                    getViewModel().setAddTravelerProfileRequest(new RequestWithToken<>(requireContext(), profile));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs binding and handler already set; the two click callbacks hand the row view's context
     * and traveler to the handler, one for opening a traveler and one for choosing it.
     */
    private void setupAdapter() {
        OtherTravelerAdapter travelerAdapter = new OtherTravelerAdapter(bindingComponent, selectTraveler,
                (view, traveler, position) -> getHandler().onTravelerClick(view.getContext(), traveler),
                (view, traveler, position) -> getHandler().selectTraveler(view.getContext(), traveler));
        RecyclerView recyclerView = binding.get().recyclerView;
        recyclerView.setAdapter(travelerAdapter);
        adapter = new AutoClearedValue<>(this, travelerAdapter);
        // The handler gets the auto-cleared wrapper, not the adapter itself, so it shares the same
        // view-scoped reference.
        handler.setAdapter(adapter);
    }

    /**
     * The add-traveler row is always shown; the search box is hidden in select mode.
     */
    private void updateAddTravelerVisibility() {
        View addTravelerLayout = binding.get().constraintLayout;
        addTravelerLayout.setVisibility(View.VISIBLE);
        View searchView = binding.get().searchView;
        searchView.setVisibility(selectTraveler ? View.GONE : View.VISIBLE);
    }

    /**
     * Must run after setupHandler, because its first step hands the view model to the handler.
     */
    private void observeViewModel() {
        handler.setViewModel(getViewModel());
        // Removing before observing keeps at most one observer per result for this view lifecycle
        // if this method runs again.
        getViewModel().getOthersTravelerProfileResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getOthersTravelerProfileResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        setRequesting(true);
                        setRequestTag("getOthersTravelerResponse");
                        showLoading();
                        break;
                    case ERROR:
                    case NOTFOUND:
                        if (isRequesting() && "getOthersTravelerResponse".equals(getRequestTag())) {
                            setRequesting(false);
                            setRequestTag("");
                            hideLoading();
                            showError(resource.code, resource.message);
                        }
                        break;
                    case SUCCESS:
                        // Final step for both modes: sorts, stores the list and pushes it to the
                        // handler and the adapter.
                        if (isRequesting() && "getOthersTravelerResponse".equals(getRequestTag())) {
                            setRequesting(false);
                            setRequestTag("");
                            hideLoading();
                            DataResponse<List<TravelerProfile>> data = resource.data;
                            List<TravelerProfile> result;
                            if (isSelectTraveler()) {
                                // In selection mode the own profile is listed first, followed by the others sorted by name
                                List<TravelerProfile> sorted;
                                if (data == null || data.getData() == null) {
                                    sorted = new ArrayList<>();
                                } else {
                                    // compareValues puts a null full name before any non-null one,
                                    // so names "Lee", null, "Abe" sort to null, "Abe", "Lee"; with
                                    // a main profile the list becomes main, null, "Abe", "Lee".
                                    sorted = CollectionsKt.toMutableList(CollectionsKt.sortedWith(data.getData(),
                                            (TravelerProfile first, TravelerProfile second) ->
                                                    ComparisonsKt.compareValues(first.getFullName(), second.getFullName())));
                                }
                                TravelerProfile profile = getMainProfile();
                                if (profile != null) {
                                    sorted.add(0, profile);
                                }
                                result = CollectionsKt.toList(sorted);
                            } else {
                                if (data == null || data.getData() == null) {
                                    result = new ArrayList<>();
                                } else {
                                    result = CollectionsKt.sortedWith(data.getData(),
                                            (TravelerProfile first, TravelerProfile second) ->
                                                    ComparisonsKt.compareValues(first.getFullName(), second.getFullName()));
                                }
                            }
                            // The handler keeps its own reference for filtering, and the adapter
                            // shows the same list.
                            setTravelers(result);
                            getHandler().setTravelers(getTravelers());
                            updateAdapter(getTravelers());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        getViewModel().getDeleteTravelerResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getDeleteTravelerResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        setRequesting(true);
                        setRequestTag("deleteTravelerResponse");
                        showLoading();
                        break;
                    case ERROR:
                    case NOTFOUND:
                        if (isRequesting() && "deleteTravelerResponse".equals(getRequestTag())) {
                            setRequesting(false);
                            setRequestTag("");
                            hideLoading();
                            showError(resource.code, resource.message);
                        }
                        break;
                    case SUCCESS:
                        if (isRequesting() && "deleteTravelerResponse".equals(getRequestTag())) {
                            setRequesting(false);
                            setRequestTag("");
                            // After a delete the list is fetched again instead of removing the row
                            // locally.
                            getViewModel().setOthersTravelerProfileRequest(new RequestWithToken<>(requireContext()));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        getViewModel().getMyTravelerProfileResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getMyTravelerProfileResult().observe(getViewLifecycleOwner(), response -> onMyTravelerResult(response));
        getViewModel().getAddTravelerProfileResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getAddTravelerProfileResult().observe(getViewLifecycleOwner(), response -> onAddTravelerProfileResult(response));
        getViewModel().getSaveMyTravelerProfileResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getSaveMyTravelerProfileResult().observe(getViewLifecycleOwner(), response -> onSetMyTravelerResult(response));
        // The spinner is shown at once, while the request itself is posted 100 ms later on
        // loadHandler.
        showLoading();
        loadHandler.postDelayed(() -> {
            // Select mode starts with the own-profile chain; browse mode fetches the others
            // directly.
            if (isSelectTraveler()) {
                getViewModel().setMyTravelerProfileRequest(new RequestWithToken<>(requireContext()));
            } else {
                getViewModel().setOthersTravelerProfileRequest(new RequestWithToken<>(requireContext()));
            }
        }, 100L);
    }

    /**
     * The first block null-checks the binding and search view, but the listener line after it
     * reads them without checks.
     */
    private void setupSearch() {
        SearchResultsBinding6 viewBinding = binding.get();
        if (viewBinding != null) {
            SearchView searchView = viewBinding.searchView;
            if (searchView != null) {
                searchView.setQueryHint(getLocalizedText("type_in_name"));
            }
        }
        binding.get().searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters through the handler; nothing is fetched from the server.
                getHandler().filterTravelers(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling.
                return false;
            }
        });
    }

    /**
     * Last step of the creation chain: once the new own profile is saved, the other travelers are
     * loaded.
     */
    private void onSetMyTravelerResult(Resource<ResponseBody> response) {
        switch (response.status) {
            case LOADING:
                showLoading();
                setRequestTag("setMyTravelerProfileResponse");
                setRequesting(true);
                break;
            case ERROR:
            case NOTFOUND:
                if (isRequesting() && "setMyTravelerProfileResponse".equals(getRequestTag())) {
                    hideLoading();
                    setRequesting(false);
                    showError(response.code, response.message);
                }
                break;
            case SUCCESS:
                if (isRequesting() && "setMyTravelerProfileResponse".equals(getRequestTag())) {
                    hideLoading();
                    setRequesting(false);
                    getViewModel().setOthersTravelerProfileRequest(new RequestWithToken<>(requireContext()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as false, so the fragment defaults to browse mode.
            selectTraveler = arguments.getBoolean("select_traveler");
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Always consumes the back press and navigates back, in both modes.
     */
    @Override
    public boolean onBackPressed() {
        getNavigationController().goBack();
        return true;
    }

    public final SelectTravelerFragment getHandler() {
        return handler;
    }

    public final List<TravelerProfile> getTravelers() {
        return travelers;
    }

    public final TravelerProfile getMainProfile() {
        return mainProfile;
    }

    public final boolean isSelectTraveler() {
        return selectTraveler;
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) viewModel.getValue();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers attach to getViewLifecycleOwner, so this needs the view created in
        // onCreateView.
        observeViewModel();
        setupToolbar();
    }

    /**
     * A RefreshEvent reloads the other travelers after 300 ms; it goes through loadHandler, so
     * onDestroyView drops it if the view goes first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBackClickEvent(RefreshEvent event) {
        loadHandler.postDelayed(() -> getViewModel().setOthersTravelerProfileRequest(new RequestWithToken<>(requireContext())), 300L);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before the base class adds its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: binding must exist before the handler, the handler before the
        // adapter, and both before setupViews.
        SearchResultsBinding6 dataBinding = DataBindingUtil.inflate(inflater, R.layout.other_traveler_overview_fragment, container, false, bindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        bindAddTravelerText();
        setupHandler();
        setupAdapter();
        setupViews();
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadHandler.removeCallbacksAndMessages(null);
        _$_clearFindViewByIdCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the skip item is handled here; it returns a result with false through the handler.
        if (item.getItemId() != R.id.action_skip) {
            return super.onOptionsItemSelected(item);
        }
        handler.returnResult(false);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws on a second register of the same subscriber, so the check guards
        // repeated starts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events are received only between onStart and onStop.
        EventBus.getDefault().unregister(this);
    }

    public final void updateAdapter(List<TravelerProfile> travelers) {
        // A null list is shown as empty instead of reaching the adapter.
        adapter.get().setItems(travelers == null ? new ArrayList<>() : travelers);
    }

    /**
     * Listener and pods are passed in here, so setListener and setPods must be called before
     * onCreateView; later calls do not reach this handler.
     */
    public final void setupHandler() {
        handler = new SelectTravelerFragment(getNavigationController());
        binding.get().setHandler(handler);
        handler.setBinding(binding);
        handler.setSelectMode(selectTraveler);
        handler.setCallback(listener);
        handler.setPods(pods);
    }

    public final void setListener(ResultCallback<Pair<TravelerProfile, Boolean>> listener) {
        this.listener = listener;
    }

    public void bindAddTravelerText() {
        TextView view = binding.get().textView;
        view.setText(getLocalizedText("new_traveler"));
    }

    /**
     * Select mode shows a close icon and the selection title, browse mode a back arrow; both run
     * onBackPressed.
     */
    public final void setupToolbar() {
        View view = binding.get().emptyView.findViewById(R.id.toolbar);
        initToolbar((Toolbar) view, getLocalizedText(selectTraveler ? "select_a_traveler_profile" : "other_traveler_profiles"),
                selectTraveler ? R.drawable.ic_close : R.drawable.ic_arrow_left, v -> onBackPressed());
    }

    public final void setupViews() {
        updateAddTravelerVisibility();
        setupSearch();
    }

    public final void setPods(List<Pods> pods) {
        this.pods = pods;
    }

    public final void setTravelers(List<TravelerProfile> travelers) {
        this.travelers = travelers;
    }

    /**
     * Exposes the static TAG through getTag, so it reflects any later assignment to TAG.
     */
    public static final class Companion {

        public final String getTag() {
            return TAG;
        }

        private Companion() {
        }
    }
}
