/*
 * Weather-check screen that receives its clicks through ClickGuard's single-click hook,
 * onSingleClick.
 */
package io.ralsavan.traversal.ui.checkweather;

import android.view.View;

import io.ralsavan.traversal.ui.base.ClickGuard;

public class CheckWeatherFragment extends ClickGuard {
    @Override
    public void onSingleClick(View view) {
        throw null;
    }
}
