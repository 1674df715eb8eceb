/*
 * Screen that lists a traveler profile's travel history and lets the user add, edit or delete
 * entries. onCreate reads the profile from a parceled argument. onCreateView builds the binding,
 * the list adapter and a TravelHistoryHandler, which owns the edit dialogs and navigation.
 * onActivityCreated then hands the ProfileViewModel to the handler and starts observing update
 * results, which handleResponse processes; on success it replaces the held profile, notifies the
 * listener and refreshes the list. Going back posts a RefreshEvent and returns the current profile
 * to the listener before popping the navigator.
 */
package io.ralsavan.traversal.ui.profile.travelhistory2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.TravelerListBindingBase;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse;
import io.ralsavan.traversal.model.eventbus.RefreshEvent;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.ui.profile.overview.OtherTravelerOverviewFragment;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.parceler.Parcels;

import org.greenrobot.eventbus.EventBus;

public final class TravelHistoryFragment extends BaseFragment implements OnBackPressedHandler {
    /**
     * Lets other classes read this fragment's navigator tag; TravelHistoryHandler pops back to it
     * after an add or edit.
     */
    public static final TagHolder holder = new TagHolder();
    private static String TAG = "PersonalInfoFragment";
    public AutoClearedValue<TravelerListBindingBase> binding;
    /**
     * Built once per fragment instance from the fragment itself, and used both for the screen
     * layout and for every list row.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    private AutoClearedValue<TravelHistoryAdapter> historyAdapter;
    public TravelHistoryHandler handler;
    private ResultCallback<TravelerProfile> listener;
    private TravelerProfile profile;
    /**
     * Resolved on the first getViewModel call. The owner producer returns this fragment, so the
     * ProfileViewModel lives in this fragment's own ViewModelStore rather than the activity's.
     */
    private final Lazy viewModel;
    private HashMap viewCache;

    public TravelHistoryFragment() {
        Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return TravelHistoryFragment.this;
            }
        };
        // Passing null as the factory producer makes the lazy fall back to the fragment's default
        // factory, together with the fragment's default creation extras.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                return ownerProducer.invoke().getViewModelStore();
            }
        }, this::getDefaultViewModelCreationExtras, null);
    }

    public static final class TagHolder {
        private TagHolder() {
        }

        public final String getTag() {
            return TAG;
        }
    }

    private final void handleResponse(Resource<AddTravelerProfileResponse> response) {
        // LOADING records the "updateTravelerProfile" tag that the ERROR, NOTFOUND and SUCCESS
        // branches later check before doing anything.
        switch (response.status) {
            case LOADING:
                showLoading();
                setCurrentTag("updateTravelerProfile");
                setLoading(true);
                break;
            case ERROR:
            case NOTFOUND:
                // Only react to the update request this fragment started.
                if (isReady() && Intrinsics.areEqual(getCurrentTag(), "updateTravelerProfile")) {
                    dismissProgress();
                    setLoading(false);
                    showError(response.code, response.message);
                }
                break;
            case SUCCESS:
                if (isReady() && Intrinsics.areEqual(getCurrentTag(), "updateTravelerProfile")) {
                    dismissProgress();
                    setLoading(false);
                    // A success without data leaves profile null; the listener then receives null,
                    // and updateHistoryList passes a null list to the adapter.
                    AddTravelerProfileResponse data = response.data;
                    TravelerProfile travelerProfile;
                    if (data != null) {
                        travelerProfile = data.getProfile();
                    } else {
                        travelerProfile = null;
                    }
                    this.profile = travelerProfile;
                    ResultCallback<TravelerProfile> resultCallback = this.listener;
                    if (resultCallback != null) {
                        resultCallback.onResult(travelerProfile);
                    }
                    updateHistoryList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Posts a RefreshEvent on the default EventBus and hands the profile, as currently held,
        // to the listener before leaving the screen.
        EventBus.getDefault().post(new RefreshEvent());
        ResultCallback<TravelerProfile> resultCallback = this.listener;
        if (resultCallback != null) {
            resultCallback.onResult(this.profile);
        }
        FragmentNavigator hostFragment = getNavigator();
        // If the other-traveler overview is on the navigator's stack, everything above it is
        // popped; otherwise only the top fragment goes. Always returns true.
        if (hostFragment.hasFragment(OtherTravelerOverviewFragment.Companion.getTag())) {
            getNavigator().popToTag(OtherTravelerOverviewFragment.Companion.getTag());
        } else {
            getNavigator().popTop();
        }
        return true;
    }

    public final TravelHistoryHandler getHandler() {
        return this.handler;
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    public final void observeViewModel() {
        // Until this runs, the handler's view model is null and its update requests are skipped.
        this.handler.setViewModel(getViewModel());
        // Observers tied to the view lifecycle are removed first, so a repeated call does not
        // register a second observer and handle each result twice.
        getViewModel().getUpdateTravelerProfileResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getUpdateTravelerProfileResult().observe(getViewLifecycleOwner(), new Observer<Resource<AddTravelerProfileResponse>>() {
            @Override
            public final void onChanged(Resource<AddTravelerProfileResponse> response) {
                handleResponse(response);
            }
        });
    }

    public final void updateHistoryList() {
        TravelerProfile travelerProfile = this.profile;
        // A null profile yields a null list; nothing happens if the adapter holder or the adapter
        // it holds is missing.
        List<TravelerProfile.TravelHistory> list = travelerProfile != null ? travelerProfile.getTravelHistory() : null;
        AutoClearedValue<TravelHistoryAdapter> value = this.historyAdapter;
        if (value != null) {
            TravelHistoryAdapter adapter = value.get();
            if (adapter != null) {
                adapter.setItems(list);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observeViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, profile stays null. With them, a missing parcel falls back to an
        // empty TravelerProfile and a missing history to a new ArrayList, so the handler can later
        // add, set and remove entries in place.
        if (getArguments() != null) {
            TravelerProfile travelerProfile = (TravelerProfile) Parcels.unwrap(requireArguments().getParcelable("profile"));
            if (travelerProfile == null) {
                travelerProfile = new TravelerProfile();
            }
            this.profile = travelerProfile;
            if ((travelerProfile != null ? travelerProfile.getTravelHistory() : null) == null) {
                TravelerProfile currentProfile = this.profile;
                if (currentProfile != null) {
                    currentProfile.setTravelHistory(new ArrayList<>());
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu before the superclass handles it.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored before setupAddButton and setupToolbar run, since both read it
        // through binding.get().
        TravelerListBindingBase rootBinding = DataBindingUtil.inflate(inflater, R.layout.travel_history_fragment, container, false, this.dataBindingComponent);
        this.binding = new AutoClearedValue<>(this, rootBinding);
        setupAddButton();
        // The handler becomes the layout's presenter and receives this fragment's profile object,
        // so at creation both refer to the same profile, whose history list the handler edits.
        this.handler = new TravelHistoryHandler();
        this.binding.get().setPresenter(this.handler);
        this.handler.setProfile(this.profile);
        this.handler.setHostFragment(getNavigator());
        this.handler.setBinding(this.binding);
        this.handler.setFragment(this);
        setupViews();
        setupToolbar();
        // Row taps always open the item menu in modify mode, with the tapped position.
        TravelHistoryAdapter adapter = new TravelHistoryAdapter(this.dataBindingComponent, new ItemClickListener<TravelerProfile.TravelHistory>() {
            @Override
            public final void onItemClick(View v, TravelerProfile.TravelHistory item, Integer index) {
                getHandler().showItemMenu(v, item, true, index);
            }
        });
        RecyclerView rvList = this.binding.get().travelerList;
        rvList.setAdapter(adapter);
        this.historyAdapter = new AutoClearedValue<>(this, adapter);
        updateHistoryList();
        return rootBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Receives the profile after each successful update and when the user leaves the screen.
     */
    public final void setListener(ResultCallback<TravelerProfile> listener) {
        this.listener = listener;
    }

    public void setupAddButton() {
        TextView textView = this.binding.get().titleText;
        textView.setText(getLocalizedString("add_new"));
    }

    public final void setupToolbar() {
        View toolbarView = this.binding.get().emptyView.findViewById(R.id.toolbar);
        // The navigation icon calls onBackPressed, so the toolbar arrow and the back key run the
        // same refresh, result and pop steps.
        initToolbar((Toolbar) toolbarView, getLocalizedString("travel_history"), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public final void setupViews() {
    }
}
