package io.ralsavan.traversal.ui.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.c0;
import androidx.lifecycle.d0;
import androidx.lifecycle.v;

import io.ralsavan.traversal.repositoriy.IpLocationRepository;
import io.ralsavan.traversal.resource.Resource;

import okhttp3.ResponseBody;

public class LocationViewModel extends d0 {
    private final v<String> ipAddress = new v<>();
    private final LiveData<Resource<ResponseBody>> location;

    public LocationViewModel(IpLocationRepository ipLocationRepository) {
        // Location is derived from ipAddress through IpLocationMapper, so it produces data only
        // once an IP has been set.
        LiveData data = c0.a(ipAddress, new IpLocationMapper(ipLocationRepository));
        location = data;
    }

    public final LiveData<Resource<ResponseBody>> getLocation() {
        return location;
    }

    /**
     * Passing null makes the mapper give absent data instead of a lookup.
     */
    public final void setIpAddress(String ip) {
        ipAddress.setValue(ip);
    }
}
