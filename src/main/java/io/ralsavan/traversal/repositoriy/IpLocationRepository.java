/*
 * Fetches one JSON payload from the injected JsonService, sending no token and no body. The
 * payload is returned as a raw ResponseBody inside LiveData of Resource, and the request is issued
 * as soon as getCurrentLocation builds its NetworkDirectResource.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.JsonService;
import io.ralsavan.traversal.resource.Resource;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class IpLocationRepository {
    private final JsonService IPLocationService;

    public final LiveData<Resource<ResponseBody>> getCurrentLocation() {
        LiveData<Resource<ResponseBody>> data = (new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                // shouldFetch is left at its default of true, so each getCurrentLocation call
                // issues a new fetchJson request and reuses no earlier result.
                return IpLocationRepository.this.IPLocationService.fetchJson();
            }
        }).asLiveData();
        Intrinsics.checkExpressionValueIsNotNull(data, "object : NetworkDirectRe… }\n        }.asLiveData()");
        return data;
    }

    public IpLocationRepository(JsonService IPLocationService) {
        Intrinsics.checkParameterIsNotNull(IPLocationService, "IPLocationService");
        this.IPLocationService = IPLocationService;
    }
}
