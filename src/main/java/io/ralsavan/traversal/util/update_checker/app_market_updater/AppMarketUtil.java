package io.ralsavan.traversal.util.update_checker.app_market_updater;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens an app's page in an app market. The installed markets that handle the market link are
 * looked up off the main thread; the page then opens in the first of them, or in the browser at
 * the store's web address when no market is installed.
 */
public final class AppMarketUtil {
    private AppMarketUtil() {
    }

    /**
     * The returned task can be cancelled; a cancelled task opens nothing.
     */
    public static AsyncTask<Void, Void, List<AppMarket>> show(final Context context, final String packageName) {
        return new AsyncTask<Void, Void, List<AppMarket>>() {
            @Override
            protected List<AppMarket> doInBackground(Void... voids) {
                List<AppMarket> markets = new ArrayList<>();
                for (ResolveInfo info : context.getPackageManager().queryIntentActivities(marketIntent(packageName), 0)) {
                    markets.add(new AppMarket(context, info.activityInfo));
                }
                return markets;
            }

            @Override
            protected void onPostExecute(List<AppMarket> markets) {
                Intent intent;
                if (markets.isEmpty()) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                } else {
                    intent = marketIntent(packageName).setPackage(markets.get(0).packageName);
                }
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }.execute();
    }

    private static Intent marketIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
