/*
 * Handles adding and renewing passports. A guarded click on the add text or icon opens a
 * four-option dialog, and the chosen index decides the navigation: scanning or uploading a photo
 * opens the passport entry screen, manual input opens the add-passport form, and cancel only
 * closes the dialog. Before navigating, each option searches the current passports list for a
 * primary passport and passes whether none was found. Renewal builds a localized email body from
 * the passport and the saved account and hands it to EmailHelper.
 */
package io.ralsavan.traversal.ui.profile.passportlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.Passport;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.DateTimeHelper;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.EmailHelper;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PassportPresenter extends ClickGuard {
    /**
     * Replaced wholesale by setPassports, not copied. The dialog reads it when an option is
     * chosen, not when the dialog opens.
     */
    private List<Passport> passports;
    private final FragmentNavigator navigator;

    @Override
    public void onSingleClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the add text and the add icon react; any other view id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.tvAddPassport:
            case R.id.ivAddIcon:
                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                this.showAddPassportDialog(context);
                break;
            default:
                break;
        }
    }
    public final void showAddPassportDialog(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The order of this array fixes the indexes handled below: 0 scan, 1 upload photo, 2
        // manual input, 3 cancel.
        String[] options = new String[]{
                TraversalApp.localizedString("scan_passport"),
                TraversalApp.localizedString("upload_passport_photo"),
                TraversalApp.localizedString("manually_input_passport"),
                TraversalApp.localizedString("cancel")
        };
        DialogHelper.displaySelectDialog(
                context,
                TraversalApp.localizedString("select_option"),
                options, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                        // Index 3 (cancel) and any other value match no case and go straight to
                        // the dismiss below.
                        switch (i) {
                            case 0: {
                                FragmentNavigator navigator = PassportPresenter.getNavigator(PassportPresenter.this);
                                // Scanning passes fromPhoto false; the upload branch is identical
                                // except that it passes true. The loop stops at the first primary
                                // passport, so the fifth argument is true only when no passport in
                                // the list is primary; an empty list gives true.
                                boolean fromPhoto = false;
                                Iterator<Passport> iterator = PassportPresenter.this.getPassports().iterator();

                                Passport primary = null;
                                while (iterator.hasNext()) {
                                    Passport p = iterator.next();
                                    if (p.getPrimary()) {
                                        primary = p;
                                        break;
                                    }
                                }

                                // the last two arguments are their defaults, null
                                navigator.showPassportEntry(false, fromPhoto, true, (Passport)null, primary == null, (String)null, (String)null);
                                break;
                            }
                            case 1: {
                                FragmentNavigator navigator = PassportPresenter.getNavigator(PassportPresenter.this);
                                boolean fromPhoto = true;
                                Iterator<Passport> iterator = PassportPresenter.this.getPassports().iterator();

                                Passport primary = null;
                                while (iterator.hasNext()) {
                                    Passport p = iterator.next();
                                    if (p.getPrimary()) {
                                        primary = p;
                                        break;
                                    }
                                }

                                navigator.showPassportEntry(false, fromPhoto, true, (Passport)null, primary == null, (String)null, (String)null);
                                break;
                            }
                            case 2: {
                                FragmentNavigator navigator = PassportPresenter.getNavigator(PassportPresenter.this);
                                Iterator<Passport> iterator = PassportPresenter.this.getPassports().iterator();

                                Passport primary = null;
                                while (iterator.hasNext()) {
                                    Passport p = iterator.next();
                                    if (p.getPrimary()) {
                                        primary = p;
                                        break;
                                    }
                                }

                                // Manual input opens the add form directly instead of the entry
                                // screen, with the same no-primary flag as its last argument.
                                navigator.showAddPassport(false, (Passport)null, false, primary == null);
                                break;
                            }
                        }

                        // Runs after every branch, so the dialog closes whatever the user picked.
                        dialogInterface.dismiss();
                    }
                });
    }
    public void bindViewModel(ProfileViewModel viewModel) {
    }
    /**
     * Passes true and the given passport, where the add flows pass false and null.
     */
    public void openPassportEditor(Passport passport) {
        Intrinsics.checkNotNullParameter(passport, "passport");
        // The fourth argument is its default, false.
        this.navigator.showAddPassport(true, passport, false, false);
    }
    public PassportPresenter(FragmentNavigator navigationController) {
        super();
        Intrinsics.checkNotNullParameter(navigationController, "navigationController");
        this.navigator = navigationController;
        this.passports = new ArrayList();
    }
    /**
     * Static accessor that the anonymous dialog listener uses to reach the private navigator
     * field.
     */
    public static final FragmentNavigator getNavigator(PassportPresenter presenter) {
        return presenter.navigator;
    }

    public List<Passport> getPassports() {
        return this.passports;
    }

    public void sendRenewPassportEmail(Passport passport, Context context) {
        Intrinsics.checkNotNullParameter(passport, "passport");
        Intrinsics.checkNotNullParameter(context, "context");
        // Only a passport whose expired level is 2 triggers an email; any other level returns
        // without doing anything.
        if (passport.getExpiredLevel() == 2) {
            AccountInformation account = SharedPreferenceHelper.getSaveAccountInformation(context);
            Intrinsics.checkNotNullExpressionValue(account, "SharedPreferenceHelper.g\u2026countInformation(context)");
            String name = account.getFullName();
            // Slot order matters because the template fills positions by index: nationality,
            // display name, expiry date, an empty slot, the account email, another empty slot,
            // then the account's full name. Expiry is converted from DATE_FORMAT_1 to
            // DATE_FORMAT_6, or left empty when the passport has no expiry string.
            String[] args = new String[]{
                    passport.getNationalityStr(),
                    passport.getFullNameDisplay(),
                    passport.getDateOfExpStr() != null ? DateTimeHelper.INSTANCE.convertToDateFormat(
                            DateTimeHelper.INSTANCE.getDATE_FORMAT_1(),
                            passport.getDateOfExpStr(),
                            DateTimeHelper.INSTANCE.getDATE_FORMAT_6()) : "",
                    "",
                    account.getUserEmail(),
                    "",
                    name};
            String content = TraversalApp.localizedString("renew_passport_content", args);
            Intrinsics.checkNotNullExpressionValue(content, "TraversalApp.getStringLo\u2026                fullHost)");
            EmailHelper.INSTANCE.sendRenewPassport(name, content, context, account.getUserEmail());
        }

    }

    public void setPassports(List<Passport> list) {
        // Throws if the list is null, so the dialog's primary search never sees a null list.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.passports = list;
    }
}
