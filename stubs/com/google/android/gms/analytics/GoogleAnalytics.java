// Stand-in for Google Analytics' com.google.android.gms.analytics.GoogleAnalytics (the served
// play-services-analytics needs parts that are not served): sends nothing, so nothing to dispatch.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
    }
}
