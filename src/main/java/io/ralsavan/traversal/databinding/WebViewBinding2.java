/*
 * Abstract binding exposing a progress bar, an AdvancedWebView and an overlay view as final
 * fields, with no bound variables.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

public abstract class WebViewBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final View overlayView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AdvancedWebView webView;

	protected WebViewBinding2(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
        , View overlay
        , AdvancedWebView webView
    ) {
		super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        // The argument named overlay is stored in overlayView, so subclasses pass the overlay view
        // in the middle position.
        this.overlayView = overlay;
        this.webView = webView;
    }

}
