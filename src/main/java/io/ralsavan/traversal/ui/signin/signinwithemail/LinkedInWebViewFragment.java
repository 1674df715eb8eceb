/*
 * Web view fragment that watches navigated URLs for a sign-in redirect and passes its
 * authorization code to a ResultCallback listener. URLs whose host contains the redirect marker
 * are handled here, while every other URL makes shouldOverrideUrl return false. The static TAG,
 * also reachable through Companion, names the fragment.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import android.net.Uri;

import androidx.annotation.NonNull;

import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.faq.FaqWebViewFragment;

import java.util.HashMap;

public final class LinkedInWebViewFragment extends FaqWebViewFragment {
    /**
     * Has to be set before a redirect URL loads, because shouldOverrideUrl calls it without a null
     * check.
     */
    public ResultCallback<String> listener;
    private HashMap viewCache;
    private static final String TAG;
    public static final Companion Companion;

    public final void setListener(ResultCallback<String> listener) {
        this.listener = listener;
    }

    /** Hands the authorization code to the listener once the sign-in redirect is reached. */
    @Override
    public boolean shouldOverrideUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A URL without a host, such as an unparseable one, falls through to false.
        if(host != null) {
            if(host.contains("oauth-redirect.example")) {
                // getQueryParameter returns null when the redirect carries no code parameter, and
                // that null is passed to the listener as is.
                String authCode = uri.getQueryParameter("code");
                ResultCallback<String> callback = this.listener;
                callback.onResult(authCode);
                return true;
            }
        }
        return false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache when the view is torn down.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @NonNull
    public static final String getTAG() {
        return TAG;
    }

    public static final class Companion {
        @NonNull
        public final String getTag() {
            return LinkedInWebViewFragment.getTAG();
        }

        private Companion() {
        }
    }
    static {
        TAG = "LinkedInWebViewFragment";
        Companion = new Companion();
    }
}
