/*
 * Carries out the add, edit and delete actions for the travel history list. Tapping the add
 * control, or choosing edit in an item menu, opens the travel history screen through the
 * navigator. That screen's result, like a confirmed delete, changes the profile's history list in
 * place and sends the whole profile to the ProfileViewModel as an update request. The navigator,
 * view model and profile must be set before these actions take effect, because each step is
 * skipped while its reference is null.
 */
package io.ralsavan.traversal.ui.profile.travelhistory2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.TravelerListBindingBase;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.List;

/**
 * Extends ClickGuard, whose onSingleClick serves as the add action for the layout that uses this
 * handler as its presenter.
 */
public final class TravelHistoryHandler extends ClickGuard {
    private FragmentNavigator hostFragment;
    private ProfileViewModel viewModel;
    private TravelerProfile profile;

    private final void showDeleteDialog(Context context, int index) {
        // The confirm dialog uses localized title, message and button labels. Its listener removes
        // the entry at index, so deleting index 1 from [A, B, C] leaves [A, C], then sends the
        // updated profile.
        DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("delete_travel_history_title"), TraversalApp.localizedString("delete_travel_history_msg"), TraversalApp.localizedString("delete"), TraversalApp.localizedString("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                TravelerProfile profile = getProfile();
                if (profile != null) {
                    List<TravelerProfile.TravelHistory> travelHistory = profile.getTravelHistory();
                    if (travelHistory != null) {
                        travelHistory.remove(index);
                    }
                }
                TravelerProfile updatedProfile = getProfile();
                if (updatedProfile != null) {
                    ProfileViewModel viewModel = getViewModel();
                    if (viewModel != null) {
                        viewModel.setUpdateTravelerProfileRequest(new RequestWithToken<>(context, updatedProfile));
                    }
                }
            }
        }, null);
    }

    // Opens the add/edit screen; its result removes, replaces or appends the entry and saves the profile.
    private final void saveHistory(Context context, TravelerProfile.TravelHistory item, boolean isModify, int index) {
        FragmentNavigator fragmentNavigator = this.hostFragment;
        if (fragmentNavigator != null) {
            // The callback's index comes from the tapped row. With [A, B, C] and index 1, an edit
            // returning B' gives [A, B', C], while a null result removes B and gives [A, C].
            fragmentNavigator.showTravelHistory(isModify, item, new ResultCallback<TravelerProfile.TravelHistory>() {
                @Override
                public final void onResult(TravelerProfile.TravelHistory it) {
                    FragmentNavigator hostFragment;
                    if (isModify) {
                        if (it == null) {
                            TravelerProfile profile = getProfile();
                            if (profile != null) {
                                List<TravelerProfile.TravelHistory> travelHistory = profile.getTravelHistory();
                                if (travelHistory != null) {
                                    travelHistory.remove(index);
                                }
                            }
                        } else {
                            TravelerProfile profile = getProfile();
                            if (profile != null) {
                                List<TravelerProfile.TravelHistory> travelHistory = profile.getTravelHistory();
                                if (travelHistory != null) {
                                    travelHistory.set(index, it);
                                }
                            }
                        }
                        TravelerProfile updatedProfile = getProfile();
                        if (updatedProfile != null) {
                            ProfileViewModel viewModel = getViewModel();
                            if (viewModel != null) {
                                viewModel.setUpdateTravelerProfileRequest(new RequestWithToken<>(context, updatedProfile));
                            }
                        }
                        hostFragment = getHostFragment();
                        if (hostFragment == null) {
                            return;
                        }
                    } else {
                        // The add path appends to the end of the list and ignores index.
                        TravelerProfile profile = getProfile();
                        if (profile != null) {
                            List<TravelerProfile.TravelHistory> travelHistory = profile.getTravelHistory();
                            if (travelHistory != null) {
                                travelHistory.add(it);
                            }
                        }
                        TravelerProfile updatedProfile = getProfile();
                        if (updatedProfile != null) {
                            ProfileViewModel viewModel = getViewModel();
                            if (viewModel != null) {
                                viewModel.setUpdateTravelerProfileRequest(new RequestWithToken<>(context, updatedProfile));
                            }
                        }
                        hostFragment = getHostFragment();
                        if (hostFragment == null) {
                            return;
                        }
                    }
                    // After the update request is sent, the navigator pops back to the travel
                    // history fragment's tag; with no navigator, the callback ends before this
                    // step.
                    hostFragment.popToTag(TravelHistoryFragment.holder.getTag());
                }
            });
        }
    }

    @Override
    public void onSingleClick(View v) {
        // The add action passes no item, turns modify mode off and uses index 0, which the add
        // path never reads.
        Context context = v.getContext();
        saveHistory(context, null, false, 0);
    }

    public final FragmentNavigator getHostFragment() {
        return this.hostFragment;
    }

    public final TravelerProfile getProfile() {
        return this.profile;
    }

    public final ProfileViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Does nothing when isModify is false; the fragment always passes true.
     */
    public final void showItemMenu(View v, TravelerProfile.TravelHistory item, boolean isModify, int index) {
        if (isModify) {
            Context context = v.getContext();
            String[] options = new String[]{TraversalApp.localizedString("edit"), TraversalApp.localizedString("delete"), TraversalApp.localizedString("cancel")};
            // Choice 0 edits, 1 asks to confirm a delete, and 2 (cancel) only closes the dialog;
            // the dialog is dismissed after every choice.
            DialogHelper.displaySelectDialog(context, "", options, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        saveHistory(context, item, isModify, index);
                    } else if (which == 1) {
                        showDeleteDialog(context, index);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    public final void setBinding(AutoClearedValue<TravelerListBindingBase> autoClearedValue) {
    }

    public final void setFragment(TravelHistoryFragment fragment) {
    }

    /**
     * Used to open the add/edit screen and to pop back once a result arrives.
     */
    public final void setHostFragment(FragmentNavigator fragmentNavigator) {
        this.hostFragment = fragmentNavigator;
    }

    /**
     * The edit and delete actions change this profile's history list in place.
     */
    public final void setProfile(TravelerProfile travelerProfile) {
        this.profile = travelerProfile;
    }

    /**
     * Set by the fragment's observeViewModel; until then, update requests are skipped.
     */
    public final void setViewModel(ProfileViewModel profileViewModel) {
        this.viewModel = profileViewModel;
    }
}
