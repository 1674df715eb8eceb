/*
 * Dialog button listener that cancels the stored SSL error handler, so the WebView does not load
 * the page that has the certificate error.
 */
package io.ralsavan.traversal.ui.cart.payment2;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final SslErrorHandler handler;

    CancelClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.cancel();
    }
}
