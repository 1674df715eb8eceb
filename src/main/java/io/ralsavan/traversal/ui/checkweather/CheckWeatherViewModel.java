/*
 * View model for the weather check with two inputs: a location request and a token-wrapped search
 * request. Each input goes through Transformations.switchMap to a repository. Location requests go
 * to WeatherRepository.getLocationInfo, and searches go to SupportRepository.searchLocations.
 */
package io.ralsavan.traversal.ui.checkweather;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.model.apirequest.CheckWeatherRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchStringRequest;
import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.repositoriy.WeatherRepository;
import io.ralsavan.traversal.util.AbsentLiveData;
import io.ralsavan.traversal.util.SingleLiveEvent;

public class CheckWeatherViewModel extends ViewModel {
    private final MutableLiveData<CheckWeatherRequest> locationRequest = new MutableLiveData<>();

    private final MutableLiveData<RequestWithToken<SearchStringRequest>> searchRequest = new MutableLiveData<>();

    /**
     * Protected, which in Java also grants package access, so CheckWeatherViewModelFactory in the
     * same package can build it.
     */
    protected CheckWeatherViewModel(WeatherRepository weatherRepository, SupportRepository supportRepository) {
        new SingleLiveEvent<>();
        Transformations.switchMap(this.locationRequest, request -> {
            // A null location request maps to AbsentLiveData.create(), so no weather lookup is
            // made.
            if (request == null) {
                return AbsentLiveData.create();
            }
            return weatherRepository.getLocationInfo(request);
        });
        Transformations.switchMap(this.searchRequest, token -> {
            // A null search request likewise yields AbsentLiveData.create() instead of a support
            // repository search.
            if (token == null) {
                return AbsentLiveData.create();
            }
            return supportRepository.searchLocations(token);
        });
    }
}
