/*
 * Hosts a payment page in a WebView with JavaScript turned on, and leaves the actual flow to hook
 * methods that subclasses override. onCreate reads "data" and "url" from the arguments.
 * onCreateView builds the WebView, sends every navigation through handleUrl (returning true stops
 * that load), and then calls loadPaymentUrl, hideLoadingImage and observeResult, in that order.
 * The ViewModel comes from this fragment's own store. Its request-body responses drive the
 * loading, error and success states, and onPaymentSuccess runs only for a request that was seen to
 * start.
 */
package io.ralsavan.traversal.ui.cart.payment2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.databinding.WebViewBinding;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import okhttp3.ResponseBody;

public class BaseWebViewPaymentFragment extends BaseFragment implements OnBackPressedHandler {

    private HashMap viewCache;
    private String paymentData;
    private String url;

    private WebView webView;
    private AutoClearedValue<WebViewBinding> binding;

    /**
     * Built with this fragment and passed to the layout inflation, so the layout's binding
     * adapters come from it.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);

    /**
     * Created on the first call to getViewModel, from this fragment's own ViewModelStore through
     * ViewModelStoreProvider and FragmentProvider. The null factory producer means the default
     * factory is used.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(VisaApplyViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)),
            this::getDefaultViewModelCreationExtras,
            null
    );

    public BaseWebViewPaymentFragment() {
    }

    public final VisaApplyViewModel getViewModel() {
        return (VisaApplyViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public boolean onBackPressed2() {
        return true;
    }

    public final AutoClearedValue<WebViewBinding> getBinding() {
        return this.binding;
    }

    public final WebView getWebView() {
        return this.webView;
    }

    public final String getPaymentData() {
        return this.paymentData;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * By default no URL is intercepted, so the WebView loads every navigation itself.
     */
    public boolean handleUrl(String url) {
        return false;
    }

    /**
     * By default any content counts as a transaction page.
     */
    public boolean isTransactionHtml(String html) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null when there are no arguments or a key is missing.
        if (this.getArguments() != null) {
            this.paymentData = this.requireArguments().getString("data");
            this.url = this.requireArguments().getString("url");
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so no options show while the payment page is open.
        menu.clear();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.base_web_view_payment_fragment, container, false, this.dataBindingComponent);
        // The layout's generated binding must be a WebViewBinding, or this cast fails.
        ViewDataBinding binding = (WebViewBinding) inflated;
        this.binding = new AutoClearedValue(this, binding);

        this.webView = this.binding.get().webView;

        WebSettings settings = this.webView.getSettings();
        // JavaScript is needed both by the payment page and by the HTMLOUT bridge added below.
        settings.setJavaScriptEnabled(true);

        // Page scripts can reach the bridge as HTMLOUT and call its processHTML method.
        this.webView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");

        this.webView.setWebViewClient(new WebViewClient() {
            // Both loading callbacks end up here, so older and newer platform versions make the
            // same decision.
            private final boolean shouldOverrideUrl(String url) {
                return BaseWebViewPaymentFragment.this.handleUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // This string callback is the one the platform uses below API 24.
                return this.shouldOverrideUrl(url);
            }

            @Override
            @TargetApi(24)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // The request URL is turned into a string so subclasses see the same form as in
                // the older callback.
                String urlString = request.getUrl().toString();
                return this.shouldOverrideUrl(urlString);
            }

            // Leaves certificate errors to the platform, which cancels the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // The client is installed before this call, so even the first navigation passes through
        // handleUrl.
        this.loadPaymentUrl();
        this.hideLoadingImage();
        this.observeResult();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * Empty hook; a subclass starts the page load here.
     */
    public void loadPaymentUrl() {
    }

    /**
     * Empty hook; called right after loadPaymentUrl.
     */
    public void hideLoadingImage() {
    }

    /**
     * Empty hook; runs after a SUCCESS response for a request that was started here.
     */
    public void onPaymentSuccess() {
    }

    private final void observeResult() {
        VisaApplyViewModel viewModel = this.getViewModel();
        // Removes any observer already attached under the current view owner, so responses are not
        // handled twice.
        viewModel.getRequestBodyResponses().removeObservers(this.getViewLifecycleOwner());
        viewModel = this.getViewModel();
        viewModel.getRequestBodyResponses().observe(this.getViewLifecycleOwner(), new Observer<Resource<ResponseBody>>() {
            @Override
            public final void onChanged(Resource<ResponseBody> resource) {
                // A null value is ignored.
                if (resource != null) {
                    switch (resource.status) {
                        case LOADING:
                            // The flag marks a request this fragment saw start. Without it, the
                            // last value LiveData gives to a new observer could run the success or
                            // error path again.
                            BaseWebViewPaymentFragment.this.setRequestInProgress(true);
                            BaseWebViewPaymentFragment.this.showLoading();
                            break;
                        case ERROR:
                        case NOTFOUND:
                            // Loading is hidden for any error, but the error is shown only once
                            // per request that was in progress.
                            BaseWebViewPaymentFragment.this.hideLoading();
                            if (BaseWebViewPaymentFragment.this.isRequestInProgress()) {
                                BaseWebViewPaymentFragment.this.setRequestInProgress(false);
                                BaseWebViewPaymentFragment.this.showError(resource.code, resource.message);
                            }
                            break;
                        case SUCCESS:
                            if (BaseWebViewPaymentFragment.this.isRequestInProgress()) {
                                BaseWebViewPaymentFragment.this.hideLoading();
                                BaseWebViewPaymentFragment.this.setRequestInProgress(false);
                                BaseWebViewPaymentFragment.this.onPaymentSuccess();
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    // Receives the page HTML passed back from JavaScript.
    public final class HtmlBridge {
        /**
         * Page JavaScript can call only methods marked this way. They run on a WebView background
         * thread, and here the result of isTransactionHtml is not used.
         */
        @JavascriptInterface
        public final void processHTML(String content) {
            BaseWebViewPaymentFragment.this.isTransactionHtml(content);
        }
    }
}
