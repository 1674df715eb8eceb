/*
 * Drives the app's first start through the onboarding screen and its consent dialog, and checks
 * what each choice leaves in shared preferences. The class setup sets the "walle.channel" system
 * property before any test runs and restores another value after all have run, so every test here
 * sees the channel on which the dialog is asked for. Before each test the accounts held by
 * AccountRoutes are reset, and then the test launches the activity. consentDialog waits for the
 * onboarding screen and returns the dialog it shows, so tests can press agree or disagree. The
 * last test signs in, destroys the activity and launches again, then compares counts of shown
 * dialogs.
 */
package io.ralsavan.traversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountRoutes;
import io.ralsavan.traversal.databinding.SignInBinding;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.onboarding.InstructionFragment;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

/**
 * Job 1, onboarding and the Terms/Privacy consent, through the app's own start (splash, version
 * check on the backend stand-in). The consent dialog is asked for on the "tencent" channel.
 */
public class OnboardingConsentTest extends AppTest {

    @BeforeClass
    public static void consentChannel() {
        System.setProperty("walle.channel", "tencent");
    }

    @AfterClass
    public static void defaultChannel() {
        System.setProperty("walle.channel", "google_play_store");
    }

    @Before
    public void resetAccounts() {
        AccountRoutes.reset();
    }

    /**
     * The wait for InstructionFragment comes first because getLatestDialog returns whichever
     * dialog was shown last, and the consent dialog may not exist yet.
     */
    private Dialog consentDialog() {
        waitForScreen(InstructionFragment.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchAgreeingThenGetStartedReachesSignIn() {
        MainActivity activity = launch(null);
        click(consentDialog().findViewById(R.id.agree));
        // Agreeing must record the acceptance at once, before the user leaves the onboarding.
        assertTrue(SharedPreferenceHelper.getFirstPPAccept(activity));
        click(withText(screen().getView(), TraversalApp.localizedString("get_started")));
        waitForScreen(LoginWithEmailFragment.class);
        // The first-use flag is false only here, once Get started has led to the sign-in screen.
        assertFalse(SharedPreferenceHelper.getFirstTimeUse(activity));
    }

    @Test
    public void firstLaunchDisagreeingFinishesTheActivity() {
        MainActivity activity = launch(null);
        click(consentDialog().findViewById(R.id.disagree));
        // Disagreeing closes the app and records no acceptance.
        assertTrue(activity.isFinishing());
        assertFalse(SharedPreferenceHelper.getFirstPPAccept(activity));
    }

    @Test
    public void laterLaunchSkipsTheOnboardingAndTheConsent() {
        // AccountRoutes.reset() holds this activated user.
        launch(null);
        // The first launch goes through consent and sign-in so that the second launch starts from
        // a user who has already done both.
        click(consentDialog().findViewById(R.id.agree));
        click(withText(screen().getView(), TraversalApp.localizedString("get_started")));
        SignInBinding b = waitForScreen(LoginWithEmailFragment.class).getBinding().get();
        type(b.toolbar.inputField, "user@traversal.example");
        type(b.emailRow.inputField, "secret123");
        click(b.loginButton);
        waitForScreen(MainContainerFragment.class);
        // The activity is torn down through the controller, so the next launch(null) creates a new
        // one.
        controller.pause().stop().destroy();
        // This is the baseline: a consent dialog shown again on relaunch would make the final
        // count larger.
        int dialogs = ShadowDialog.getShownDialogs().size();

        launch(null);
        waitForScreen(MainContainerFragment.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
