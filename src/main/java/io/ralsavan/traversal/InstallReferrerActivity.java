/*
 * Fetches the Play install referrer once and keeps its parameters in the static referrerParams
 * map. onCreate makes sure the map exists. loadReferrer then either restores earlier saved
 * parameters from this activity's private preferences or connects an InstallReferrerClient on a
 * background thread. On a successful response, the referrer string is parsed and saved, and a
 * synthetic INSTALL_REFERRER broadcast and a fresh-install analytics event are sent from the main
 * thread.
 */
package io.ralsavan.traversal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.util.common.Util;
import io.ralsavan.traversal.util.firebase.TraversalEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class InstallReferrerActivity extends BaseActivity
{
    /**
     * Set from outside through PresenterInjector; MainActivity uses it for all navigation.
     */
    FragmentNavigator presenter;

    /**
     * Static, so its contents outlive the activity; it is a separate field from TraversalApp's
     * referrerParams.
     */
    public static Map<String, String> referrerParams;

    /**
     * A single thread, so connection attempts from this activity run one at a time, off the main
     * thread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private void sendInstallReferrer(String referrer) {
        // Posts to the main looper, so the receiver call and the event logging run on the main
        // thread whichever thread calls this.
        new Handler(this.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
                // The intent copies the shape of the Play Store referrer broadcast, with the raw
                // referrer string as its extra, and is handed straight to the receiver rather than
                // broadcast.
                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                intent.putExtra("referrer", referrer);
                receiver.onReceive(InstallReferrerActivity.this.getApplicationContext(), intent);
                Util.Companion.logFirebaseAnalyticsEvent(InstallReferrerActivity.this, TraversalEvent.Traversal_Fresh_Install.name(), null);
            }
        });
    }

    void loadReferrer() {
        // A saved value means a referrer was already handled, so the client is not contacted
        // again.
        String referrer = getPreferences(MODE_PRIVATE).getString("checkedInstallReferrer", null);
        if (referrer == null) {
            com.android.installreferrer.api.InstallReferrerClient client = com.android.installreferrer.api.InstallReferrerClient.newBuilder(this).build();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    connectReferrerClient(client);
                }
            });
        } else {
            // Replaces the map with the JSON that saveReferrer stored earlier, parsed back.
            referrerParams = (new com.google.gson.Gson()).fromJson(referrer, Map.class);
        }

    }

    void connectReferrerClient(com.android.installreferrer.api.InstallReferrerClient client) {
        client.startConnection(new com.android.installreferrer.api.InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only response code OK is handled. Other codes save nothing, so the next launch
                // asks again.
                switch(responseCode) {
                    case com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.OK:
                        com.android.installreferrer.api.ReferrerDetails referrerDetails;
                        try {
                            referrerDetails = client.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // On RemoteException nothing is saved, but the connection is still ended.
                            client.endConnection();
                            return;
                        }
                        String installReferrer = referrerDetails.getInstallReferrer();
                        // Saving comes before the broadcast. saveReferrer stores nothing for an
                        // empty referrer, so in that case the client is asked again on the next
                        // launch.
                        saveReferrer(installReferrer);
                        sendInstallReferrer(installReferrer);
                        client.endConnection();
                        break;
                    default:
                        client.endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Splits on & and then =, so "a=1&b=2" adds a→1 and b→2. A pair without a value maps to
     * an empty string. "a=1=2" keeps only "1". An empty referrer saves nothing.
     * referrerParams must already be non-null.
     */
    public void saveReferrer(String referrer) {
        if (!TextUtils.isEmpty(referrer)) {
            String[] parameterPairs = referrer.split("&");

            for(int i = 0; i < parameterPairs.length; ++i) {
                String[] pair = parameterPairs[i].split("=");
                // Duplicate keys keep the later value, and keys are merged into whatever the map
                // already held.
                referrerParams.put(pair[0], pair.length > 1 ? pair[1] : "");
            }

            String referrerParamsJson = (new com.google.gson.Gson()).toJson(referrerParams);
            Log.i("AD", referrerParamsJson);
            // apply() writes in the background; the key is the one loadReferrer checks.
            this.getPreferences(MODE_PRIVATE).edit().putString("checkedInstallReferrer", referrerParamsJson).apply();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadReferrer runs, so saveReferrer always has a map to put into.
        if (referrerParams == null) {
            referrerParams = new HashMap();
        }

        FirebaseAnalytics.getInstance(this);
        this.loadReferrer();
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(90);
    }
}
