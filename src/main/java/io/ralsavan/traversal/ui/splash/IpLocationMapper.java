/*
 * Turns an IP address string into a LiveData holding the current-location lookup, used as the
 * switchMap function in LocationViewModel.
 */
package io.ralsavan.traversal.ui.splash;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.repositoriy.IpLocationRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import okhttp3.ResponseBody;

final class IpLocationMapper implements androidx.arch.core.util.Function<String, LiveData<Resource<ResponseBody>>> {
    final IpLocationRepository ipLocationRepository;

    IpLocationMapper(IpLocationRepository ipLocationRepository) {
        this.ipLocationRepository = ipLocationRepository;
    }

    @Override
    public final LiveData<Resource<ResponseBody>> apply(String ip) {
        // A null address returns the LiveData from AbsentLiveData.create() and never calls the
        // repository.
        if (ip == null) {
            return AbsentLiveData.create();
        }
        // The address text itself is not passed on, so any non-null value starts the same
        // repository call.
        return ipLocationRepository.getCurrentLocation();
    }
}
