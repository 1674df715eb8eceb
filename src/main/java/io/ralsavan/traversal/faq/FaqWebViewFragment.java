/*
 * Shows the web page named by the "url" argument in an AdvancedWebView, under a toolbar titled by
 * the "title" argument. readArguments fills url and title. onCreateView inflates the binding,
 * connects the web view's listener, blocks mixed content, wipes cache and cookies and starts the
 * load, then installs a WebViewClient that sends link decisions to shouldOverrideUrl and a
 * WebChromeClient that drives the progress bar. onActivityCreated builds the toolbar, whose arrow
 * runs the same back path as onBackPressed2. onPageFinished hides the progress bar, and
 * onDestroyView destroys the web view and drops the reference.
 */
package io.ralsavan.traversal.faq;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.WebViewBinding2;
import io.ralsavan.traversal.model.eventbus.BackClickEvent;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FaqWebViewFragment extends BaseFragment implements OnBackPressedHandler, AdvancedWebView.Listener {
    /**
     * Exposed to callers through Companion.getTag().
     */
    private static String TAG = "FAQWebViewFragment";
    public static final Companion Companion = new Companion();
    /**
     * Null until onCreateView runs; onActivityCreated, onPageFinished and the progress callback
     * throw NullPointerException if it is still null.
     */
    private AutoClearedValue<WebViewBinding2> binding;
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    private HashMap viewCache;
    /**
     * Both default to empty strings, so a missing bundle or key never leaves them null.
     */
    private String url = "";
    private String title = "";
    /**
     * Taken from the binding in onCreateView and set back to null in onDestroyView, so the null
     * checks skip calls once the view is gone.
     */
    private AdvancedWebView webView;

    @Override
    public void readArguments() {
        // With no arguments bundle, url and title keep their empty defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.url = arguments.getString("url", "");
            this.title = arguments.getString("title", "");
        }
        super.readArguments();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onBackPressed2() {
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView != null) {
            // Stops any load in progress before the screen is popped.
            advancedWebView.stopLoading();
        }
        // Subscribers on the default bus learn of the back press before the navigator pops the top
        // screen; returning true marks the press as handled.
        EventBus.getDefault().post(new BackClickEvent());
        getNavigator().popTop();
        return true;
    }

    /**
     * On API 22 and up, removeAllCookies runs with no callback and flush writes the change to
     * storage. Older versions need a CookieSyncManager built from the context, with all cookies
     * and session cookies removed between startSync and stopSync, then a sync. On those versions a
     * null context skips clearing altogether.
     */
    public final void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else if (context != null) {
            CookieSyncManager createInstance = CookieSyncManager.createInstance(context);
            createInstance.startSync();
            CookieManager instance = CookieManager.getInstance();
            instance.removeAllCookie();
            instance.removeSessionCookie();
            createInstance.stopSync();
            createInstance.sync();
        }
    }

    public final AutoClearedValue<WebViewBinding2> getBinding() {
        return this.binding;
    }

    /**
     * Returning false lets the WebView follow every link itself; a subclass can override this to
     * intercept URLs, since both shouldOverrideUrlLoading overloads route here.
     */
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AutoClearedValue<WebViewBinding2> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            View view = autoClearedValue.get().overlayView;
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            // The click listener calls onBackPressed2, so the toolbar arrow and the system back
            // key take the same path.
            initToolbar(toolbar, this.title, R.drawable.ic_gray_arrow_left, new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    FaqWebViewFragment.this.onBackPressed2();
                }
            });
            return;
        }
        // Reached only when onCreateView has not set the binding.
        throw new NullPointerException();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Empties the menu, so no option items show while this screen is displayed.
        menu.clear();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.base_webview_fragment, viewGroup, false, this.dataBindingComponent);
        WebViewBinding2 webViewBinding2 = (WebViewBinding2) viewDataBinding;
        // The binding is held through AutoClearedValue with this fragment as its owner.
        AutoClearedValue<WebViewBinding2> autoClearedValue = new AutoClearedValue<>(this, webViewBinding2);
        this.binding = autoClearedValue;
        // Each nested null check throws NullPointerException in its else branch; the wrapper was
        // just constructed, so this outer check always passes.
        if (autoClearedValue != null) {
            this.webView = autoClearedValue.get().webView;
            AdvancedWebView advancedWebView = this.webView;
            if (advancedWebView != null) {
                // Registers this fragment as the listener, so the page callbacks below reach it.
                advancedWebView.setListener(getActivity(), this);
                AdvancedWebView advancedWebView2 = this.webView;
                if (advancedWebView2 != null) {
                    // Blocks insecure subresources on a secure page.
                    advancedWebView2.setMixedContentAllowed(false);
                    WebView webView = this.webView;
                    if (webView != null) {
                        // Together with clearCookies, each time the view is created the page
                        // starts without cached files or stored cookies from earlier visits.
                        webView.clearCache(true);
                        clearCookies(getContext());
                        WebView webView2 = this.webView;
                        if (webView2 != null) {
                            // The load starts before the clients below are installed, and an empty
                            // url from missing arguments is passed on unchanged.
                            webView2.loadUrl(this.url);
                            WebView webView3 = this.webView;
                            if (webView3 != null) {
                                webView3.setWebViewClient(new WebViewClient() {
                                    private final boolean overrideUrl(String str) {
                                        return FaqWebViewFragment.this.shouldOverrideUrl(str);
                                    }

                                    // Leaves certificate errors to the platform default, which cancels the load
                                    @Override
                                    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                                        super.onReceivedSslError(view, sslErrorHandler, sslError);
                                    }

                                    @Override
                                    @TargetApi(Build.VERSION_CODES.N)
                                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                                        // The API 24 overload hands over a WebResourceRequest, and
                                        // its Uri is turned into the string that shouldOverrideUrl
                                        // expects.
                                        String uri = webResourceRequest.getUrl().toString();
                                        return overrideUrl(uri);
                                    }

                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String str) {
                                        // Older platforms call this overload with the plain URL
                                        // string.
                                        return overrideUrl(str);
                                    }
                                });
                                WebView webView4 = this.webView;
                                if (webView4 != null) {
                                    webView4.setWebChromeClient(new WebChromeClient() {
                                        @Override
                                        public void onProgressChanged(WebView view, int newProgress) {
                                            AutoClearedValue<WebViewBinding2> binding2 = FaqWebViewFragment.this.getBinding();
                                            if (binding2 != null) {
                                                ProgressBar progressBar = binding2.get().progressBar;
                                                // The progress value runs from 0 to 100 and is
                                                // copied directly to the bar.
                                                progressBar.setProgress(newProgress);
                                                super.onProgressChanged(view, newProgress);
                                                return;
                                            }
                                            throw new NullPointerException();
                                        }
                                    });
                                    return webViewBinding2.getRoot();
                                }
                                throw new NullPointerException();
                            }
                            throw new NullPointerException();
                        }
                        throw new NullPointerException();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onDestroyView() {
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView != null) {
            // Releases the WebView; clearing the field afterwards makes a later onBackPressed2
            // skip stopLoading.
            advancedWebView.destroy();
            this.webView = null;
        }
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onPageFinished(String str) {
        AutoClearedValue<WebViewBinding2> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            ProgressBar progressBar = autoClearedValue.get().progressBar;
            // INVISIBLE keeps the bar's layout space, so the page below does not shift when the
            // bar is hidden.
            progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void onPageStarted(String str, Bitmap bitmap) {
    }

    @Override
    public void onExternalPageRequest(String str) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    /**
     * The private constructor leaves the static Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return FaqWebViewFragment.TAG;
        }
    }
}
