/*
 * A dialog button listener holding one SslErrorHandler; any click calls proceed, so the WebView
 * continues the load despite the certificate error.
 */
package io.ralsavan.traversal.faq;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedClickListener implements DialogInterface.OnClickListener {
    final SslErrorHandler handler;

    SslProceedClickListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.handler.proceed();
    }
}
