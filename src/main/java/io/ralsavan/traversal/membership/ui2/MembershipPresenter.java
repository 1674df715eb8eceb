/*
 * Handles user actions on a membership list screen: adding and editing go through the
 * FragmentNavigator, deleting goes through the ProfileViewModel, and the visible list is the host
 * fragment's memberships filtered by that fragment's type and active flag. The host fragment must
 * be set with setFragment before onAddClicked, loadLogo or refreshList, since they read it
 * directly. Deletion runs as options dialog, then confirmation dialog, then a delete request that
 * records the chosen id in selectedId. loadLogo uses the logoRequested flag so only one logo
 * download is in flight at a time.
 */
package io.ralsavan.traversal.membership.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.RecyclerListBinding;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.OptionWithIcon;
import io.ralsavan.traversal.model.apirequest.ProfileDetails;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.ImageHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MembershipPresenter extends ClickGuard {
    private final FragmentNavigator navigator;
    public TravelDocumentFragment fragment;
    /**
     * Id of the membership last confirmed for deletion; starts at -1 and is set before the delete
     * request is built, even when no view model is attached.
     */
    private Integer selectedId;
    /**
     * May be null; deletion then stops after recording selectedId.
     */
    private ProfileViewModel profileViewModel;
    /**
     * True while a download started by loadLogo awaits its callback; further loadLogo calls are
     * ignored until the callback clears it.
     */
    private boolean logoRequested;

    public MembershipPresenter(FragmentNavigator navigationController) {
        navigator = navigationController;
        selectedId = -1;
    }

    public final void setFragment(TravelDocumentFragment fragment) {
        this.fragment = fragment;
    }

    public final void setBinding(AutoClearedValue<RecyclerListBinding> binding) {
        // The binding is accepted but not kept.
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        // Only the add icon and the add-membership text open the editor; clicks from any other
        // view are ignored.
        if (id != R.id.ivAddIcon && id != R.id.tvAddMembership) {
            return;
        }
        this.onAddClicked();
    }

    public final void onAddClicked() {
        FragmentNavigator navigatorRef = navigator;
        TravelDocumentFragment hostFragment = this.fragment;
        // Opens a blank membership whose type is the fragment's current type, whose other fields
        // are null and whose map is empty; the first flag is false here, while editMembership
        // passes true.
        navigatorRef.openMembership(false, new MembershipInfo(null, hostFragment.getMType(), null, null, null, null, null, null, null, new HashMap<>()), false);
    }

    public final void editMembership(MembershipInfo membership) {
        // Same navigator call as the options dialog's edit choice, except the third flag is false
        // here and true there.
        navigator.openMembership(true, membership, false);
    }

    private void showDeleteConfirmDialog(final Context context, final MembershipInfo membership) {
        // The listener acts only when the membership has an id: the id goes into selectedId, and
        // if a view model is present, a delete request pairing that id with the shared profile id
        // is sent, wrapped with the dialog's context.
        DialogHelper.displayConfirmDialog(context, TraversalApp.getStringLocalization("delete_travel_document_title"), TraversalApp.getStringLocalization("delete_travel_document_msg"), TraversalApp.getStringLocalization("delete"), TraversalApp.getStringLocalization("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                Number membershipId = membership.getId();
                if (membershipId != null) {
                    int it = membershipId.intValue();
                    setSelectedId(it);
                    ProfileViewModel vm = getProfileViewModel();
                    if (vm != null) {
                        ProfileDetails details = new ProfileDetails(Integer.valueOf(it), SingletonItem.INSTANCE.getProfileId());
                        vm.setDeleteMembershipRequest(new RequestWithToken<>(context, details));
                    }
                }
            }
        }, null);
    }

    public final Integer getSelectedId() {
        return this.selectedId;
    }

    public final void setSelectedId(Integer selectedId) {
        this.selectedId = selectedId;
    }

    public final ProfileViewModel getProfileViewModel() {
        return this.profileViewModel;
    }

    public final void setProfileViewModel(ProfileViewModel profileViewModel) {
        this.profileViewModel = profileViewModel;
    }

    public final void loadLogo(MembershipInfo item) {
        String logoUrl = item != null ? item.getGetLogoByCustom() : null;
        // A null item, a null or blank URL or a request still outstanding makes this call do
        // nothing.
        if (logoUrl != null && !StringsKt.isBlank(logoUrl) && !this.logoRequested) {
            this.logoRequested = true;
            ImageHelper helper = ImageHelper.INSTANCE;
            Fragment hostFragment = this.fragment;
            // requireContext throws IllegalStateException if the fragment is not attached to a
            // context.
            Context context = hostFragment.requireContext();
            String url = item != null ? item.getGetLogoByCustom() : null;
            helper.loadImageGlide(context, url, new ResultCallback<Bitmap>() {
                @Override
                public final void onResult(Bitmap bitmap) {
                    // Clearing the flag first lets the next loadLogo call start a new download;
                    // the bitmap is handed over through SingletonItem before the image screen is
                    // opened.
                    setLogoRequested(false);
                    SingletonItem.INSTANCE.setImage(bitmap);
                    navigator.showImage(false);
                }
            });
        }
    }

    public final void refreshList() {
        // Keep only memberships of the fragment's type and active state.
        List<MembershipInfo> filtered = new ArrayList<>();
        // Each element is cast to MembershipInfo and the original order is kept. For example, with
        // fragment type AIRLINE and active true, a list holding an active airline, an inactive
        // airline and an active hotel entry yields only the first.
        for (Object element : this.fragment.getMembershipList()) {
            MembershipInfo info = (MembershipInfo) element;
            if (Intrinsics.areEqual(info.getType(), this.fragment.getMType()) && info.isActive() == this.fragment.isActive()) {
                filtered.add(info);
            }
        }
        // The adapter is updated only when both the auto-cleared holder and its adapter exist;
        // otherwise the filtered list is discarded.
        AutoClearedValue<MembershipAdapter> value = this.fragment.getAdapter();
        if (value != null) {
            MembershipAdapter adapter = value.get();
            if (adapter != null) {
                adapter.setItems(filtered);
            }
        }
    }

    public final void showOptionsDialog(final Context context, final MembershipInfo item) {
        // Two options are offered: index 0 opens the editor and index 1, shown in the red color,
        // asks for delete confirmation; any other index does nothing.
        DialogHelper.displaySelectDialogWithIcon(context, kotlin.collections.CollectionsKt.listOf(new OptionWithIcon[]{new OptionWithIcon(TraversalApp.getStringLocalization("edit_travel_document"), R.drawable.ic_pencil, 0, 4, null), new OptionWithIcon(TraversalApp.getStringLocalization("delete_travel_document"), R.drawable.ic_delete_noti, R.color.red_color)}), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                switch(which) {
                    case 0:
                        navigator.openMembership(true, item, true);
                        break;
                    case 1:
                        showDeleteConfirmDialog(context, item);
                }

            }
        });
    }

    /**
     * Called from the loadLogo callback to allow a new logo download.
     */
    public final void setLogoRequested(boolean logoRequested) {
        this.logoRequested = logoRequested;
    }
}
