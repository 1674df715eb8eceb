/*
 * Abstract data-binding base for a web page screen that exposes an overlay view and a WebView,
 * both stored directly from the constructor arguments.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding2 extends ViewDataBinding {
    public final android.view.View overlay;
    public final android.webkit.WebView webView;

    protected WebPageBinding2(Object bindingComponent, View root, int localFieldCount
        , android.view.View overlay
        , android.webkit.WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.overlay = overlay;
        this.webView = webView;
    }
}
