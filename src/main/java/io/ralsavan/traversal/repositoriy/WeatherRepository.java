/*
 * Fetches weather information as a LiveData stream of Resource through a single anonymous
 * NetworkDirectResource, whose createCall issues one TraversalApi request.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.model.apirequest.CheckWeatherRequest;
import io.ralsavan.traversal.model.apiresponse.CheckWeatherResponse;
import io.ralsavan.traversal.resource.Resource;

public final class WeatherRepository{

    private final TraversalApi traversalService;

    public WeatherRepository(TraversalApi traversalService) {
        this.traversalService = traversalService;
    }

    public LiveData<Resource<CheckWeatherResponse>> getLocationInfo(final CheckWeatherRequest request){
        LiveData<Resource<CheckWeatherResponse>> data = new NetworkDirectResource<CheckWeatherResponse>(){

            @Override
            protected LiveData<ApiResponse<CheckWeatherResponse>> createCall() {
                // The CheckWeatherRequest is forwarded to getWeatherInfo unchanged. There is no
                // token and no null check here, so whatever request was captured is what the
                // service receives.
                return traversalService.getWeatherInfo(request);
            }
        }.asLiveData();

        return data;
    }
}
