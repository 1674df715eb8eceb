package io.ralsavan.traversal.util.update_checker;

import android.app.Activity;
import android.content.Context;

import io.ralsavan.traversal.util.update_checker.app_market_updater.AppMarketUtil;

/**
 * Sends the user to this app's page in the store.
 */
public final class UpdaterHelper {
    public static final UpdaterHelper INSTANCE = new UpdaterHelper();

    private UpdaterHelper() {
    }

    public final void moveToPlayStore(Context context, Activity activity) {
        AppMarketUtil.show(context, activity.getPackageName());
    }
}
