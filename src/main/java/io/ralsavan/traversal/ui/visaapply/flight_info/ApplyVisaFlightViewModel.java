/*
 * Runs three independent searches (airlines, airports, hotel chains) and records a chosen airport.
 * Each search method only stores its request in a query LiveData. A switchMap built in the
 * constructor turns each new request into the repository's LiveData for that search, and observers
 * read it through the matching getter. Because switchMap follows only the latest source, a new
 * request stops the older request's results from reaching observers. The repository is passed in
 * once and shared by all three pipelines.
 */
package io.ralsavan.traversal.ui.visaapply.flight_info;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchQueryRequest;
import io.ralsavan.traversal.model.apiresponse.AirlineResponse;
import io.ralsavan.traversal.model.apiresponse.AirportResponse;
import io.ralsavan.traversal.model.apiresponse.AirportWithoutCountryResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;
import io.ralsavan.traversal.util.SingleLiveEvent;

import java.util.List;

public final class ApplyVisaFlightViewModel extends ViewModel {
    /**
     * Filled only by selectAirport, through a SingleLiveEvent rather than a plain MutableLiveData.
     */
    private final MutableLiveData<AirportResponse> selectedAirport = new SingleLiveEvent<>();
    /**
     * Holds the latest airline request, and each setValue here starts a new airline switchMap
     * lookup.
     */
    private final MutableLiveData<RequestWithToken<SearchQueryRequest>> airlineQuery = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<List<AirlineResponse>>>> airlines;
    private final MutableLiveData<RequestWithToken<SearchQueryRequest>> airportQuery = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<List<AirportWithoutCountryResponse>>>> airports;
    private final MutableLiveData<RequestWithToken<SearchQueryRequest>> hotelChainQuery = new MutableLiveData<>();
    private final LiveData<Resource<List<String>>> hotelChains;

    public final LiveData<Resource<DataResponse<List<AirlineResponse>>>> getAirlines() {
        return this.airlines;
    }

    public final LiveData<Resource<DataResponse<List<AirportWithoutCountryResponse>>>> getAirports() {
        return this.airports;
    }

    public final LiveData<Resource<List<String>>> getHotelChains() {
        return this.hotelChains;
    }

    /**
     * LiveData.setValue must be called on the main thread, so searches have to be started from
     * there.
     */
    public final void searchAirlines(RequestWithToken<SearchQueryRequest> requestWithToken) {
        this.airlineQuery.setValue(requestWithToken);
    }

    public final void searchAirports(RequestWithToken<SearchQueryRequest> requestWithToken) {
        this.airportQuery.setValue(requestWithToken);
    }

    public final void searchHotelChains(RequestWithToken<SearchQueryRequest> requestWithToken) {
        this.hotelChainQuery.setValue(requestWithToken);
    }

    public ApplyVisaFlightViewModel(FlightItineraryRepository flightItineraryRepository) {
        super();
        // an event instance is created here but never kept
        new SingleLiveEvent<>();
        // A null request never reaches the repository; it maps to AbsentLiveData instead. Any
        // other request replaces the previously followed repository source.
        this.airlines = Transformations.<RequestWithToken<SearchQueryRequest>, Resource<DataResponse<List<AirlineResponse>>>>switchMap(this.airlineQuery, requestWithToken -> {
            if (requestWithToken == null) {
                return AbsentLiveData.<Resource<DataResponse<List<AirlineResponse>>>>create();
            }
            return flightItineraryRepository.searchAirline(requestWithToken);
        });
        // Works like the airline pipeline, but it is driven by airportQuery and calls
        // searchAirport.
        this.airports = Transformations.<RequestWithToken<SearchQueryRequest>, Resource<DataResponse<List<AirportWithoutCountryResponse>>>>switchMap(this.airportQuery, requestWithToken -> {
            if (requestWithToken == null) {
                return AbsentLiveData.<Resource<DataResponse<List<AirportWithoutCountryResponse>>>>create();
            }
            return flightItineraryRepository.searchAirport(requestWithToken);
        });
        // Works the same way for hotel chains, which return a list of strings with no DataResponse
        // wrapper.
        this.hotelChains = Transformations.<RequestWithToken<SearchQueryRequest>, Resource<List<String>>>switchMap(this.hotelChainQuery, requestWithToken -> {
            if (requestWithToken == null) {
                return AbsentLiveData.<Resource<List<String>>>create();
            }
            return flightItineraryRepository.searchHotelChain(requestWithToken);
        });
    }

    /**
     * Must run on the main thread, because it uses setValue.
     */
    public final void selectAirport(AirportResponse airportResponse) {
        this.selectedAirport.setValue(airportResponse);
    }
}
