/*
 * Handles clicks on the membership form and runs the pickers, delete, image choice and save. A
 * click is routed first by the view's own id, then by the id of its parent row, to the type,
 * provider or expiry picker. Each picker writes into the shared membership object and then asks
 * the filled listener to recheck the form. Saving validates type, name and number, then asks for
 * confirmation. From there it either goes to uploadImage, which ends by requesting a presigned
 * link, or to saveMembership, which posts an update or an add request depending on
 * needsValidation. The setters must provide the binding, membership, view model and navigator
 * before any click, because the handlers dereference them without checks.
 */
package io.ralsavan.traversal.documents;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.MembershipBinding;
import io.ralsavan.traversal.form.validation.InputValidator;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationRule;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.MembershipType;
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest;
import io.ralsavan.traversal.model.apirequest.ProfileDetails;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.DateTimeHelper;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.EditTextFilledListener;
import io.ralsavan.traversal.util.ImageHelper;
import io.ralsavan.traversal.util.StringHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Click handler of the membership form (AddMembershipFragment), the sibling of
 * TravelDocumentEditFragment: picks the type, the provider (ProviderSearchFragment) and the expiry
 * date, takes or picks the card image, and saves. A changed image is uploaded first (presigned
 * link, then the file), after which the form calls saveMembership. needsValidation is set for an
 * existing membership, whose save is an update.
 */
public final class MembershipEditFragment extends ClickGuard {

    /**
     * Used only as the target of the gallery picker in showImageSourceDialog.
     */
    private AddMembershipFragment fragment;
    /**
     * Every access to the form views goes through get() on this value.
     */
    private AutoClearedValue<MembershipBinding> binding;
    /**
     * The object the pickers edit and the one sent by saveMembership and the delete request.
     */
    private MembershipInfo membership;
    /**
     * Compared with the form's membership in string form by hasUnsavedChanges.
     */
    private MembershipInfo originalMembership;
    private FragmentNavigator navigationController;
    private ProfileViewModel viewModel;
    /**
     * When true, saveMembership sends an update request; otherwise it sends an add request.
     */
    private boolean needsValidation;
    private EditTextFilledListener<?> filledListener;
    /**
     * Only stored and returned here.
     */
    private GetPresignedResponse presignedResponse;
    /**
     * imageBytes is the image shown; pendingImage the one the membership already had, which a save
     * does not upload again.
     */
    private byte[] imageBytes;
    /**
     * Compared with imageBytes by reference, not by content. A copy with equal bytes still counts
     * as a new image, while the same array set on both counts as unchanged.
     */
    private byte[] pendingImage;
    private Uri imageUri;
    /**
     * Starts as an empty list, so getImageUris is non-null before any pick.
     */
    private List<Uri> imageUris = new ArrayList<>();

    public void setFragment(AddMembershipFragment fragment) {
        this.fragment = fragment;
    }

    public void setBinding(AutoClearedValue<MembershipBinding> binding) {
        this.binding = binding;
    }

    public void setMembership(MembershipInfo membership) {
        this.membership = membership;
    }

    public MembershipInfo getOriginalMembership() {
        return originalMembership;
    }

    public void setOriginalMembership(MembershipInfo originalMembership) {
        this.originalMembership = originalMembership;
    }

    public void setNavigationController(FragmentNavigator navigationController) {
        this.navigationController = navigationController;
    }

    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setNeedsValidation(boolean needsValidation) {
        this.needsValidation = needsValidation;
    }

    public void setFilledListener(EditTextFilledListener<?> filledListener) {
        this.filledListener = filledListener;
    }

    public GetPresignedResponse getPresignedResponse() {
        return presignedResponse;
    }

    public void setPresignedResponse(GetPresignedResponse presignedResponse) {
        this.presignedResponse = presignedResponse;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public byte[] getPendingImage() {
        return pendingImage;
    }

    public void setPendingImage(byte[] pendingImage) {
        this.pendingImage = pendingImage;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public List<Uri> getImageUris() {
        return imageUris;
    }

    public void setImageUris(List<Uri> imageUris) {
        // The caller's list is kept as given, so later changes to it show through getImageUris.
        this.imageUris = imageUris;
        // the first picked image is the one cropped next
        this.imageUri = imageUris.isEmpty() ? null : imageUris.get(0);
    }

    @Override
    public void onSingleClick(View v) {
        // Read once here for the delete and expiry branches below.
        Context context = v.getContext();
        // Ids handled in the switch return at once. Any other view falls through to the parent-row
        // lookup.
        switch (v.getId()) {
            case R.id.addImage:
                showImageSourceDialog(v);
                return;
            case R.id.btnSave:
                validateAndSave(v);
                return;
            case R.id.ivPlaceHolder:
                // Only an image that exists opens the preview, which reads it from SingletonItem
                if (imageBytes != null && imageBytes.length > 0) {
                    // The bytes are converted to a bitmap on each tap and handed to the preview
                    // through the shared singleton.
                    SingletonItem.INSTANCE.setImage(ImageHelper.INSTANCE.convertToImage(imageBytes));
                    navigationController.openImagePreview(false);
                }
                return;
            case R.id.tvDelete:
                confirmDelete(context);
                return;
            case R.id.tvEdit:
                setEditMode(true);
                return;
            default:
                break;
        }
        // The pickers are matched on the row holding the clicked view
        int rowId = ((View) v.getParent()).getId();
        // A view whose parent id matches none of the three rows does nothing.
        if (rowId == R.id.type) {
            pickType(v);
        } else if (rowId == R.id.name) {
            pickProvider();
        } else if (rowId == R.id.expiredDate) {
            pickExpiryDate(context);
        }
    }

    private void pickType(View v) {
        String[] codes = MembershipType.INSTANCE.getStringArray();
        String[] labels = MembershipType.INSTANCE.getDisplayStringArray();
        // A one-element array lets the dialog lambdas change the index. A type missing from codes
        // gives indexOf -1, which Math.max turns into 0, so the first option is preselected.
        int[] selected = {Math.max(0, java.util.Arrays.asList(codes).indexOf(membership.getType()))};
        // The first listener only records the tapped index. The second writes the code and the
        // label at that same index, which relies on codes and labels being parallel arrays.
        DialogHelper.displaySelectRadioDialog(v, v.getContext(), TraversalApp.localizedString("membership_type"), labels, selected[0],
                (dialog, which) -> selected[0] = which,
                (dialog, which) -> {
                    membership.setType(codes[selected[0]]);
                    membership.setTypeDisplay(labels[selected[0]]);
                    checkFilled();
                });
    }

    private void pickProvider() {
        // The provider list of the membership's type; a typed name is taken as it is
        navigationController.showProviderSearch(membership.getType(), membership.getName(), provider -> {
            // A null provider leaves the membership unchanged.
            if (provider != null) {
                membership.setName(provider.getName());
                membership.setLogo(provider.getLogo());
                // Rebinds the whole form so the new name and logo come from the membership object.
                binding.get().invalidateAll();
                checkFilled();
            }
        });
    }

    private void pickExpiryDate(Context context) {
        Calendar current = DateTimeHelper.INSTANCE.convertUtcToLocalTime(membership.getExpiredDate());
        // When the stored expiry converts to null, the picker opens on today's date.
        if (current == null) {
            current = Calendar.getInstance();
        }
        // minDate is now passed through removeTime. It is both the picker's lower bound and the
        // bound of the check below.
        Calendar minDate = Calendar.getInstance();
        DateTimeHelper.INSTANCE.removeTime(minDate);
        DialogHelper.displayDatePickerDialog(context, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH), null, minDate,
                (DatePickerDialog.OnDateSetListener) (view, year, month, day) -> {
                    Calendar chosen = Calendar.getInstance();
                    // Seconds are set to 0, but milliseconds keep the current value, which the
                    // division by 1000 below discards.
                    chosen.set(year, month, day, 0, 0, 0);
                    // Compared in whole seconds, so today counts as valid and only past days are refused
                    if (chosen.getTimeInMillis() / 1000 < minDate.getTimeInMillis() / 1000) {
                        Toast.makeText(context, TraversalApp.localizedString("please_input_valid_day"), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Calendar months start at 0, hence the +1: month 2 and day 7 give "3/7/"
                    // followed by the year.
                    String date = (month + 1) + "/" + day + "/" + year;
                    // The expiry is stored as a UTC value parsed with DATE_FORMAT_6, and a
                    // separate display string in DATE_FORMAT_2 is kept for the form.
                    membership.setExpiredDate(DateTimeHelper.INSTANCE.convertDateTimeToUtc(date, DateTimeHelper.INSTANCE.getDATE_FORMAT_6(), "UTC"));
                    membership.setExpDisplay(DateTimeHelper.INSTANCE.convertToDateFormat(DateTimeHelper.INSTANCE.getDATE_FORMAT_6(), date, DateTimeHelper.INSTANCE.getDATE_FORMAT_2()));
                    checkFilled();
                }, true);
    }

    private void checkFilled() {
        // The listener is optional, so the pickers still work when none was set.
        if (filledListener != null) {
            filledListener.checkFilled();
        }
    }

    private void confirmDelete(Context context) {
        DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("delete_membership_title"), TraversalApp.localizedString("delete_membership_msg"),
                TraversalApp.localizedString("delete"), TraversalApp.localizedString("cancel"), (dialog, which) -> {
                    // A membership without an id has nothing to delete
                    if (membership.getId() != null) {
                        // The delete request carries the membership id and the profile id from the
                        // singleton. Cancel has no listener and does nothing.
                        viewModel.setDeleteMembershipRequest(new RequestWithToken<>(context, new ProfileDetails<>(membership.getId(), SingletonItem.INSTANCE.getProfileId())));
                    }
                }, null);
    }

    /**
     * The type row follows the tab the form was opened from, so a set type is not picked again.
     */
    public void setupTypeField() {
        binding.get().lastInput.setEnabled(membership.getType() != null);
    }

    public void setEditMode(boolean edit) {
        MembershipBinding form = binding.get();
        // One visibility value drives every icon. INVISIBLE keeps the views' space in view mode,
        // so the layout does not shift when editing starts.
        int icon = edit ? View.VISIBLE : View.INVISIBLE;
        form.thirdInput.icon.setVisibility(icon);
        form.firstInput.icon.setVisibility(icon);
        form.secondInput.leftImage.setVisibility(icon);
        // The required and enabled states take the opposite of edit for these inputs.
        form.thirdInput.setRequired(!edit);
        form.firstInput.setRequired(!edit);
        form.thirdInput.setEnabled(!edit);
        form.firstInput.setEnabled(!edit);
        form.secondInput.setEnabledFlag(!edit);
        form.fourthInput.setEnabledFlag(!edit);
        form.titleText.setVisibility(icon);
        if (edit) {
            form.noteText.setText(TraversalApp.localizedString("edit_membership"));
            form.descriptionText.setVisibility(View.INVISIBLE);
            form.actionButton.setVisibility(View.VISIBLE);
        } else {
            form.actionButton.setVisibility(View.GONE);
            form.noteText.setText(TraversalApp.localizedString("membership"));
        }
        // Applies the binding's pending changes now instead of on the next frame.
        form.executePendingBindings();
    }

    /**
     * True when type, provider and number are filled and the membership or its image differs from
     * what the form opened with.
     */
    public boolean hasUnsavedChanges() {
        // If any of the three texts is empty, the method returns false before any comparison, so
        // an incomplete form never counts as changed.
        List<TextView> required = new ArrayList<>();
        required.add(binding.get().lastInput.inputField);
        required.add(binding.get().thirdInput.inputField);
        required.add(binding.get().secondInput.inputField);
        for (TextView view : required) {
            if (view.getText().toString().isEmpty()) {
                return false;
            }
        }
        // The memberships are compared through their string form. A new image makes the result
        // true even when the fields are unchanged.
        return !StringHelper.exposeModelToString(originalMembership).equals(StringHelper.exposeModelToString(binding.get().getMembershipInfo()))
                || imageBytes != pendingImage;
    }

    public void validateAndSave(View v) {
        Context context = v.getContext();
        InputValidator validator = new InputValidator();
        MembershipBinding form = binding.get();
        // The values checked come from the membership model. The views are passed only so errors
        // can be shown next to the right input.
        validator.addItem(new Pair<>(new ValidationField<>(TraversalApp.localizedString("membership_type"), membership.getType(),
                form.lastInput.inputField, form.lastInput.counter, form.lastInput.instructionText), ValidationRule.NON_EMPTY));
        validator.addItem(new Pair<>(new ValidationField<>(TraversalApp.localizedString("membership_company"), membership.getName(),
                form.thirdInput.inputField, form.thirdInput.counter, form.thirdInput.instructionText), ValidationRule.NON_EMPTY));
        validator.addItem(new Pair<>(new ValidationField<>(TraversalApp.localizedString("membership_number"), membership.getMemberNumber(),
                form.secondInput.inputField, form.secondInput.labelView, form.secondInput.hintView), ValidationRule.NON_EMPTY));
        validator.setCallback((passed, failed, type, code) -> {
            // Any failure shows the messages in a popup, and the confirm dialog never opens.
            if (failed.size() > 0) {
                validator.showMessage(context, InputValidator.DisplayType.POPUP);
                return;
            }
            DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("confirm_info_title"), TraversalApp.localizedString("confirm_info_correct"),
                    TraversalApp.localizedString("continue_text"), TraversalApp.localizedString("cancel"), (dialog, which) -> {
                        // A new image is uploaded first; the form saves once the file is stored
                        if (imageBytes != null && imageBytes != pendingImage) {
                            uploadImage(context);
                        } else {
                            saveMembership(context);
                        }
                    }, null);
        });
        // Error display is switched on before validate, which then calls the callback above.
        validator.setDisplayErrors(true);
        validator.validate();
    }

    private void uploadImage(Context context) {
        // The bytes are written to a file. Its Uri is put in the singleton even when it is null.
        Uri file = ImageHelper.INSTANCE.saveImage(context, imageBytes);
        SingletonItem.INSTANCE.setFilePath(file);
        String path = file != null ? ImageHelper.INSTANCE.getPath(file) : null;
        // Without a readable path the method returns, and neither an upload nor a save is
        // requested.
        if (path == null) {
            return;
        }
        // The file's MD5 becomes the upload name with a .jpg suffix, sent with the content type
        // image/jpg.
        String md5 = ImageHelper.INSTANCE.calculateMD5(new File(path));
        viewModel.requestTravelProfilePreSignedLink(new RequestWithToken<>(context, new GetPreSignedLinkRequest(null, null, md5 + ".jpg", "image/jpg", null, null)));
    }

    public void saveMembership(Context context) {
        ProfileDetails<MembershipInfo> details = new ProfileDetails<>(membership, SingletonItem.INSTANCE.getProfileId());
        // The membership is sent with the singleton's profile id in both branches.
        if (needsValidation) {
            viewModel.setUpdateMembershipRequest(new RequestWithToken<>(context, details));
        } else {
            viewModel.setAddMembershipRequest(new RequestWithToken<>(context, details));
        }
    }

    public void showImage(byte[] bytes) {
        // Called by the camera through this::showImage and by the form after cropping. Setting
        // imageBytes here is what makes a later save upload.
        this.imageBytes = bytes;
        binding.get().badgeImage.setImageBitmap(ImageHelper.INSTANCE.convertToImage(bytes));
        // The save button follows hasUnsavedChanges, so a new image alone enables it once the
        // three required fields are filled.
        binding.get().actionButton.setEnabled(hasUnsavedChanges());
    }

    private void showImageSourceDialog(View v) {
        String[] options = {TraversalApp.localizedString("take_photo"), TraversalApp.localizedString("upload_photo"), TraversalApp.localizedString("cancel")};
        DialogHelper.displaySelectDialog(v.getContext(), TraversalApp.localizedString("select_option"), options, (dialog, which) -> {
            // Index 0 is the camera and 1 the gallery. Index 2, cancel, only reaches the dismiss
            // below.
            if (which == 0) {
                // not a save of an application when the camera returns
                SingletonItem.INSTANCE.setShouldSaveApplication(false);
                navigationController.openCamera(true, this::showImage);
            } else if (which == 1) {
                // the picked image comes back to the form, which crops it and shows it here
                ImageHelper.INSTANCE.createSelectImage(fragment);
            }
            // The dialog is dismissed for every choice, cancel included.
            dialog.dismiss();
        });
    }
}
