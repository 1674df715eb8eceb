package io.ralsavan.traversal.ui.signin;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import backend.AccountRoutes;
import io.ralsavan.traversal.InstallReferrerActivity;
import io.ralsavan.traversal.MainActivity;
import io.ralsavan.traversal.databinding.AccountInfoBinding;
import io.ralsavan.traversal.databinding.PasswordBinding;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.statemap.VerifyFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.onboarding.InstructionFragment;
import io.ralsavan.traversal.ui.profile.account.AccountDetailsFragment;
import io.ralsavan.traversal.ui.settings.SettingsFragment;
import io.ralsavan.traversal.ui.settings.change_password.ChangePasswordFragment;
import io.ralsavan.traversal.ui.signin.registerwithemail.ResendActivationFragment;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.CommonHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the account jobs rest on. */
public class AccountRulesTest extends AccountTestBase {

    private static String error(String code, String... params) {
        return CommonHelper.INSTANCE.getErrorMessage(code).replace("{{params}}", params.length > 0 ? params[0] : "");
    }

    /** A wrong password tells the attempts left and is traced; the fifth in a row locks the account. */
    @Test
    public void wrongPasswordCountsDownThenLocks() {
        LoginWithEmailFragment screen = openSignIn();
        for (int i = 1; i <= 4; i++) {
            submitSignIn(screen, EMAIL, "wrong" + i);
            confirm(waitForAlert(error(AccountRoutes.INVALID_EMAIL_PASSWORD, String.valueOf(5 - i))));
            traced(screen, i);
        }
        assertEquals("WRONG_PASSWORD", trace(0).get("status").getAsString());
        submitSignIn(screen, EMAIL, "wrong5");
        confirm(waitForAlert(error(AccountRoutes.ACCOUNT_LOCKED)));
        traced(screen, 5);
        assertEquals("BLOCKED", trace(4).get("status").getAsString());
        submitSignIn(screen, EMAIL, PASSWORD);
        waitForAlert(error(AccountRoutes.ACCOUNT_LOCKED));
        assertTrue(screen() instanceof LoginWithEmailFragment);
        assertNull(savedToken());
    }

    /** Waits until the attempt's trace is sent and its answer taken (a user's retyping takes longer than that). */
    private static void traced(LoginWithEmailFragment screen, int attempts) {
        waitFor("trace " + attempts, () -> AccountRoutes.TRACES.size() == attempts && !screen.isLoading());
    }

    /** An account not yet activated is told so; confirming mails the activation link again. */
    @Test
    public void unactivatedAccountIsOfferedTheActivationMail() {
        submitSignIn(openSignIn(), "new@traversal.example", PASSWORD);
        confirm(waitForAlert(error(AccountRoutes.ACCOUNT_NOT_ACTIVATE)));

        waitForScreen(ResendActivationFragment.class);
        waitFor("activation mail", () -> AccountRoutes.MAILS.size() == 1);
        assertEquals("new@traversal.example", AccountRoutes.MAILS.get(0).to);
        assertNull(savedToken());
    }

    /**
     * The resend screen's own cap: after three resent mails the next one ends in the max-retry dialog;
     * then the server's cap on activation mails ends in the same dialog.
     */
    @Test
    public void activationMailCapsStopTheResend() {
        String email = "new@traversal.example";
        submitSignIn(openSignIn(), email, PASSWORD);
        confirm(waitForAlert(error(AccountRoutes.ACCOUNT_NOT_ACTIVATE)));
        ResendActivationFragment resend = waitForScreen(ResendActivationFragment.class);
        for (int mails = 1; mails <= 3; mails++) {
            confirm(waitForAlert(text("resend_success")));
            idleFor(15_000); // the resend button is back after its count-down
            click(resend.getBinding().get().titleText);
        }
        confirm(waitForAlert("REACH MAX RETRY"));
        assertEquals(4, AccountRoutes.MAILS.size());

        // Signing in again opens a new resend screen, which mails once more (the server's fifth), then the server refuses.
        submitSignIn(waitForScreen(LoginWithEmailFragment.class), email, PASSWORD);
        confirm(waitForAlert(error(AccountRoutes.ACCOUNT_NOT_ACTIVATE)));
        waitFor("a new resend screen", () -> screen() instanceof ResendActivationFragment && screen() != resend);
        ResendActivationFragment again = (ResendActivationFragment) screen();
        confirm(waitForAlert(text("resend_success")));
        idleFor(15_000);
        click(again.getBinding().get().titleText);
        waitForAlert("REACH MAX RETRY");
        assertEquals(AccountRoutes.MAX_ACTIVATION_MAILS, AccountRoutes.MAILS.size());
    }

    /**
     * Consulate and AD accounts are refused with the app's message, and nothing of them is kept: the
     * next launch opens the sign-in screen.
     */
    @Test
    public void consulateAndAdAccountsAreRefused() {
        LoginWithEmailFragment screen = openSignIn();
        for (String email : new String[]{"consul@consulate.example", "ad@traversal.example"}) {
            submitSignIn(screen, email, PASSWORD);
            confirm(waitForAlert(text("restrict_user_msg")));
            assertTrue(screen() instanceof LoginWithEmailFragment);
            assertNull(SharedPreferenceHelper.getSavedUserProfileLocal(context()).getUserEmail());
        }
        controller.pause().stop().destroy();
        launch(null);
        waitForScreen(LoginWithEmailFragment.class);
        assertNull(savedToken());
    }

    /** A token past its expiry on the device is renewed with the refresh token before the next call. */
    @Test
    public void expiredTokenIsRenewedBeforeTheCall() {
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        SaveUserInfo info = SharedPreferenceHelper.getSavedUserInfo(context());
        String oldToken = info.getAuthToken();
        info.setTokenExpiredAt("2000-01-01T00:00:00Z");
        SharedPreferenceHelper.saveUserInfo(context(), info);
        saveName(more, "Anne");

        waitFor("name saved", () -> "Anne".equals(AccountRoutes.userByEmail(EMAIL).givenName));
        assertNotEquals(oldToken, savedToken());
        assertTrue(AccountRoutes.signedIn(savedToken()));
    }

    /**
     * A session the server ends signs the user out, to the sign-in screen: one it no longer knows
     * (revoked), then, signed in again, one whose account was locked meanwhile.
     */
    @Test
    public void sessionEndedOnTheServerForcesSignOut() {
        AccountRoutes.User anna = AccountRoutes.userByEmail(EMAIL);
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        AccountRoutes.revokeSessions(anna);
        saveName(more, "Anne");
        confirm(waitForAlert(error(AccountRoutes.TOKEN_INVALID)));
        LoginWithEmailFragment login = waitForScreen(LoginWithEmailFragment.class);
        assertNull(savedToken());

        submitSignIn(login, EMAIL, PASSWORD);
        more = openMore(waitForScreen(MainContainerFragment.class));
        anna.locked = true;
        saveName(more, "Anne");
        confirm(waitForAlert(error(AccountRoutes.ACCOUNT_LOCKED)));
        waitForScreen(LoginWithEmailFragment.class);
        assertNull(savedToken());
        assertEquals("Anna", anna.givenName);
    }

    /** A wrong old password is marked on its field and the password stays. */
    @Test
    public void wrongOldPasswordIsRefused() {
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().ninthItem.itemLayout);
        click(waitForScreen(SettingsFragment.class).binding.get().titleText);
        ChangePasswordFragment change = waitForScreen(ChangePasswordFragment.class);
        PasswordBinding b = change.getBinding().get();
        type(b.confirmRow.inputField, "notmine123");
        type(b.passwordRow.inputField, "newpass123");
        type(b.emailRow.inputField, "newpass123");
        click(b.submit);

        waitFor("old password marked", () -> text("password_incorrect").contentEquals(String.valueOf(b.confirmRow.inputLayout.getError())));
        assertEquals(PASSWORD, AccountRoutes.userByEmail(EMAIL).password);
    }

    /** A link that activates nothing, opening the app from cold (after its first run), shows the server's message. */
    @Test
    public void unknownActivationLinkIsRefused() {
        launch(null);
        waitForScreen(InstructionFragment.class);
        controller.pause().stop().destroy();
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(AccountRoutes.WEBSITE + "verify/notatoken")));
        waitForScreen(VerifyFragment.class);
        idleFor(500);
        waitForAlert(error(AccountRoutes.INVALID_ACTIVATION_CODE));
        assertFalse(AccountRoutes.userByEmail("new@traversal.example").activated);
    }

    /** More › Account details › edit, a new given name, save. */
    private void saveName(MoreOptionFragment more, String givenName) {
        click(more.getBinding().get().firstItem.itemLayout);
        AccountInfoBinding b = waitForScreen(AccountDetailsFragment.class).getBinding().get();
        click(b.title);
        type(b.toggle.inputField, givenName);
        click(b.title);
    }

    /** An install referrer with a parameter that has no value is saved, the bare parameter as empty. */
    @Test
    public void referrerParameterWithoutValueIsSaved() {
        MainActivity app = launch(null);
        app.saveReferrer("utm_source=newsletter&utm_medium");
        assertEquals("newsletter", InstallReferrerActivity.referrerParams.get("utm_source"));
        assertEquals("", InstallReferrerActivity.referrerParams.get("utm_medium"));
        assertTrue(app.getPreferences(android.content.Context.MODE_PRIVATE).getString("checkedInstallReferrer", "").contains("utm_medium"));
    }
}
