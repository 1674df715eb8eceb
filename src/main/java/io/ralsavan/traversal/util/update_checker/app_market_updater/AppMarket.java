package io.ralsavan.traversal.util.update_checker.app_market_updater;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * This class contains information about app market
 */
public class AppMarket {
    /**
     * Package name of app market
     */
    public String packageName;

    /**
     * Source directory of market app (apk file path)
     */
    public String path;

    /**
     * Display label of the market app. It stays null if loading the label fails.
     */
    public String name;
    public Drawable icon;

    /**
     * This constructor extracts parameters from received ActivityInfo
     *
     * @param context context used to get the package manager
     * @param ai      ActivityInfo of app market
     */
    public AppMarket(Context context, ActivityInfo ai) {
        packageName = ai.packageName;
        ApplicationInfo applicationInfo = ai.applicationInfo;
        path = applicationInfo.publicSourceDir;
        PackageManager packageManager = context.getPackageManager();
        // Loading is guarded so a failure leaves name and icon null. packageName and path are
        // already set by then, so the object stays usable.
        try {
            name = applicationInfo.loadLabel(packageManager).toString();
            icon = applicationInfo.loadIcon(packageManager);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}
