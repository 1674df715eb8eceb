/*
 * Handles user actions on the membership list screen and routes them to navigation, dialogs, the
 * clipboard and the profile view model. The fragment and view model are injected through setters
 * after construction; onAddClicked, filterMembershipsByType, copyMembershipNumber and
 * loadMembershipImage's callback depend on state set this way, so setFragment must come first.
 * Deleting runs from showItemOptions to confirmDelete, which records pendingDeleteId and posts a
 * delete request to the view model; callers can read the id back afterwards. Clicks on the add
 * icon or label arrive through onSingleClick from ClickGuard.
 */
package io.ralsavan.traversal.membership.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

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
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

    public final class MembershipPresenter extends ClickGuard {

        /**
         * May be null; a confirmed delete then still records pendingDeleteId but sends no request.
         */
        private ProfileViewModel viewModel;
        /**
         * Starts at -1, meaning no delete has been confirmed yet, then holds the id of the last
         * membership the user agreed to delete until a caller changes it through
         * setPendingDeleteId.
         */
        private Integer pendingDeleteId;
        /**
         * Public and assigned after construction, through setFragment or directly; methods that
         * read it expect it to be set already.
         */
        public MembershipFragment fragment;
        private final FragmentNavigator navigationController;

        public MembershipPresenter(FragmentNavigator fragmentNavigator) {
            super();
            this.navigationController = fragmentNavigator;
            this.pendingDeleteId = -1;
        }

        /**
         * Shows a delete/cancel dialog where only the positive button has a listener, so
         * cancelling does nothing. On confirm, an item with a null id is skipped entirely;
         * otherwise the id is stored in pendingDeleteId before the request is built, and the
         * request pairs it with the current profile id from SingletonItem.
         */
        private void confirmDelete(final android.content.Context context, final MembershipInfo membershipInfo) {
            DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("delete_membership_title"), TraversalApp.localizedString("delete_membership_msg"), TraversalApp.localizedString("delete"), TraversalApp.localizedString("cancel"), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Number id = membershipInfo.getId();
                    if (id != null) {
                        int intValue = id.intValue();
                        MembershipPresenter.this.pendingDeleteId = Integer.valueOf(intValue);
                        ProfileViewModel model = MembershipPresenter.this.getViewModel();
                        if (model != null) {
                            model.setDeleteMembershipRequest(new RequestWithToken<>(context, new ProfileDetails(Integer.valueOf(intValue), SingletonItem.INSTANCE.getProfileId())));
                        }
                    }
                }
            }, null);
        }

        @Override // io.ralsavan.traversal.ui.base.ClickGuard
        public void onSingleClick(View view) {
            // Only the add icon and add label are handled; clicks from any other view id are
            // ignored.
            int id = view.getId();
            if (id == R.id.ivAddIcon || id == R.id.tvAddMembership) {
                onAddClicked();
            }
        }

        /**
         * Opens the add screen with a blank membership whose only set field is the fragment's
         * current type, with an empty images map rather than null. Without a fragment it throws
         * UninitializedPropertyAccessException instead of navigating.
         */
        public final void onAddClicked() {
            FragmentNavigator fragmentNavigator = this.navigationController;
            MembershipFragment membershipFragment = this.fragment;
            if (membershipFragment != null) {
                // a new membership with only its type set; the last argument is its default, false
                fragmentNavigator.showAddMembership(false, new MembershipInfo(null, membershipFragment.getMType(), null, null, null, null, null, null, null, new HashMap<>()), false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }

        /**
         * Opens an existing membership; it differs from the edit option in showItemOptions only by
         * passing false as the last argument.
         */
        public final void openMembership(MembershipInfo membershipInfo) {
            this.navigationController.showAddMembership(true, membershipInfo, false);
        }

        public final Integer getPendingDeleteId() {
            return this.pendingDeleteId;
        }

        public final ProfileViewModel getViewModel() {
            return this.viewModel;
        }

        /**
         * Opens the full-image screen only when the membership has exactly one image stored under
         * key "0": {"0": url} loads it, while {"0": a, "1": b}, {"1": url}, an empty map or null
         * do nothing. The loaded bitmap is handed over through SingletonItem rather than as an
         * argument, and the view is used only for its context.
         */
        public final void loadMembershipImage(View view, final MembershipInfo membershipInfo) {
            Map<String, String> images = membershipInfo.getImages();
            if ((!(images == null || images.isEmpty())) && membershipInfo.getImages() != null && membershipInfo.getImages().size() == 1) {
                HashMap<String, String> images2 = membershipInfo.getImages();
                if (images2 != null && images2.containsKey("0")) {
                    ImageHelper imageHelper = ImageHelper.INSTANCE;
                    android.content.Context context = view.getContext();
                    HashMap<String, String> images3 = membershipInfo.getImages();
                    imageHelper.loadImageGlide(context, images3 != null ? images3.get("0") : null, new ResultCallback<Bitmap>() {

                        @Override
                        public void onResult(Bitmap bitmap) {
                            SingletonItem.INSTANCE.setImage(bitmap);
                            MembershipPresenter.this.navigationController.showFullImage(false);
                        }
                    });
                }
            }
        }

        /**
         * Rebuilds the adapter's items from the fragment's full list, keeping only memberships
         * whose type equals the fragment's current type; a null type matches only null. If the
         * auto-cleared adapter has already been released, the filtered list is dropped.
         */
        public final void filterMembershipsByType() {
            Iterable<MembershipInfo> membershipList = this.fragment.getMembershipList();
            ArrayList<MembershipInfo> arrayList = new ArrayList<>();
            for (MembershipInfo membership : membershipList) {
                String type = membership.getType();
                MembershipFragment membershipFragment = this.fragment;
                if (membershipFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragment");
                    throw null;
                } else if (Intrinsics.areEqual(type, membershipFragment.getMType())) {
                    arrayList.add(membership);
                }
            }
            AutoClearedValue<MembershipListAdapter> adapter = this.fragment.getAdapter();
            if (adapter != null) {
                MembershipListAdapter listAdapter = adapter.get();
                if (listAdapter != null) {
                    listAdapter.setItems(arrayList);
                }
            }
        }

        /**
         * Copies the membership number to the system clipboard under the label "Membership
         * Number", clearing the previous clip first. The clipboard comes from the fragment's
         * activity, while the toast uses the context passed in; the "copied" toast shows even when
         * no clipboard service is returned.
         */
        public final void copyMembershipNumber(android.content.Context context, MembershipInfo membershipInfo) {
            ClipboardManager clipboardManager = (ClipboardManager) this.fragment.requireActivity().getSystemService("clipboard");
            ClipData newPlainText = ClipData.newPlainText("Membership Number", membershipInfo.getMemberNumber());
            if (clipboardManager != null) {
                clipboardManager.clearPrimaryClip();
            }
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(newPlainText);
            }
            Toast.makeText(context, this.fragment.getLocalizedString("copied"), Toast.LENGTH_LONG).show();
        }

        /**
         * Offers edit and delete in an icon list. The listener maps the tapped index, so the array
         * order defines the actions: 0 opens the membership for editing, 1 goes to the delete
         * confirmation, and any other index is ignored.
         */
        public final void showItemOptions(final android.content.Context context, final MembershipInfo membershipInfo) {
            OptionWithIcon[] optionWithIconArr = new OptionWithIcon[2];
            optionWithIconArr[0] = new OptionWithIcon(TraversalApp.localizedString("edit_membership"), R.drawable.ic_pencil, 0, 4, null);
            // The delete option passes a red color resource as its third argument.
            optionWithIconArr[1] = new OptionWithIcon(TraversalApp.localizedString("delete_membership"), R.drawable.ic_delete_noti, R.color.red_color);
            DialogHelper.displaySelectDialogWithIcon(context, kotlin.collections.CollectionsKt.listOf(optionWithIconArr), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (i == 0) {
                        MembershipPresenter.this.navigationController.showAddMembership(true, membershipInfo, true);
                    } else if (i == 1) {
                        MembershipPresenter.this.confirmDelete(context, membershipInfo);
                    }
                }
            });
        }

        // the binding is not kept
        public final void setBinding(AutoClearedValue<RecyclerListBinding> autoClearedValue) {
        }

        /**
         * Accepts any Integer, null included; -1 is the value the constructor starts with.
         */
        public final void setPendingDeleteId(Integer pendingDeleteId) {
            this.pendingDeleteId = pendingDeleteId;
        }

        public final void setFragment(MembershipFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * May stay null; confirmDelete checks for it before posting a request.
         */
        public final void setViewModel(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }
