/*
 * Sets the status bar color and system UI flags of an activity's window. Each helper is static and
 * returns without effect when the activity or its window is null.
 */
package io.ralsavan.traversal.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

public final class StatusBarHelper {
  public static final StatusBarHelper INSTANCE = new StatusBarHelper();

  private StatusBarHelper() {
  }

  /**
   * Makes the status bar white with the content laid out behind it. On API 23 and later the flags
   * are set a second time with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR added, because
   * setSystemUiVisibility replaces the whole flag set rather than adding to it.
   */
  public static void changeStatusBarToPrimary(FragmentActivity activity) {
    int currentVersion = Build.VERSION.SDK_INT;
    if (currentVersion >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity != null ? activity.getWindow() : null;
      if (window != null) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.WHITE);
      }
    }
    // Light status bar: the status bar icons are drawn dark
    if (currentVersion >= Build.VERSION_CODES.M) {
      Window window = activity != null ? activity.getWindow() : null;
      View v = window != null ? window.getDecorView() : null;
      if (v != null) {
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      }
    }
  }

  /**
   * Lets content draw under a transparent status bar, using the same layout flags as
   * changeStatusBarToPrimary.
   */
  public static void transparentStatusBar(FragmentActivity activity) {
    // change statusbar color
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
      }
    }
  }

  public static void changeStatusBar(FragmentActivity activity, int newColor) {
    int currentVersion = Build.VERSION.SDK_INT;
    if (currentVersion >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity != null ? activity.getWindow() : null;
      if (window != null) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
      if (window != null) {
        window.setStatusBarColor(newColor);
      }
    }
    // Light status bar: the status bar icons are drawn dark
    if (currentVersion >= Build.VERSION_CODES.M) {
      Window window = activity != null ? activity.getWindow() : null;
      View v = window != null ? window.getDecorView() : null;
      if (v != null) {
        // Only these two flags remain after this call, so any SYSTEM_UI_FLAG_LAYOUT_STABLE set
        // earlier on the decor view is cleared. The light flag draws dark icons, which are
        // readable on a light newColor.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      }
    }
  }
}
