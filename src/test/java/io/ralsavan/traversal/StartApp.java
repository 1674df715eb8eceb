package io.ralsavan.traversal;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The start: launches the app on the backend stand-in and prints, for each screen it reaches, the
 * fragment shown and the texts that are visible (README: mvn -B -q test -Dtest=StartApp ...). It is no
 * test of its own: the default test run leaves it out.
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        BACKEND.verbose = true;
        System.out.println("[start] backend stand-in at " + BACKEND.apiUrl());
        launch(null);
        String last = null;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 4000) {
            waitFor("the app", () -> true);
            Fragment screen = screen();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : controller.get().getWindow().getDecorView();
            String now = (screen == null ? "(no fragment)" : screen.getClass().getName())
                    + (dialog != null && dialog.isShowing() ? " + dialog" : "") + "\n  texts: " + visibleTexts(root);
            if (!now.equals(last)) {
                System.out.println("[start] screen: " + now);
                last = now;
                quietSince = System.currentTimeMillis();
            }
            try { Thread.sleep(100); } catch (InterruptedException e) { return; }
        }
        List<String> texts = visibleTexts(controller.get().getWindow().getDecorView());
        System.out.println("[start] settled on " + (screen() == null ? "(no fragment)" : screen().getClass().getSimpleName()) + " with " + texts.size() + " texts");
    }
}
