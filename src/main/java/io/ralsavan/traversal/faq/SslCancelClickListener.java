/*
 * A dialog button listener holding one SslErrorHandler; any click cancels it, so the WebView
 * abandons the load that hit the certificate error.
 */
package io.ralsavan.traversal.faq;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelClickListener implements DialogInterface.OnClickListener {
    final SslErrorHandler handler;

    SslCancelClickListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.handler.cancel();
    }
}
