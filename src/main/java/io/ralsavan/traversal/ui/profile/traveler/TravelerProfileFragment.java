/*
 * Shows one traveler's profile screen, either the user's own or another traveler's, as chosen by
 * the "isMyProfile" argument. onCreate reads the profile and that flag from the arguments.
 * onCreateView then inflates the layout, fills the labels, hands the profile, navigator, binding
 * and fragment to a ProfileActionHandler, and sets up the toolbar. onActivityCreated subscribes to
 * four ProfileViewModel results, and every observer shares the inherited loading flag and request
 * tag: a LOADING event claims a tag, and SUCCESS or ERROR/NOTFOUND events act only while loading
 * under that same tag. A successful update redraws the name and avatar, a successful delete leaves
 * the screen, and corporation results open the corporation screen.
 */
package io.ralsavan.traversal.ui.profile.traveler;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.AbstractTitleIconBinding;
import io.ralsavan.traversal.databinding.PresenterActionBinding;
import io.ralsavan.traversal.databinding.SelectGroupBinding;
import io.ralsavan.traversal.model.CorporationInfo;
import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse;
import io.ralsavan.traversal.model.eventbus.RefreshEvent;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.ui.profile.overview.OtherTravelerOverviewFragment;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.parceler.Parcels;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnBackPressedHandler so the system back press reaches onBackPressed2. The toolbar
 * arrow and a finished delete use the same method.
 */
public final class TravelerProfileFragment extends BaseFragment implements OnBackPressedHandler {
    public static final Companion companion = new Companion();
    /**
     * Value returned by Companion.getTag.
     */
    private static String TAG = "TravelerProfileFragment";

    private HashMap viewCache;
    /**
     * Stays false when no arguments are given. It decides between the own-profile and
     * other-traveler presentation in updateNameView, updateAvatar and setupToolbar.
     */
    private boolean isMyProfile;
    /**
     * Holds the root layout binding, wrapped with this fragment as owner and set in onCreateView.
     * Most readers check the wrapper for null first, but setupToolbar throws when it is null.
     */
    private AutoClearedValue<SelectGroupBinding> binding;
    /**
     * Created anew in each onCreateView. It receives the profile, navigator, binding and fragment
     * there, and the view model later in observeViewModel.
     */
    private ProfileActionHandler controller;
    /**
     * Passed to both DataBindingUtil.inflate calls, so the layouts get their binding adapters from
     * this BindingComponent.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    /**
     * Comes from the arguments in onCreate and is replaced by the response's profile after a
     * successful update. It can become null if that response carries no data.
     */
    private TravelerProfile travelerProfile;
    /**
     * Resolved on the first getViewModel call, not at construction time.
     */
    private final Lazy viewModelProvider;


    public TravelerProfileFragment() {
        super();
        // Supplies the ViewModelStore owner. Because the owner is this fragment, the
        // ProfileViewModel is scoped to this fragment rather than to its activity.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return TravelerProfileFragment.this;
            }
        };
        // The null factory producer makes the lazy use the fragment's default factory, and the
        // creation extras come from getDefaultViewModelCreationExtras.
        this.viewModelProvider = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                return ownerProducer.invoke().getViewModelStore();
            }
        }, new Function0<CreationExtras>() {
            @Override
            public final CreationExtras invoke() {
                return TravelerProfileFragment.this.getDefaultViewModelCreationExtras();
            }
        }, null);
    }


    public final TravelerProfile getTravelerProfile() {
        return this.travelerProfile;
    }

    public final void setTravelerProfile(TravelerProfile profile) {
        this.travelerProfile = profile;
    }

    /**
     * Every call goes through the same lazy: the first call creates or fetches the instance from
     * this fragment's store, and later calls return that same object.
     */
    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel)this.viewModelProvider.getValue();
    }

    /**
     * Needs a view to exist, because each observer is tied to getViewLifecycleOwner. It is called
     * from onActivityCreated, after onCreateView.
     */
    public final void observeViewModel() {


        // The handler receives the view model only here, after onCreateView has built the handler.
        ProfileActionHandler localProfileActionHandler = controller;
        if (localProfileActionHandler != null) {
            localProfileActionHandler.setViewModel(getViewModel());
        }

        // All observers tied to the view lifecycle owner are removed before subscribing. Otherwise
        // a second call for the same view would register a duplicate, and each event would be
        // handled twice.
        this.getViewModel().getUpdateTravelerProfileResult().removeObservers(this.getViewLifecycleOwner());
        // Update results are handled in handleUpdateResponse, which uses the
        // "updateTravelerProfile" tag.
        this.getViewModel().getUpdateTravelerProfileResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<AddTravelerProfileResponse>>() {
            @Override
            public final void onChanged(Resource<AddTravelerProfileResponse> response) {
                TravelerProfileFragment.this.handleUpdateResponse(response);
            }
        });
        this.getViewModel().getDeleteTravelerResult().removeObservers(this.getViewLifecycleOwner());
        this.getViewModel().getDeleteTravelerResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<ResponseBody>>() {
            @Override
            public final void onChanged(Resource<ResponseBody> response) {
                // Null events are ignored. Because of the tag check, a SUCCESS or error that
                // arrives while not loading, or while another request holds the tag, changes
                // nothing.
                if (response != null) {
                    switch (response.status) {
                        case SUCCESS:
                            if (isLoading() && Intrinsics.areEqual(getRequestTag(), "deleteTravelerResponse")) {
                                hideProgress();
                                setLoading(false);
                                setRequestTag("");
                                (new Handler()).postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        onBackPressed2();
                                    }
                                }, 100L);
                            }
                            break;
                        case ERROR:
                        case NOTFOUND:
                            if (isLoading() && Intrinsics.areEqual(getRequestTag(), "deleteTravelerResponse")) {
                                setLoading(false);
                                setRequestTag("");
                                hideProgress();
                                // Shows the error code and message from the failed response.
                                showError(response.code, response.message);
                            }
                            break;
                        case LOADING:
                            setLoading(true);
                            // This tag must match the string checked in the SUCCESS and ERROR
                            // branches above. If it differed, those branches would never run and
                            // the progress indicator would stay visible.
                            setRequestTag("deleteTravelerResponse");
                            showProgress();
                    }
                }
            }
        });
        this.getViewModel().getProfileCorpInfoResult().removeObservers(this.getViewLifecycleOwner());
        this.getViewModel().getProfileCorpInfoResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<CorporationInfo>>() {
            @Override
            public final void onChanged(Resource<CorporationInfo> response) {
                if (response != null) {
                    switch (response.status) {
                        case SUCCESS:
                            if (isLoading() && Intrinsics.areEqual(getRequestTag(), "getProfileCorpResponse")) {
                                hideProgress();
                                setLoading(false);
                                setRequestTag("");
                                if (response.data == null) {
                                    // No corporation info yet: request one for the saved user
                                    SaveUserInfo userInfo = SharedPreferenceHelper.getSavedUserInfo(getContext());
                                    if (userInfo != null) {
                                        // The request carries only the saved user's id, and every
                                        // other CorporationInfo field is null. If no user is
                                        // saved, nothing is sent; progress has already been
                                        // hidden.
                                        getViewModel().setUpdateTravelerProfileRequestCorp(new RequestWithToken<CorporationInfo>(requireContext(),
                                                new CorporationInfo(userInfo.getId(), null, null, null, null, null, null, null, null)));
                                    }
                                } else {
                                    // With data present, the navigator opens the corporation
                                    // screen with the fetched info.
                                    getNavigator().showCorporationInfo(response.data);
                                }
                            }
                            break;
                        case ERROR:
                        case NOTFOUND:
                            if (isLoading() && Intrinsics.areEqual(getRequestTag(), "getProfileCorpResponse")) {
                                setLoading(false);
                                setRequestTag("");
                                hideProgress();
                                showError(response.code, response.message);
                            }
                            break;
                        case LOADING:
                            setLoading(true);
                            setRequestTag("getProfileCorpResponse");
                            showProgress();
                    }
                }
            }
        });
        this.getViewModel().getCreateProfileCorpInfoResult().removeObservers(this.getViewLifecycleOwner());
        this.getViewModel().getCreateProfileCorpInfoResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<CorporationInfo>>() {
            @Override
            public final void onChanged(Resource<CorporationInfo> response) {
                if (response != null) {
                    switch (response.status) {
                        case SUCCESS:
                            // Same tag scheme under "createProfileCorpResponse". Unlike the fetch
                            // observer above, a null result here is dropped without any follow-up
                            // request.
                            if (isLoading() && Intrinsics.areEqual(getRequestTag(), "createProfileCorpResponse")) {
                                hideProgress();
                                setLoading(false);
                                setRequestTag("");
                                if (response.data != null) {
                                    getNavigator().showCorporationInfo(response.data);
                                }
                            }
                            break;
                        case ERROR:
                        case NOTFOUND:
                            if (isLoading() && Intrinsics.areEqual(getRequestTag(), "createProfileCorpResponse")) {
                                setLoading(false);
                                setRequestTag("");
                                hideProgress();
                                showError(response.code, response.message);
                            }
                            break;
                        case LOADING:
                            setLoading(true);
                            setRequestTag("createProfileCorpResponse");
                            showProgress();
                    }
                }
            }
        });
    }


    /**
     * Handles update results under the "updateTravelerProfile" tag. The response is dereferenced
     * before any check, so callers pass a non-null event. On success the loading flag is cleared,
     * so later SUCCESS or error events fail the check until a new LOADING arrives.
     */
    private final void handleUpdateResponse(Resource<AddTravelerProfileResponse> response) {
        AddTravelerProfileResponse responseData = response.data;
        switch (response.status) {
            case SUCCESS:
                if (this.isLoading() && Intrinsics.areEqual(this.getRequestTag(), "updateTravelerProfile")) {
                    this.hideProgress();
                    this.setLoading(false);
                    // The profile becomes whatever the response holds, null included. In that case
                    // updateNameView sets a null header and updateAvatar draws an avatar from
                    // empty initials.
                    travelerProfile = responseData != null ? responseData.getProfile() : null;
                    AutoClearedValue<SelectGroupBinding> holder = this.binding;
                    if (holder != null) {
                        ViewDataBinding viewBinding = holder.get();
                        if (viewBinding != null) {
                            // Flushes pending binding changes before the two direct view updates
                            // below.
                            viewBinding.executePendingBindings();
                        }
                    }
                    // The name comes first, since updateNameView also sets the avatar's visibility
                    // before updateAvatar draws into it.
                    this.updateNameView();
                    this.updateAvatar();
                }
                break;
            case ERROR:
            case NOTFOUND:
                if (this.isLoading() && Intrinsics.areEqual(this.getRequestTag(), "updateTravelerProfile")) {
                    this.hideProgress();
                    this.setLoading(false);
                    this.showError(response.code, response.message);
                }
                break;
            case LOADING:
                this.showProgress();
                this.setRequestTag("updateTravelerProfile");
                this.setLoading(true);
        }
    }

    // Shows an avatar built from the first letters of given name and surname
    public final void updateAvatar() {
        // The own profile hides the avatar, so nothing is drawn for it. Example: given name "Anna"
        // and surname "Lee" give "AL", a missing or empty surname gives "A", and a null profile
        // gives an empty string.
        if (!isMyProfile) {
            com.amulyakhare.textdrawable.util.ColorGenerator generator = com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL;
            StringBuilder builder = new StringBuilder();
            TravelerProfile profile = travelerProfile;
            Character surnameInitial = null;
            Character givenNameInitial;
            if (profile != null) {
                String givenName = profile.getGivenName();
                if (givenName != null && !givenName.isEmpty()) {
                    givenNameInitial = givenName.charAt(0);
                } else {
                    givenNameInitial = null;
                }
            } else {
                givenNameInitial = null;
            }

            StringBuilder withGivenName = builder.append(givenNameInitial != null ? String.valueOf(givenNameInitial) : "");
            profile = travelerProfile;
            if (profile != null) {
                String surname = profile.getSurname();
                if (surname != null && !surname.isEmpty()) {
                    surnameInitial = surname.charAt(0);
                }
            }

            String initials = withGivenName.append(surnameInitial != null ? String.valueOf(surnameInitial) : "").toString();
            // Draws a round text drawable whose color is taken from the Material palette and keyed
            // by the initials string.
            com.amulyakhare.textdrawable.TextDrawable drawable = com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(initials, generator.getColor(initials));
            AutoClearedValue<SelectGroupBinding> holder = binding;
            if (holder != null) {
                SelectGroupBinding binding = holder.get();
                if (binding != null) {
                    ImageView avatar = binding.icon;
                    if (avatar != null) {
                        avatar.setImageDrawable(drawable);
                    }
                }
            }
        }
    }

    /**
     * Called from setupToolbar and after a successful update. It replaces the header text that
     * setupLabels wrote.
     */
    public final void updateNameView() {
        AutoClearedValue<SelectGroupBinding> holder;
        // Own profile: fixed localized header and no avatar. Another traveler: full name as
        // header and a visible avatar.
        if (isMyProfile) {
            holder = binding;
            if (holder != null) {
                SelectGroupBinding binding = holder.get();
                if (binding != null) {
                    TextView header = binding.subtitleText;
                    if (header != null) {
                        header.setText(getLocalizedString("my_traveler_profile"));
                    }
                }
            }

            holder = binding;
            if (holder != null) {
                SelectGroupBinding binding = holder.get();
                if (binding != null) {
                    ImageView avatar = binding.icon;
                    if (avatar != null) {
                        avatar.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder = binding;
            if (holder != null) {
                SelectGroupBinding binding = holder.get();
                if (binding != null) {
                    TextView header = binding.subtitleText;
                    if (header != null) {
                        TravelerProfile profile = travelerProfile;
                        String fullName;
                        if (profile != null) {
                            fullName = profile.getFullName();
                        } else {
                            fullName = null;
                        }

                        // With a null profile or null full name, the header ends up empty.
                        header.setText(fullName);
                    }
                }
            }

            holder = binding;
            if (holder != null) {
                SelectGroupBinding binding = holder.get();
                if (binding != null) {
                    ImageView avatar = binding.icon;
                    if (avatar != null) {
                        avatar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Runs in onCreateView before setupToolbar, which replaces this header text through
     * updateNameView. Only the section titles and the delete prompt set here remain. Unlike the
     * other view helpers, it reads the binding's fields without null checks.
     */
    public void setupLabels() {
        AutoClearedValue<SelectGroupBinding> holder = this.binding;
        if (holder != null) {
            SelectGroupBinding binding = holder.get();
            if (binding != null) {
                TextView header = binding.subtitleText;
                header.setText(this.getLocalizedString("other_traveler_profiles"));
                PresenterActionBinding section = binding.sixthAction;
                section.setTitle(this.getLocalizedString("personal"));
                section = binding.thirdAction;
                section.setTitle(this.getLocalizedString("corporation_info_title"));
                section = binding.fifthAction;
                section.setTitle(this.getLocalizedString("passport_info"));
                section = binding.eighthAction;
                section.setTitle(this.getLocalizedString("visa_info"));
                section = binding.fourthAction;
                // The title joins two localized strings with " / ".
                section.setTitle(getLocalizedString("memberships") + " / " + getLocalizedString("travel_documents"));
                section = binding.firstAction;
                section.setTitle(this.getLocalizedString("addresses_title"));
                section = binding.secondAction;
                section.setTitle(this.getLocalizedString("contacts"));
                section = binding.seventhAction;
                section.setTitle(this.getLocalizedString("travel_history"));
                // titleText carries the remove-traveler confirmation text. setupToolbar hides it
                // on the own profile.
                TextView deleteView = binding.titleText;
                deleteView.setText(this.getLocalizedString("remove_other_traveler_confirm"));
            }
        }

        // Draws the avatar from the travelerProfile read in onCreate, which has already run by the
        // time onCreateView calls this.
        this.updateAvatar();
    }

    /**
     * Must run after onCreateView has set binding; a null holder throws a NullPointerException
     * through Intrinsics.throwNpe. The toolbar view is found inside the divider view of the root
     * binding.
     */
    public final void setupToolbar() {
        AutoClearedValue<SelectGroupBinding> current = binding;
        if (current != null) {
            View toolbarView = current.get().divider.findViewById(R.id.toolbar);
            // The back arrow uses onBackPressed2, the same path as the system back press.
            this.initToolbar((Toolbar)toolbarView, null, R.drawable.ic_arrow_left, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    onBackPressed2();
                }
            });
            this.updateNameView();
            // On the own profile the delete prompt is hidden and the corporation-info row is
            // shown. For other travelers both keep the visibility the layout gives them.
            if (this.isMyProfile) {
                AutoClearedValue<SelectGroupBinding> holder = this.binding;
                if (holder != null) {
                    SelectGroupBinding binding = holder.get();
                    if (binding != null) {
                        TextView deleteView = binding.titleText;
                        if (deleteView != null) {
                            deleteView.setVisibility(View.GONE);
                        }
                    }
                }

                holder = this.binding;
                if (holder != null) {
                    SelectGroupBinding binding = holder.get();
                    if (binding != null) {
                        PresenterActionBinding corporationInfo = binding.thirdAction;
                        if (corporationInfo != null) {
                            View root = corporationInfo.getRoot();
                            if (root != null) {
                                root.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Subscribing here, after onCreateView, ensures getViewLifecycleOwner is available.
        super.onActivityCreated(savedInstanceState);
        this.observeViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, travelerProfile stays null and isMyProfile stays false.
        Bundle args = this.getArguments();
        if (args != null) {
            // Reads through requireArguments, the same bundle as args, which is already known to
            // be non-null here.
            TravelerProfile profile = (TravelerProfile) Parcels.unwrap(this.requireArguments().getParcelable("profile"));
            // Kotlin's no-argument constructor leaves every field at its default
            this.travelerProfile = profile == null
                    ? new TravelerProfile() : profile;

            // A missing key reads as false, which selects the other-traveler presentation.
            this.isMyProfile = args.getBoolean("isMyProfile");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts are inflated without attaching to the container, and only the root
        // binding's view is returned.
        SelectGroupBinding rootBinding = DataBindingUtil.inflate(inflater, R.layout.traveler_profile_fragment, container, false, this.dataBindingComponent);
        AbstractTitleIconBinding popupBinding = DataBindingUtil.inflate(inflater, R.layout.personal_details_popup, container, false, this.dataBindingComponent);
        // The binding is wrapped before setupLabels runs, because setupLabels reads it through
        // this field.
        this.binding = new AutoClearedValue<>(this, rootBinding);
        this.setupLabels();
        new AutoClearedValue<>(this, popupBinding);
        // The handler is wired only after binding is set, so setBinding receives the live wrapper.
        this.controller = new ProfileActionHandler();
        ProfileActionHandler localProfileActionHandler = controller;
        if (localProfileActionHandler != null) {
            localProfileActionHandler.setTraveler(travelerProfile);
        }
        localProfileActionHandler = controller;
        if (localProfileActionHandler != null) {
            localProfileActionHandler.setNavigator(getNavigator());
        }
        localProfileActionHandler = controller;
        if (localProfileActionHandler != null) {
            localProfileActionHandler.setBinding(binding);
        }
        localProfileActionHandler = controller;
        if (localProfileActionHandler != null) {
            localProfileActionHandler.setFragment(this);
        }

        if (this.binding != null) {
            SelectGroupBinding binding = this.binding.get();
            if (binding != null) {
                // Exposes the handler to the layout as its status variable.
                binding.setStatus(this.controller);
            }
        }
        // Runs last, so updateNameView's header text replaces the one written by setupLabels.
        setupToolbar();
        return rootBinding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache together with the view.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }



    /**
     * Gives access to the tag without an instance. Its constructor is private, so the static
     * companion field holds the only instance.
     */
    public final static class Companion {

        public final String getTag() {
            return TravelerProfileFragment.TAG;
        }

        private Companion() {
        }
    }
    @Override
    public boolean onBackPressed2() {
        // Posts a RefreshEvent on the default EventBus before navigating, for any subscriber to
        // act on.
        EventBus.getDefault().post(new RefreshEvent());
        // Pops back to the other-traveler overview when that fragment is on the navigator's stack,
        // and otherwise pops only the top entry.
        if (getNavigator().hasFragment(OtherTravelerOverviewFragment.Companion.getTag())) {
            getNavigator().popToTag(OtherTravelerOverviewFragment.Companion.getTag());
        } else {
            getNavigator().popTop();
        }

        // Returning true reports the back press as handled.
        return true;
    }
}
