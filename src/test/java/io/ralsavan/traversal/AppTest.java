package io.ralsavan.traversal;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs on this machine's loopback address and the app is
 * pointed at it the way a build channel would point it (the channel parameter base_api_url_production),
 * before the application starts. Tests then drive the app through its own screens.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected static final Backend BACKEND = startBackend();

    static Backend startBackend() {
        Backend backend = Backend.start();
        backend.pointJvmHere();
        // the channel block a store build carries: its store, and the API it talks to
        System.setProperty("walle.channel", "google_play_store");
        System.setProperty("walle.extra.base_api_url_production", backend.apiUrl());
        // What an Android runtime sets; the app's interceptor sends it as the User-Agent.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        return backend;
    }

    protected ActivityController<MainActivity> controller;

    /**
     * Each test is a fresh process: answers still on their way reach this test's app (not the next one's),
     * its activity is closed, and the app's context, kept in a static field, goes with it, as does the main
     * thread's animation clock (it never runs back, so one left at a later test's time would hold the next
     * test's animations, a pager's scroll among them, still until the device's clock caught up).
     */
    @After
    public void endProcess() {
        int[] quiet = {0};
        waitFor("the backend stand-in's last answers", () -> (quiet[0] = BACKEND.active() == 0 ? quiet[0] + 1 : 0) >= 5);
        // what the screens hold (an EventBus subscriber, a view model, a timer) ends with the activity
        if (controller != null && !controller.get().isDestroyed()) controller.close();
        TraversalApp.setAppContext(null);
        ((ThreadLocal<?>) ReflectionHelpers.getStaticField(AnimationUtils.class, "sAnimationState")).remove();
    }

    /**
     * Launches MainActivity as the launcher does, or with the given intent, on a device where the user
     * has already granted the permissions the app asks for (the system's permission dialog is not the app's).
     */
    protected MainActivity launch(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        controller = intent == null ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        controller.setup();
        return controller.get();
    }

    /**
     * Runs the main looper (and lets the network threads work) until the condition holds; the device's
     * clock moves on with the wait, so work the app schedules for later runs too.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The fragment shown in the activity's container. */
    protected Fragment screen() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected <T extends Fragment> T waitForScreen(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(screen()));
        return type.cast(screen());
    }

    /** Types into a field as a finger can: only one that is shown and enabled. */
    protected static void type(EditText field, String value) {
        if (field == null || !field.isShown() || !field.isEnabled()) throw new AssertionError("no shown, enabled field to type in: " + field);
        field.setText(value);
    }

    /** Taps a view as a finger can: only one that is shown. */
    protected static void click(View view) {
        if (view == null || !view.isShown()) throw new AssertionError("nothing shown to click: " + view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The visible view under root whose text is the given one. */
    protected static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
