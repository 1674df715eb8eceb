package io.ralsavan.traversal.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Reports the device position once, through the platform LocationManager: the last known fix of
 * the enabled provider (GPS first, then network) at once, else that provider's next fix. With no
 * provider enabled the callback gets null.
 */
public class LocationService implements LocationListener {
    private final GetLocation callback;

    @SuppressLint("MissingPermission")
    public LocationService(Activity activity, GetLocation callback, boolean providerEnabled) {
        this.callback = callback;
        if (!providerEnabled) {
            callback.location(null);
            return;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location lastKnown = locationManager.getLastKnownLocation(provider);
        if (lastKnown != null) {
            callback.location(lastKnown);
        } else {
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.location(location);
    }

    public interface GetLocation {
        void location(Location location);
    }
}
