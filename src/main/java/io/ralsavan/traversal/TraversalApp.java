/*
 * Application class that keeps app-wide statics: the referrer parameter map, the Walle channel
 * info read from the installed package, and a locale-adjusted application context. onCreate first
 * runs injection through the base class, then fills these fields. The static helpers read them,
 * and localizedString looks keys up through CommonHelper.
 */
package io.ralsavan.traversal;

import android.content.Context;
import android.content.res.Configuration;

import io.ralsavan.traversal.util.LanguageHelper;
import io.ralsavan.traversal.util.ReleaseTree;
import io.ralsavan.traversal.util.common.CommonHelper;
import io.ralsavan.traversal.util.common.Util;

import java.util.HashMap;
import java.util.Map;

public class TraversalApp extends BaseApplication {

    /**
     * Starts empty and is replaced only when the channel info carries extra info.
     */
    private static Map<String, String> referrerParams = new HashMap();
    private static com.meituan.android.walle.ChannelInfo channelInfo;
    private static Context appContext;

    public TraversalApp() {
    }

    public static Map<String, String> getReferrerParams() {
        return referrerParams;
    }

    public static Map<String, String> getInitParams() {
        return referrerParams;
    }

    public static com.meituan.android.walle.ChannelInfo getChannelInfo() {
        // With no channel info from onCreate, each call builds a new unstored ChannelInfo with
        // "google_play_store" and a null map.
        return channelInfo == null ? new com.meituan.android.walle.ChannelInfo("google_play_store", null) : channelInfo;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getRunningContext() {
        return appContext;
    }

    public static String localizedString(String key, String... args) {
        String localized = CommonHelper.INSTANCE.getStringLocalization(key.toLowerCase(), args);
        // Keys are lowercased for the lookup, and a literal "null" result falls back to the
        // caller's key. For example, if the lookup of "hello" yields "null", "HELLO" comes back
        // unchanged.
        return !localized.equals("null") ? localized : key;
    }

    public static String getStringLocalization(String key, String... args) {
        return localizedString(key, args);
    }

    public static String getLocalizedString(String key) {
        return localizedString(key);
    }

    /**
     * Logs a screen view of the named screen to Firebase Analytics, with the referrer params.
     */
    public static void registerScreen(String screenName) {
        // The params hold only screen_name, and appContext is null until onCreate has run.
        Map<String, String> params = new HashMap<>();
        params.put("screen_name", screenName);
        Util.Companion.logFirebaseAnalyticsEvent(appContext, "screen_view", params);
    }

    public static void setAppContext(Context mAppContext) {
        appContext = mAppContext;
    }

    @Override
    public void attachBaseContext(Context context) {
        // appContext is only set in onCreate, which comes after this call, so unless setAppContext
        // ran first the base context is attached without locale wrapping.
        super.attachBaseContext(appContext != null ? LanguageHelper.Companion.getLocale(context) : context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageHelper.Companion.getLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        channelInfo = com.meituan.android.walle.WalleChannelReader.getChannelInfo(this);
        if (channelInfo != null) {
            // Keeps the existing map when getExtraInfo() returns null.
            referrerParams = channelInfo.getExtraInfo() != null ? channelInfo.getExtraInfo() : referrerParams;
        }

        // appContext ends up as LanguageHelper's result for this application, not the application
        // object itself.
        appContext = this;
        appContext = LanguageHelper.Companion.getLocale(appContext);
        timber.log.Timber.plant(new ReleaseTree());
    }
}
