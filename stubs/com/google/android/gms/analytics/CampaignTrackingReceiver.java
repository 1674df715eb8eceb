// Stand-in for Google Analytics' com.google.android.gms.analytics.CampaignTrackingReceiver (the
// served play-services-analytics needs parts that are not served): takes the install referrer
// broadcast and records nothing.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
