package io.ralsavan.traversal.ui.signin;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.AccountRoutes;
import io.ralsavan.traversal.AppTest;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.SignInBinding;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.onboarding.InstructionFragment;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

/**
 * What the account tests share: a fresh install reaching the sign-in screen through the intro, signing
 * in, the More tab, and the app's dialogs.
 */
public abstract class AccountTestBase extends AppTest {
    protected static final String EMAIL = "user@traversal.example", PASSWORD = "secret123";

    @Before
    public void resetAccounts() {
        AccountRoutes.reset();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String text(String key) {
        return TraversalApp.localizedString(key);
    }

    /** First launch: the intro, then its get-started button opens the sign-in screen. */
    protected LoginWithEmailFragment openSignIn() {
        launch(null);
        InstructionFragment intro = waitForScreen(InstructionFragment.class);
        click(withText(intro.requireView(), text("get_started")));
        return waitForScreen(LoginWithEmailFragment.class);
    }

    /** Types the e-mail and password and presses sign in. */
    protected void submitSignIn(LoginWithEmailFragment screen, String email, String password) {
        SignInBinding b = screen.getBinding().get();
        type(b.toolbar.inputField, email);
        type(b.emailRow.inputField, password);
        click(b.loginButton);
    }

    /** Signs in from a fresh install and waits for the main container. */
    protected MainContainerFragment signIn(String email, String password) {
        submitSignIn(openSignIn(), email, password);
        return waitForScreen(MainContainerFragment.class);
    }

    /** The More tab of the main container, opened by its tab. */
    protected MoreOptionFragment openMore(MainContainerFragment home) {
        click((View) withText(home.getBinding().get().tabBar, text("profile")).getParent());
        waitFor("More tab", () -> home.getBinding().get().viewPager.getCurrentItem() == 3);
        return child(home, MoreOptionFragment.class);
    }

    protected static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    /** The app's latest showing dialog with buttons (not the loading dialog), whose message is the given one if not null. */
    protected static Dialog alert(String message) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View button = d.findViewById(android.R.id.button1);
            TextView m = d.findViewById(android.R.id.message);
            if (d.isShowing() && button != null && button.getVisibility() == View.VISIBLE
                    && (message == null || m != null && message.contentEquals(m.getText()))) return d;
        }
        return null;
    }

    protected static Dialog alert() {
        return alert(null);
    }

    /** Waits for a showing dialog whose message is the given text. */
    protected static Dialog waitForAlert(String message) {
        waitFor("dialog \"" + message + "\"", () -> alert(message) != null);
        return alert(message);
    }

    /** Presses the dialog's positive button. */
    protected static void confirm(Dialog dialog) {
        click(dialog.findViewById(android.R.id.button1));
    }

    /** Lets the app's delayed work (a handler's postDelayed) come due: the main looper's clock runs on. */
    protected static void idleFor(long millis) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A sign-in trace the app posted, as sent (a negative index counts from the end). */
    protected static JsonObject trace(int index) {
        List<?> traces = AccountRoutes.TRACES; // the stand-in's Gson is not the app's: read it as text
        return JsonParser.parseString(String.valueOf(traces.get(index < 0 ? traces.size() + index : index))).getAsJsonObject();
    }

    protected String savedToken() {
        return SharedPreferenceHelper.getSavedUserInfo(context()).getAuthToken();
    }
}
