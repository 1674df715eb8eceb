/*
 * Runs the screen for showing, editing, adding and deleting one membership-style travel document
 * entry with an attached image, sitting on the ClickGuard click-dispatch base. Clicks enter
 * through onSingleClick and branch to the image source dialog, image preview, delete confirmation,
 * edit mode or save. Saving validates the name field, then saveIfChanged either writes the new
 * image to storage and asks the view model for a pre-signed upload link keyed by the image's MD5,
 * or sends an add or update request straight away. Image state lives in imageBytes against
 * originalImageBytes, and isSaveEnabled compares the bound membership with savedMembership to
 * decide whether the save button is active. The binding, membership, viewModel, fragment and
 * navigationController fields must be set before use; most methods throw an uninitialized-property
 * exception when the one they need is still null.
 */
package io.ralsavan.traversal.documents;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.MembershipBinding2;
import io.ralsavan.traversal.databinding.TextInputFormBinding;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest;
import io.ralsavan.traversal.model.apirequest.ProfileDetails;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse;
import io.ralsavan.traversal.ui.maincontainer.MainContainerViewModel;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.EditTextFilledListener;
import io.ralsavan.traversal.util.ImageHelper;
import io.ralsavan.traversal.util.StringHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.SingletonItem;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.form.validation.InputValidator;
import io.ralsavan.traversal.form.validation.ValidationCallback;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationResult;
import io.ralsavan.traversal.form.validation.ValidationRule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler and form controller for one travel document; callers are expected to inject the
 * binding, view model, navigator and membership through the public setters before any click is
 * handled.
 */
public final class TravelDocumentEditFragment extends ClickGuard {

    /**
     * Host fragment handed to ImageHelper.createSelectImage when the user picks an image from
     * storage; getFragment throws if this is still null.
     */
    public AddTravelDocumentFragment fragment;

    /**
     * Holder for the data-bound layout; every UI method reads through get() on it and throws if
     * the holder itself was never set.
     */
    public AutoClearedValue<MembershipBinding2> binding;

    /**
     * Membership being edited; its name feeds validation in onSaveClicked, and the whole object is
     * sent by updateMembership.
     */
    public MembershipInfo membership;

    /**
     * TRUE selects an update request in updateMembership; null or FALSE both select an add
     * request.
     */
    private Boolean updateExisting;
    /**
     * Baseline membership whose string form isSaveEnabled compares with the bound membership to
     * detect unsaved text edits.
     */
    private MembershipInfo savedMembership;
    private GetPresignedResponse presignedResponse;
    /**
     * Current image bytes, replaced by showImage; originalImageBytes holds the bytes present when
     * editing began, and the pair is compared by hasImageChanged and saveIfChanged.
     */
    private byte[] imageBytes;
    private byte[] originalImageBytes;
    /**
     * MD5 of the last uploaded image; saveAndUpload skips the upload request when the newly saved
     * file hashes to this same value.
     */
    private String previousHash;
    public ProfileViewModel viewModel;
    private Uri imageUri;
    public FragmentNavigator navigationController;
    /**
     * Starts as an empty list so getImageUris never returns null before setImageUris is called.
     */
    private List<Uri> imageUris = new ArrayList<>();

    public final GetPresignedResponse getPresignedResponse() {
        return presignedResponse;
    }

    public final Uri getImageUri() {
        return imageUri;
    }

    public final List<Uri> getImageUris() {
        return imageUris;
    }

    /**
     * Returns the injected view model, throwing the Kotlin uninitialized-property exception
     * instead of returning null when none was set.
     */
    public final ProfileViewModel getViewModel() {
        ProfileViewModel profileViewModel = this.viewModel;
        if (profileViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return profileViewModel;
    }

    /**
     * Setters for the lateinit-style fields reject null up front, so the null checks in the
     * getters and UI methods only fire when a setter was never called.
     */
    public final void setFragment(AddTravelDocumentFragment addTravelDocumentFragment) {
        Intrinsics.checkParameterIsNotNull(addTravelDocumentFragment, "<set-?>");
        this.fragment = addTravelDocumentFragment;
    }

    public final void setBinding(AutoClearedValue<MembershipBinding2> autoClearedValue) {
        Intrinsics.checkParameterIsNotNull(autoClearedValue, "<set-?>");
        this.binding = autoClearedValue;
    }

    public final void setMembership(MembershipInfo membershipInfo) {
        Intrinsics.checkParameterIsNotNull(membershipInfo, "<set-?>");
        this.membership = membershipInfo;
    }

    /**
     * The nullable fields set below accept null, which each reader treats as "absent" rather than
     * as an error.
     */
    public final void setUpdateExisting(Boolean bool) {
        this.updateExisting = bool;
    }

    public final void setSavedMembership(MembershipInfo membershipInfo) {
        this.savedMembership = membershipInfo;
    }

    public final void setPresignedResponse(GetPresignedResponse getPresignedResponse) {
        this.presignedResponse = getPresignedResponse;
    }

    public final void setOriginalImageBytes(byte[] bArr) {
        this.originalImageBytes = bArr;
    }

    public final void setImageBytes(byte[] bArr) {
        this.imageBytes = bArr;
    }

    public final void setImageUris(List<Uri> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.imageUris = list;
    }

    // Intentionally does nothing.
    public final void setEditTextFilledListener(EditTextFilledListener<?> listener) {}

    public final void setViewModel(ProfileViewModel profileViewModel) {
        Intrinsics.checkParameterIsNotNull(profileViewModel, "<set-?>");
        this.viewModel = profileViewModel;
    }

    public final void setNavigationController(FragmentNavigator fragmentNavigator) {
        Intrinsics.checkParameterIsNotNull(fragmentNavigator, "<set-?>");
        this.navigationController = fragmentNavigator;
    }

    /**
     * Static entry point that the validation callback in onSaveClicked calls to reach the private
     * saveIfChanged on the given instance.
     */
    public static final void continueUpload(TravelDocumentEditFragment addTravelDocumentFragment, Context context) {
        addTravelDocumentFragment.saveIfChanged(context);
    }

    /**
     * Chooses between a fresh image upload and a plain data request: a changed image goes through
     * saveAndUpload, otherwise updateMembership sends the membership as it stands.
     */
    private final void saveIfChanged(Context context) {
        // String.valueOf on a byte array gives the Object.toString form (type plus identity hash),
        // not the contents, so two distinct arrays holding equal bytes still count as different,
        // while two nulls both become "null" and count as equal.
        if (!Intrinsics.areEqual(String.valueOf(this.imageBytes), String.valueOf(this.originalImageBytes))) {
            saveAndUpload(context);
        } else {
            updateMembership(context);
        }
    }

    /**
     * Asks the user to confirm, and on confirmation posts a delete request carrying the membership
     * id and the shared profile id to the view model.
     */
    private final void confirmDelete(final Context context, final MembershipInfo membershipInfo) {
        DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("delete_travel_document_title"), TraversalApp.localizedString("delete_travel_document_msg"), TraversalApp.localizedString("delete"), TraversalApp.localizedString("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Number id = membershipInfo.getId();
                // A membership without an id is ignored here: the dialog closes and no delete
                // request is made.
                if (id != null) {
                    final int intValue = id.intValue();
                    TravelDocumentEditFragment.this.getViewModel().setDeleteMembershipRequest(new RequestWithToken<>(context, new ProfileDetails(Integer.valueOf(intValue), SingletonItem.INSTANCE.getProfileId())));
                }
            }
        }, null);
    }

    /**
     * Same identity-based comparison as saveIfChanged, with the operands swapped; for example a
     * new array from the camera makes this true even when its bytes match the original.
     */
    private final boolean hasImageChanged() {
        return !Intrinsics.areEqual(String.valueOf(this.originalImageBytes), String.valueOf(this.imageBytes));
    }

    /**
     * Opens the camera through the navigator and, on a result, shows the captured bytes and
     * re-evaluates the save button.
     */
    public final void takePhoto(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        // The shared flag is cleared before leaving for the camera screen, so it is already false
        // while this screen is away.
        SingletonItem.INSTANCE.setShouldSaveApplication(false);
        FragmentNavigator fragmentNavigator = this.navigationController;
        if (fragmentNavigator != null) {
            fragmentNavigator.openCamera(true, new ResultCallback<byte[]>() {
                @Override
                public final void onResult(byte[] bArr) {
                    TravelDocumentEditFragment.this.showImage(bArr);
                    TravelDocumentEditFragment.this.isSaveEnabled();
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigationController");
            throw null;
        }
    }

    @Override
    public void onSingleClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        // Routes each click by view id; ids without a case fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.addImage:
                showImageSourceDialog(view);
                return;
            case R.id.btnSave:
                onSaveClicked(view);
                return;
            // Tapping the image opens a full preview only when there are image bytes; null or
            // zero-length bytes make the tap a no-op.
            case R.id.ivPlaceHolder:
                byte[] bArr = this.imageBytes;
                if ((bArr != null ? bArr.length : 0) > 0) {
                    // The preview screen reads its bitmap from the shared singleton, so it must be
                    // stored before openImagePreview is called.
                    SingletonItem.INSTANCE.setImage(ImageHelper.convertToImage(bArr));
                    FragmentNavigator fragmentNavigator = this.navigationController;
                    if (fragmentNavigator != null) {
                        fragmentNavigator.openImagePreview(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                        throw null;
                    }
                } else {
                    return;
                }
            // Delete requires the membership to be set; otherwise the exception below is thrown
            // instead of showing the dialog.
            case R.id.tvDelete:
                MembershipInfo membershipInfo = this.membership;
                if (membershipInfo != null) {
                    Context context = view.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
                    confirmDelete(context, membershipInfo);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("membership");
                throw null;
            // Edit only switches the UI into edit mode; nothing is sent until save.
            case R.id.tvEdit:
                setEditMode(true);
                return;
            default:
                return;
        }
    }

    /**
     * Writes imageBytes to storage, records the saved Uri in the shared singleton, hashes the file
     * and either requests an upload link or discards the copy when the hash matches previousHash.
     */
    public final void saveAndUpload(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        ImageHelper imageHelper = ImageHelper.INSTANCE;
        Uri saveImage = imageHelper.saveImage(context, this.imageBytes);
        SingletonItem instance = SingletonItem.INSTANCE;
        instance.setFilePath(saveImage);
        // A failed save (null Uri) or an unresolved path ends the method here, with the singleton
        // file path already set to whatever saveImage returned.
        String path = saveImage != null ? imageHelper.getPath(saveImage) : null;
        if (path == null) {
            return;
        }
        File file = new File(path);
        String md5 = imageHelper.calculateMD5(file);
        // An empty or null previousHash means no prior upload to compare with, so the request is
        // always sent; for example previousHash null and md5 "abc" sends a request for "abc.jpg".
        boolean hasPreviousHash = true;
        CharSequence charSequence = this.previousHash;
        if (charSequence == null || charSequence.length() == 0) {
            hasPreviousHash = false;
        }
        if (!hasPreviousHash || !Intrinsics.areEqual(this.previousHash, md5)) {
            MainContainerViewModel mainContainerViewModel = this.viewModel;
            if (mainContainerViewModel != null) {
                // The assignment above compiles only because ProfileViewModel is a
                // MainContainerViewModel; the file name is the MD5 plus ".jpg" with content type
                // "image/jpg", and the remaining request fields are left null.
                mainContainerViewModel.requestTravelProfilePreSignedLink(new RequestWithToken<>(context, new GetPreSignedLinkRequest(null, null, md5 + ".jpg", "image/jpg", null, null)));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Same image as the previous upload: drop the local copy instead of uploading it again.
        Uri filePath = instance.getFilePath();
        if (filePath != null) {
            imageHelper.removeImage(context, filePath);
        }
        // Clearing the shared path afterwards keeps later readers from seeing the removed file.
        instance.setFilePath(null);
    }

    /**
     * Stores the new bytes before refreshing the button, because isSaveEnabled reads imageBytes
     * through hasImageChanged and would otherwise judge the old image.
     */
    public final void showImage(byte[] bArr) {
        this.imageBytes = bArr;
        AutoClearedValue autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            ((MembershipBinding2) autoClearedValue.get()).logo.setImageBitmap(ImageHelper.convertToImage(bArr));
            AutoClearedValue autoClearedValue2 = this.binding;
            if (autoClearedValue2 != null) {
                Button button = ((MembershipBinding2) autoClearedValue2.get()).actionButton;
                Intrinsics.checkExpressionValueIsNotNull(button, "binding.get().actionButton");
                // Save becomes enabled only when isSaveEnabled finds a change and no empty
                // required field.
                button.setEnabled(isSaveEnabled());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Switches the document card between read and edit layouts: true shows the name input's left
     * image and title, sets the name and email input flags to the inverse of the argument, shows
     * the action button and the edit heading; false hides the button with GONE and restores the
     * list heading.
     */
    public final void setEditMode(boolean z) {
        AutoClearedValue autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            MembershipBinding2 nameBinding = (MembershipBinding2) autoClearedValue.get();
            if (nameBinding != null) {
                TextInputFormBinding textInputFormBinding = nameBinding.nameInput;
                if (textInputFormBinding != null) {
                    ImageView imageView = textInputFormBinding.leftImage;
                    if (imageView != null) {
                        // View.INVISIBLE keeps the view's layout space when hidden.
                        imageView.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }
            AutoClearedValue autoClearedValue2 = this.binding;
            if (autoClearedValue2 != null) {
                MembershipBinding2 clickableBinding = (MembershipBinding2) autoClearedValue2.get();
                if (clickableBinding != null) {
                    TextInputFormBinding textInputFormBinding2 = clickableBinding.nameInput;
                    if (textInputFormBinding2 != null) {
                        // Clickable and enabled flags on the inputs are both driven by !z, so
                        // entering edit mode sets them false and leaving sets them true.
                        textInputFormBinding2.setClickableFlag(!z);
                    }
                }
                AutoClearedValue autoClearedValue3 = this.binding;
                if (autoClearedValue3 != null) {
                    MembershipBinding2 enabledBinding = (MembershipBinding2) autoClearedValue3.get();
                    if (enabledBinding != null) {
                        TextInputFormBinding textInputFormBinding3 = enabledBinding.nameInput;
                        if (textInputFormBinding3 != null) {
                            textInputFormBinding3.setEnabledFlag(!z);
                        }
                    }
                    AutoClearedValue autoClearedValue4 = this.binding;
                    if (autoClearedValue4 != null) {
                        MembershipBinding2 emailBinding = (MembershipBinding2) autoClearedValue4.get();
                        if (emailBinding != null) {
                            TextInputFormBinding textInputFormBinding4 = emailBinding.emailInput;
                            if (textInputFormBinding4 != null) {
                                textInputFormBinding4.setEnabledFlag(!z);
                            }
                        }
                        AutoClearedValue autoClearedValue5 = this.binding;
                        if (autoClearedValue5 != null) {
                            TextView textView = ((MembershipBinding2) autoClearedValue5.get()).titleText;
                            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.get().titleText");
                            // The title is hidden with INVISIBLE rather than GONE, so the
                            // surrounding layout keeps its spacing in both modes.
                            textView.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
                            if (z) {
                                AutoClearedValue autoClearedValue6 = this.binding;
                                if (autoClearedValue6 != null) {
                                    TextView textView2 = ((MembershipBinding2) autoClearedValue6.get()).noteText;
                                    Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.get().noteText");
                                    textView2.setText(TraversalApp.localizedString("edit_travel_document"));
                                    AutoClearedValue autoClearedValue7 = this.binding;
                                    if (autoClearedValue7 != null) {
                                        TextView textView3 = ((MembershipBinding2) autoClearedValue7.get()).validityText;
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "binding.get().validityText");
                                        // The validity text is only hidden when entering edit
                                        // mode; the read-mode branch below leaves its visibility
                                        // as it was.
                                        textView3.setVisibility(View.INVISIBLE);
                                        AutoClearedValue autoClearedValue8 = this.binding;
                                        if (autoClearedValue8 != null) {
                                            Button button = ((MembershipBinding2) autoClearedValue8.get()).actionButton;
                                            Intrinsics.checkExpressionValueIsNotNull(button, "binding.get().actionButton");
                                            button.setVisibility(View.VISIBLE);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                AutoClearedValue autoClearedValue9 = this.binding;
                                if (autoClearedValue9 != null) {
                                    Button button2 = ((MembershipBinding2) autoClearedValue9.get()).actionButton;
                                    Intrinsics.checkExpressionValueIsNotNull(button2, "binding.get().actionButton");
                                    // GONE removes the button from layout entirely in read mode,
                                    // unlike the INVISIBLE used for the title and image.
                                    button2.setVisibility(View.GONE);
                                    AutoClearedValue autoClearedValue10 = this.binding;
                                    if (autoClearedValue10 != null) {
                                        TextView textView4 = ((MembershipBinding2) autoClearedValue10.get()).noteText;
                                        Intrinsics.checkExpressionValueIsNotNull(textView4, "binding.get().noteText");
                                        textView4.setText(TraversalApp.localizedString("travel_documents"));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // Flushes pending data-binding work so the flag changes made through
                            // the bindings take effect on the views at once, not on the next
                            // frame.
                            AutoClearedValue autoClearedValue11 = this.binding;
                            if (autoClearedValue11 != null) {
                                ((MembershipBinding2) autoClearedValue11.get()).executePendingBindings();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns true when something differs from the saved state and no required text field is
     * empty; the list holds only the name input field.
     */
    public final boolean isSaveEnabled() {
        ArrayList<TextView> arrayList = new ArrayList<>();
        AutoClearedValue autoClearedValue = this.binding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        arrayList.add(((MembershipBinding2) autoClearedValue.get()).nameInput.inputField);
        boolean hasEmptyField = false;
        // Any one empty field marks the form incomplete; for example an empty name with a changed
        // image still yields false.
        for (TextView text : arrayList) {
            if (text.getText().toString().length() == 0) {
                hasEmptyField = true;
            }
        }
        // Text changes are found by comparing string forms of savedMembership and the membership
        // currently bound to the layout; a null savedMembership is passed through to the helper as
        // is.
        String savedText = StringHelper.exposeModelToString(this.savedMembership);
        AutoClearedValue autoClearedValue2 = this.binding;
        if (autoClearedValue2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Object currentBinding = autoClearedValue2.get();
        Intrinsics.checkExpressionValueIsNotNull(currentBinding, "binding.get()");
        String currentText = StringHelper.exposeModelToString(((MembershipBinding2) currentBinding).getMembership());
        // Worked case: saved and current strings equal, image unchanged, name "Gold" gives (false
        // || false) && true, so false; changing the name to "Silver" flips the first operand and
        // returns true.
        if ((!Intrinsics.areEqual(savedText, currentText) || hasImageChanged()) && !hasEmptyField) {
            return true;
        }
        return false;
    }

    /**
     * Option order matters: showImageSourceDialog maps index 0 to the camera, 1 to picking a
     * stored image and 2 to cancel.
     */
    public final String[] getDialogOptions() {
        return new String[]{TraversalApp.localizedString("take_photo"), TraversalApp.localizedString("upload_photo"), TraversalApp.localizedString("cancel")};
    }

    /**
     * Validates the name field and, only when every rule passes, continues to saveIfChanged
     * through continueUpload.
     */
    public final void onSaveClicked(final View view) {
        Intrinsics.checkParameterIsNotNull(view, "clickedView");
        final InputValidator inputValidator = new InputValidator();
        AutoClearedValue autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            TextInputFormBinding textInputFormBinding = ((MembershipBinding2) autoClearedValue.get()).nameInput;
            String localizedString = TraversalApp.localizedString("name");
            Intrinsics.checkExpressionValueIsNotNull(localizedString, "TraversalApp.getStringLo\u2026                        )");
            MembershipInfo membershipInfo = this.membership;
            if (membershipInfo != null) {
                String name = membershipInfo.getName();
                // The input, label and hint views are handed to the validator together so it can
                // mark all three on failure.
                View[] viewArr = {textInputFormBinding.inputField, textInputFormBinding.labelView, textInputFormBinding.hintView};
                // The value checked is the membership's name, not the text in the input field, so
                // the model must hold the edited name when save is clicked.
                inputValidator.addItem(new Pair(new ValidationField(localizedString, name, viewArr), ValidationRule.NON_EMPTY));
                // Any failed result shows the validator's messages as a popup and stops; an empty
                // failure list continues with the save.
                inputValidator.setCallback(new ValidationCallback() {
                    @Override
                    public final void onValidated(ArrayList<Pair<ValidationField<?>, ValidationResult>> arrayList, ArrayList<Pair<ValidationField<?>, ValidationResult>> arrayList2, String str, int i) {
                        Intrinsics.checkParameterIsNotNull(arrayList2, "failedResults");
                        if (arrayList2.size() > 0) {
                            InputValidator validator = inputValidator;
                            Context context = view.getContext();
                            Intrinsics.checkExpressionValueIsNotNull(context, "clickedView.context");
                            validator.showMessage(context, InputValidator.DisplayType.POPUP);
                            return;
                        }
                        Context context = view.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "clickedView.context");
                        TravelDocumentEditFragment.continueUpload(TravelDocumentEditFragment.this, context);
                    }
                });
                // The callback and display flag are set before validate() so the outcome has a
                // receiver and errors are shown.
                inputValidator.setDisplayErrors(true);
                inputValidator.validate();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("membership");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final MembershipInfo getSavedMembership() {
        return this.savedMembership;
    }

    /**
     * Throws the uninitialized-property exception if no host fragment was injected.
     */
    public final AddTravelDocumentFragment getFragment() {
        AddTravelDocumentFragment addTravelDocumentFragment = this.fragment;
        if (addTravelDocumentFragment != null) {
            return addTravelDocumentFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }

    /**
     * Sends the current membership with the shared profile id as an update when updateExisting is
     * TRUE, or as a new entry otherwise; either path throws if membership or viewModel is unset.
     */
    public final void updateMembership(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (Intrinsics.areEqual(this.updateExisting, Boolean.TRUE)) {
            MembershipInfo membershipInfo = this.membership;
            if (membershipInfo != null) {
                ProfileViewModel profileViewModel = this.viewModel;
                if (profileViewModel != null) {
                    profileViewModel.setUpdateMembershipRequest(new RequestWithToken<>(context, new ProfileDetails(membershipInfo, SingletonItem.INSTANCE.getProfileId())));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("membership");
                throw null;
            }
        } else {
            MembershipInfo membershipInfo2 = this.membership;
            if (membershipInfo2 != null) {
                ProfileViewModel profileViewModel2 = this.viewModel;
                if (profileViewModel2 != null) {
                    profileViewModel2.setAddMembershipRequest(new RequestWithToken<>(context, new ProfileDetails(membershipInfo2, SingletonItem.INSTANCE.getProfileId())));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("membership");
                throw null;
            }
        }
    }

    /**
     * Shows the three-option picker and acts on the chosen index, closing the dialog after every
     * choice.
     */
    public final void showImageSourceDialog(final View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        DialogHelper.displaySelectDialog(view.getContext(), TraversalApp.localizedString("select_option"), getDialogOptions(), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Index 2 (cancel) and any other index skip both branches and only dismiss the
                // dialog.
                if (i == 0) {
                    TravelDocumentEditFragment.this.takePhoto(view);
                } else if (i == 1) {
                    // The pick-from-storage flow is started from the host fragment, which needs it
                    // set by then; getFragment throws if it is not.
                    ImageHelper.INSTANCE.createSelectImage(TravelDocumentEditFragment.this.getFragment());
                }
                dialogInterface.dismiss();
            }
        });
    }
}
