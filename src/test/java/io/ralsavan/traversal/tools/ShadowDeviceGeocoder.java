package io.ralsavan.traversal.tools;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder (android.location.Geocoder, which the world clock asks to name the device's
 * position): it names a position with the places a test put near it. Robolectric's own geocoder names
 * a position only through the very instance the app creates, which a test never holds.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {
    static final List<Address> PLACES = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address a : PLACES) {
            if (Math.abs(a.getLatitude() - latitude) < 0.5 && Math.abs(a.getLongitude() - longitude) < 0.5 && found.size() < maxResults) found.add(a);
        }
        return found;
    }
}
