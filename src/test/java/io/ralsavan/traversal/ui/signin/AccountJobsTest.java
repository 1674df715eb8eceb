package io.ralsavan.traversal.ui.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.AccountRoutes;
import io.ralsavan.traversal.MainActivity;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.activated.ActivatedFragment;
import io.ralsavan.traversal.databinding.AccountInfoBinding;
import io.ralsavan.traversal.databinding.PasswordBinding;
import io.ralsavan.traversal.databinding.PasswordChangeBinding;
import io.ralsavan.traversal.databinding.RegisterEmailBinding;
import io.ralsavan.traversal.databinding.ResetPasswordBinding;
import io.ralsavan.traversal.draftitems.cart.OrdersStatusFragment;
import io.ralsavan.traversal.language.AppLanguageFragment;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.statemap.VerifyFragment;
import io.ralsavan.traversal.ui.cart.CartFragment;
import io.ralsavan.traversal.ui.ets_service.form.FindServiceFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.profile.account.AccountDetailsFragment;
import io.ralsavan.traversal.ui.settings.SettingsFragment;
import io.ralsavan.traversal.ui.signin.forgotpassword.ForgotPasswordFragment;
import io.ralsavan.traversal.ui.signin.forgotpassword.emailsent.EmailSentFragment;
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterInfoFragment;
import io.ralsavan.traversal.ui.signin.registerwithemail.ResendActivationFragment;
import io.ralsavan.traversal.ui.signin.signinwithemail.LinkedInWebViewFragment;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import androidx.databinding.DataBindingUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per account job (jobs.md 2-12) and the main container, each started as a user starts it. */
public class AccountJobsTest extends AccountTestBase {
    /** The password rule (six characters or more, a letter and a digit) as the password screens state it. */
    private static final String PASSWORD_RULE = "Your password must have at least 6 characters, including at least one letter and one number.",
            LENGTH_RULE = "At least 6 characters";

    /** Job 2: e-mail and password, then the user, the IP-location trace and the countries, then home. */
    @Test
    public void signInWithEmailLandsOnTheMainContainer() {
        signIn(EMAIL, PASSWORD);

        assertTrue(AccountRoutes.signedIn(savedToken()));
        assertEquals("Anna", SharedPreferenceHelper.getSaveAccountInformation(context()).getGivenName());
        JsonObject trace = trace(-1);
        assertEquals("PASSWORD", trace.get("login_method").getAsString());
        assertEquals("LOGGED_IN", trace.get("status").getAsString());
        assertEquals("US", trace.get("ip_country").getAsString());
    }

    /** Job 3: Google answers "not signed in" (no Play services here); the sign-in screen stays. */
    @Test
    public void googleSignInNotSignedInStaysOnSignIn() {
        LoginWithEmailFragment screen = openSignIn();
        click(screen.getBinding().get().logo);
        Intent google = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(google, Activity.RESULT_CANCELED, null);

        assertTrue(screen() instanceof LoginWithEmailFragment);
        assertNull(savedToken());
        assertTrue(AccountRoutes.TRACES.isEmpty());
    }

    /** Job 4: the LinkedIn page comes back without a code (not signed in): back on the sign-in screen. */
    @Test
    public void linkedInSignInNotSignedInReturnsToSignIn() {
        LoginWithEmailFragment screen = openSignIn();
        click(screen.getBinding().get().closeIcon);
        LinkedInWebViewFragment page = waitForScreen(LinkedInWebViewFragment.class);
        assertTrue(page.shouldOverrideUrl("https://www.oauth-redirect.example/linkedin?error=user_cancelled_login"));

        waitForScreen(LoginWithEmailFragment.class);
        assertNull(savedToken());
    }

    /** Job 5: the register form, the confirm dialog, then the activation mail and the resend screen. */
    @Test
    public void registerMailsTheActivationLink() {
        LoginWithEmailFragment screen = openSignIn();
        click(screen.getBinding().get().subtitle);
        RegisterInfoFragment register = waitForScreen(RegisterInfoFragment.class);
        RegisterEmailBinding b = register.getBinding().get();
        typeMaisRegistration(b);
        assertTrue(visibleTexts(register.requireView()).contains(LENGTH_RULE));
        click(b.submitButton);
        confirm(waitForAlert(text("confirm_email") + "\nmai@traversal.example"));

        waitForScreen(ResendActivationFragment.class);
        AccountRoutes.User user = AccountRoutes.userByEmail("mai@traversal.example");
        assertEquals("Mai", user.givenName);
        assertFalse(user.activated);
        AccountRoutes.Mail mail = AccountRoutes.MAILS.get(AccountRoutes.MAILS.size() - 1);
        assertEquals("mai@traversal.example", mail.to);
        assertTrue(mail.link.startsWith(AccountRoutes.WEBSITE + "verify/"));
    }

    /** Job 5: the device turns on the register form, the form is sent, and the device turns again on the resend screen: that screen stays. */
    @Test
    public void resendScreenStaysWhenTheDeviceTurnsAgain() {
        LoginWithEmailFragment screen = openSignIn();
        click(screen.getBinding().get().subtitle);
        waitForScreen(RegisterInfoFragment.class);
        controller.recreate();
        RegisterInfoFragment register = waitForScreen(RegisterInfoFragment.class);
        RegisterEmailBinding b = register.getBinding().get();
        typeMaisRegistration(b);
        click(b.submitButton);
        confirm(waitForAlert(text("confirm_email") + "\nmai@traversal.example"));
        waitForScreen(ResendActivationFragment.class);

        controller.recreate();
        idleFor(500);
        assertTrue("shown: " + screen(), screen() instanceof ResendActivationFragment);
    }

    /** Job 6: the mailed link, tapped while the app runs, opens it on the account's activation; then sign-in succeeds. */
    @Test
    public void activationLinkActivatesTheAccount() {
        AccountRoutes.User user = AccountRoutes.userByEmail("new@traversal.example");
        String link = AccountRoutes.sendActivationMail(user).link;
        openSignIn();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        waitForScreen(VerifyFragment.class);
        idleFor(500);
        ActivatedFragment activated = waitForScreen(ActivatedFragment.class);
        assertTrue(user.activated);

        click(withText(activated.requireView(), text("back_to_login")));
        submitSignIn(waitForScreen(LoginWithEmailFragment.class), "new@traversal.example", PASSWORD);
        waitForScreen(MainContainerFragment.class);
    }

    /** Job 7: the forgot-password screen mails a reset link and says where it went. */
    @Test
    public void forgotPasswordMailsTheResetLink() {
        LoginWithEmailFragment screen = openSignIn();
        click(screen.getBinding().get().forgotPassword);
        ForgotPasswordFragment forgot = waitForScreen(ForgotPasswordFragment.class);
        ResetPasswordBinding b = DataBindingUtil.getBinding(forgot.requireView());
        type(b.toolbar.inputField, EMAIL);
        click(b.submitButton);

        EmailSentFragment sent = waitForScreen(EmailSentFragment.class);
        assertTrue(visibleTexts(sent.requireView()).contains(EMAIL));
        AccountRoutes.Mail mail = AccountRoutes.MAILS.get(AccountRoutes.MAILS.size() - 1);
        assertEquals(EMAIL, mail.to);
        assertTrue(mail.link.startsWith(AccountRoutes.WEBSITE + "reset-password/"));
    }

    /**
     * Job 8: More › Sign out, confirmed: the session ends on the server and the sign-in screen shows;
     * the next launch opens it again, with the e-mail filled in and shown.
     */
    @Test
    public void signOutEndsTheSession() {
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        String token = savedToken();
        click(more.getBinding().get().nameText);
        confirm(waitForAlert(text("logout_confirm")));

        waitForScreen(LoginWithEmailFragment.class);
        assertFalse(AccountRoutes.signedIn(token));
        assertNull(savedToken());

        controller.pause().stop().destroy();
        launch(null);
        LoginWithEmailFragment again = waitForScreen(LoginWithEmailFragment.class);
        assertNotNull(withText(again.requireView(), EMAIL));
    }

    /** Job 9: More › Account details shows the account's e-mail; edit, new names, save: the server has them and the screen shows them. */
    @Test
    public void editAccountNameSavesIt() {
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().firstItem.itemLayout);
        AccountDetailsFragment details = waitForScreen(AccountDetailsFragment.class);
        AccountInfoBinding b = details.getBinding().get();
        waitFor("the account's e-mail", () -> withText(details.requireView(), EMAIL) != null);
        // Save with nothing changed (the field drops the digit) leaves edit mode, and no loading dialog stays
        click(b.title);
        type(b.toggle.inputField, "Anna2");
        click(b.title);
        waitFor("edit mode left unchanged", () -> text("edit").contentEquals(b.title.getText()));
        Dialog last = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertFalse("the loading dialog stays", last != null && last.isShowing());
        click(b.title);
        type(b.toggle.inputField, "Annie");
        type(b.footerToggle.inputField, "Smith Jones");
        click(b.title);

        waitFor("name saved", () -> "Annie".equals(AccountRoutes.userByEmail(EMAIL).givenName));
        assertEquals("Smith Jones", AccountRoutes.userByEmail(EMAIL).surname);
        waitFor("edit mode left", () -> text("edit").contentEquals(b.title.getText()));
        assertEquals("Annie", b.toggle.inputField.getText().toString());
    }

    /** Job 10: More › Settings › Change password with the old one: the new one signs in. */
    @Test
    public void changePasswordThenSignInWithTheNewOne() {
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().ninthItem.itemLayout);
        SettingsFragment settings = waitForScreen(SettingsFragment.class);
        click(settings.binding.get().titleText);
        io.ralsavan.traversal.ui.settings.change_password.ChangePasswordFragment change =
                waitForScreen(io.ralsavan.traversal.ui.settings.change_password.ChangePasswordFragment.class);
        PasswordBinding b = change.getBinding().get();
        assertTrue(visibleTexts(change.requireView()).containsAll(List.of(PASSWORD_RULE, LENGTH_RULE)));
        type(b.confirmRow.inputField, PASSWORD);
        type(b.passwordRow.inputField, "newpass123");
        type(b.emailRow.inputField, "newpass123");
        click(b.submit);
        confirm(waitForAlert(text("change_password_success")));

        submitSignIn(waitForScreen(LoginWithEmailFragment.class), EMAIL, "newpass123");
        waitForScreen(MainContainerFragment.class);
        assertEquals("newpass123", AccountRoutes.userByEmail(EMAIL).password);
    }

    /** Job 11: an account that signed in with LinkedIn sets its first password, then signs in with it. */
    @Test
    public void socialAccountSetsAPassword() {
        LoginWithEmailFragment screen = openSignIn();
        click(screen.getBinding().get().closeIcon);
        LinkedInWebViewFragment page = waitForScreen(LinkedInWebViewFragment.class);
        page.shouldOverrideUrl("https://www.oauth-redirect.example/linkedin?code=" + AccountRoutes.socialToken("linked@traversal.example"));
        MoreOptionFragment more = openMore(waitForScreen(MainContainerFragment.class));
        click(more.getBinding().get().ninthItem.itemLayout);
        SettingsFragment settings = waitForScreen(SettingsFragment.class);
        click(settings.binding.get().titleText);
        io.ralsavan.traversal.changepassword.ChangePasswordFragment set =
                waitForScreen(io.ralsavan.traversal.changepassword.ChangePasswordFragment.class);
        PasswordChangeBinding b = set.binding.get();
        assertTrue(visibleTexts(set.requireView()).contains(PASSWORD_RULE));
        type(b.newField.inputField, "first123");
        type(b.currentField.inputField, "first123");
        click(b.submitButton);
        confirm(waitForAlert(text("change_password_success")));

        submitSignIn(waitForScreen(LoginWithEmailFragment.class), "linked@traversal.example", "first123");
        waitForScreen(MainContainerFragment.class);
        assertFalse(AccountRoutes.userByEmail("linked@traversal.example").needSetPassword);
    }

    /** Job 12: More › Settings › App language › Vietnamese, confirmed: saved, restarted, Vietnamese texts. */
    @Test
    public void changeAppLanguageRestartsInIt() {
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().ninthItem.itemLayout);
        SettingsFragment settings = waitForScreen(SettingsFragment.class);
        click(settings.binding.get().container);
        AppLanguageFragment languages = waitForScreen(AppLanguageFragment.class);
        waitFor("language rows", () -> withText(languages.requireView(), text("vi")) != null);
        tap(withText(languages.requireView(), text("vi")));
        controller.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));  // the device's back key
        controller.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        Dialog dialog = alert();
        assertNotNull(dialog);
        confirm(dialog);

        waitFor("language saved", () -> "VI".equals(AccountRoutes.userByEmail(EMAIL).appLanguage));
        waitFor("restart", () -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent restart = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        controller.close(); // the system ends the activity the app finished
        launch(restart);
        MainContainerFragment home = waitForScreen(MainContainerFragment.class);
        waitFor("Vietnamese tab titles", () -> withText(home.getBinding().get().tabBar, "Trang chủ") != null);
    }

    /**
     * The main container: the Home, Orders, Cart and More tabs, the promotion pop-up from the server's
     * promotions and the unread-notification count on the cart's bell.
     */
    @Test
    public void mainContainerShowsTabsPromotionAndUnreadBadge() {
        Map<String, Object> promotion = new LinkedHashMap<>();
        promotion.put("discount", "10");
        promotion.put("service", "passport");
        promotion.put("discount_type", "percent");
        AccountRoutes.PROMOTIONS.add(promotion);
        AccountRoutes.User user = AccountRoutes.userByEmail(EMAIL);
        for (int i = 0; i < 3; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", "n" + i);
            n.put("title", "Notice " + i);
            n.put("content", "Text " + i);
            n.put("read_at", i == 0 ? "2024-01-01T00:00:00Z" : null);
            AccountRoutes.NOTIFICATIONS.computeIfAbsent(user.id, k -> new java.util.ArrayList<>()).add(n);
        }
        MainContainerFragment home = signIn(EMAIL, PASSWORD);

        child(home, FindServiceFragment.class);
        child(home, OrdersStatusFragment.class);
        child(home, MoreOptionFragment.class);
        CartFragment cart = child(home, CartFragment.class);
        waitFor("promotion pop-up", () -> promotionDialog() != null);
        click(promotionDialog().findViewById(R.id.ivClose));
        assertNull(promotionDialog());
        waitFor("unread badge", () -> visibleTexts(cart.requireView()).contains("2"));
    }

    /** Types Mai Lee's surname, given name, e-mail and password into the register form. */
    private static void typeMaisRegistration(RegisterEmailBinding b) {
        type(b.includedPhone.inputField, "Lee");
        type(b.includedField.inputField, "Mai");
        type(b.includedForm.inputField, "mai@traversal.example");
        type(b.includedDropdown.inputField, "abc12345");
    }

    private static Dialog promotionDialog() {
        List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (Dialog d : shown) if (d.isShowing() && d.findViewById(R.id.ivClose) != null) return d;
        return null;
    }

    /** Clicks the nearest view that handles clicks, from the given one up. */
    private static void tap(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        click(v);
    }
}
