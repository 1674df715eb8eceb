/*
 * Click handler for the unsupported screen. Its single-click method throws NullPointerException on
 * every click.
 */
package io.ralsavan.traversal.ui.visaapply.unsupported;

import android.view.View;

import io.ralsavan.traversal.ui.visaapply.click.VisaApplyClickHandler;

public final class UnsupportedClickHandler extends VisaApplyClickHandler {
    @Override
    public void onSingleClick(View view) {
        throw null;
    }
}
