/*
 * Turns an airport search request into the repository's LiveData result. It is the switchMap
 * function that ExtraServiceViewModel attaches to its airport search input, and it holds the
 * FlightItineraryRepository it was built with.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchQueryRequest;
import io.ralsavan.traversal.model.apiresponse.AirportWithoutCountryResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

import java.util.List;

final class AirportSearcher implements Function<RequestWithToken<SearchQueryRequest>, LiveData<Resource<DataResponse<List<AirportWithoutCountryResponse>>>>> {
    final FlightItineraryRepository repository;

    AirportSearcher(FlightItineraryRepository flightItineraryRepository) {
        this.repository = flightItineraryRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<SearchQueryRequest> request) {
        // A null value reaches here only when a caller sets null on the input, because the input
        // starts with no value. Returning AbsentLiveData.create() then skips the repository call.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.searchAirport(request);
        }
    }
}
