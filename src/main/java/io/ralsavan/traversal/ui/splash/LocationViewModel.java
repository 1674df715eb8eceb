/*
 * Exposes a location lookup that reruns whenever an address is set. setIpAddress feeds ipAddress,
 * switchMap passes each value through IpLocationMapper, and getLocation returns the LiveData that
 * forwards the result.
 */
package io.ralsavan.traversal.ui.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.ralsavan.traversal.repositoriy.IpLocationRepository;
import io.ralsavan.traversal.resource.Resource;

import okhttp3.ResponseBody;

public class LocationViewModel extends ViewModel {
    private final MutableLiveData<String> ipAddress = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> location;

    public LocationViewModel(IpLocationRepository ipLocationRepository) {
        // switchMap reacts only while location has an active observer, and it drops the previous
        // source whenever a new one arrives.
        LiveData data = Transformations.switchMap(ipAddress, new IpLocationMapper(ipLocationRepository));
        location = data;
    }

    public final LiveData<Resource<ResponseBody>> getLocation() {
        return location;
    }

    public final void setIpAddress(String ip) {
        // setValue must be called on the main thread. It emits even when ip equals the previous
        // value, so each call runs the mapper again.
        ipAddress.setValue(ip);
    }
}
