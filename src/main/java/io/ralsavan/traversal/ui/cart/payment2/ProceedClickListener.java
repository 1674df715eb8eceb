/*
 * Dialog button listener that tells the stored SSL error handler to proceed, so the WebView goes
 * on loading the page despite the certificate error.
 */
package io.ralsavan.traversal.ui.cart.payment2;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class ProceedClickListener implements DialogInterface.OnClickListener {

     final SslErrorHandler handler;

    ProceedClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.proceed();
    }
}
