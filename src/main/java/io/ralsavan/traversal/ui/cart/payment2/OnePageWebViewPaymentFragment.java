/*
 * Runs a one-page card payment on top of the base WebView flow. loadPaymentUrl stores the payment
 * method from the arguments and loads the "url" argument, and every navigation then reaches
 * handleUrl. A URL with both the response-code parameter and the merchant marker counts as the
 * result, and resultHandled makes sure it is acted on only once. Code 0 turns the query into a
 * JSON body for the ViewModel, code 99 posts BackToMain, and any other code shows a failure
 * dialog. On a SUCCESS response, the base observer calls onPaymentSuccess, which passes the stored
 * method to the navigator.
 */
package io.ralsavan.traversal.ui.cart.payment2;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.databinding.WebViewBinding;
import io.ralsavan.traversal.model.eventbus.BackToMain;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.StringHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public final class OnePageWebViewPaymentFragment extends BaseWebViewPaymentFragment implements OnBackPressedHandler {

    private HashMap viewCache;
    /**
     * Empty until loadPaymentUrl fills it; it is passed to showPaymentMethod on success.
     */
    private String paymentMethod = "";
    /**
     * Once it is set, later result URLs are still held back from loading but are otherwise
     * ignored.
     */
    private boolean resultHandled;
    public static final Companion Companion = new Companion();

    private static String TAG = "OnePageWebViewPaymentFragment";

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onPaymentSuccess() {
        this.getNavigator().showPaymentMethod(this.paymentMethod);
        super.onPaymentSuccess();
    }

    @Override
    public boolean handleUrl(String url) {
        // True keeps the WebView from loading the URL; any URL that is not a result returns false
        // and loads normally.
        boolean handled = true;
        if (this.isTransactionHtml(url)) {
            if (!this.resultHandled) {
                Uri uri = Uri.parse(url);
                String responseCode = uri != null ? uri.getQueryParameter("vpc_TxnResponseCode") : null;
                timber.log.Timber.d(responseCode);
                // For example, a return URL with vpc_TxnResponseCode=0 in its query takes this
                // branch, and the whole encoded query is sent as JSON.
                if ("0".equals(responseCode)) {
                    String encodedQuery = uri.getEncodedQuery();
                    RequestBody body = RequestBody.Companion.create(StringHelper.queryToJson(encodedQuery), MediaType.Companion.parse("application/json; charset=utf-8"));
                    this.getViewModel().setRequestBodies(body);
                } else if ("99".equals(responseCode)) {
                    EventBus.getDefault().post(new BackToMain());
                } else {
                    // The dialog's confirm button uses the shared listener, which posts
                    // BackToMain.
                    DialogHelper.displayConfirmDialog(this.requireContext(), getLocalizedString("one_pay_failed_transaction"), getLocalizedString("ok"), BackToMainClickListener.INSTANCE);
                }
                // Set in all three branches, so only the first result URL counts.
                this.resultHandled = true;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void hideLoadingImage() {
        // Each step is checked for null because the binding or the placeholder may be missing. The
        // base calls this right after loadPaymentUrl, so the placeholder is hidden when the load
        // is requested, not when it finishes.
        AutoClearedValue<WebViewBinding> bindingValue = this.getBinding();
        if (bindingValue != null) {
            WebViewBinding webViewBinding = bindingValue.get();
            if (webViewBinding != null) {
                ImageView placeholder = webViewBinding.placeholder;
                if (placeholder != null) {
                    placeholder.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void loadPaymentUrl() {
        Bundle arguments = this.getArguments();
        String method = "";
        if (arguments != null) {
            // A missing key gives the "" default.
            String value = arguments.getString("paymentMethod", "");
            if (value != null) {
                method = value;
            }
        }
        this.paymentMethod = method;
        String url = this.getUrl();
        // With no url argument nothing is loaded.
        if (url != null) {
            WebView webView = this.getWebView();
            webView.loadUrl(url);
        }

    }

    // Only the gateway's return URL carries the transaction response code.
    @Override
    public boolean isTransactionHtml(String html) {
        // The match is case-sensitive and requires an index above 0. A URL that contains the
        // response code but lacks "samplemerchant" returns false and loads normally.
        return StringsKt.indexOf(html, "vpc_TxnResponseCode", 0, false) > 0 && StringsKt.indexOf(html, "samplemerchant", 0, false) > 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public static final String getFragmentTag() {
        return TAG;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Returns the same static TAG as getFragmentTag.
         */
        public final String getTag() {
            return OnePageWebViewPaymentFragment.getFragmentTag();
        }

    }
}
