/*
 * Abstract binding holder for a layout with a WebView and a placeholder ImageView, both exposed as
 * final fields. It declares no bound variables, so callers drive the views directly.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  public final ImageView placeholder;

  public final WebView webView;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, ImageView placeholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.placeholder = placeholder;
  }
}
