/*
 * Debounces clicks by time: isNotDoubleClick accepts a click only when more than one second has
 * passed since the last accepted one, and the onSingleClick methods are empty hooks for
 * subclasses.
 */
package io.ralsavan.traversal.ui.base;

import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;

public class ClickGuard {
    private long lastClickTime;

    public final boolean isNotDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // A refused click does not move the timer. After a click accepted at 0 ms, taps at 600 and
        // 1000 are refused and one at 1001 passes. lastClickTime starts at 0, so the first click
        // passes.
        if (currentTimeMillis - lastClickTime <= 1000L) {
            Log.d("CliCk Double", "Double Click detected");
            return false;
        }
        lastClickTime = currentTimeMillis;
        return true;
    }

    public void onSingleClick(View v) {
    }

    public void onSingleClickWithBinding(View v, ViewDataBinding binding, Pods pods) {
    }

    public void onSingleClickWithId(View v, String id) {
    }
}
