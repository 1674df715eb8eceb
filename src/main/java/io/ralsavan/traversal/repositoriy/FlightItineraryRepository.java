/*
 * Searches airports, airports within a country, airlines and hotel chains through the shared
 * TraversalApi. Each search runs as an anonymous NetworkDirectResource whose createCall fires
 * during construction, and its outcome is returned as LiveData of Resource. All four require a
 * non-null auth token and throw a NullPointerException from createCall without one. They differ
 * when the body is missing. The airport and airline searches fall back to an empty query and a
 * null IATA code. The country search passes nulls straight through. The hotel-chain search throws.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchAirportByCountry;
import io.ralsavan.traversal.model.apirequest.SearchQueryRequest;
import io.ralsavan.traversal.model.apiresponse.AirlineResponse;
import io.ralsavan.traversal.model.apiresponse.AirportResponse;
import io.ralsavan.traversal.model.apiresponse.AirportWithoutCountryResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.resource.Resource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FlightItineraryRepository {
    private final TraversalApi traversalService;

    /**
     * Example: a body whose query is null but whose IATA is set still sends an empty query string
     * together with that IATA code.
     */
    public final LiveData<Resource<DataResponse<List<AirportWithoutCountryResponse>>>> searchAirport(RequestWithToken<SearchQueryRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Held as a raw LiveData, which the generic return type accepts through an unchecked
        // conversion.
        LiveData data = (new NetworkDirectResource<DataResponse<List<AirportWithoutCountryResponse>>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<List<AirportWithoutCountryResponse>>>> createCall() {
                TraversalApi service = FlightItineraryRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                }

                SearchQueryRequest requestBody = (SearchQueryRequest)request.getRequestBody();
                // A null body and a null query both become the empty string on the next lines, so
                // the service always receives a non-null query.
                String query = requestBody != null?requestBody.getQuery():null;
                if (query == null) {
                    query = "";
                }

                // The body is read again rather than reused; when it is null the IATA argument
                // sent is null.
                requestBody = (SearchQueryRequest)request.getRequestBody();
                return service.searchAirports(authToken, query, requestBody != null?requestBody.getIata():null);
            }
        }).asLiveData();
        Intrinsics.checkExpressionValueIsNotNull(data, "object : NetworkDirectRe… }\n        }.asLiveData()");
        return data;
    }

    /**
     * No empty-string default is applied here, unlike in searchAirport: a null body sends null for
     * the country code, the query and the IATA.
     */
    public final LiveData<Resource<DataResponse<List<AirportResponse>>>> searchAirportByCountry(RequestWithToken<SearchAirportByCountry> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        LiveData data = (new NetworkDirectResource<DataResponse<List<AirportResponse>>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<List<AirportResponse>>>> createCall() {
                TraversalApi service = FlightItineraryRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                }

                SearchAirportByCountry requestBody = (SearchAirportByCountry)request.getRequestBody();
                String countryCode = requestBody != null?requestBody.getCountryCode():null;
                SearchAirportByCountry body = (SearchAirportByCountry)request.getRequestBody();
                String query = body != null?body.getQuery():null;
                body = (SearchAirportByCountry)request.getRequestBody();
                return service.searchAirportsByCountry(authToken, countryCode, query, body != null?body.getIata():null);
            }
        }).asLiveData();
        Intrinsics.checkExpressionValueIsNotNull(data, "object : NetworkDirectRe… }\n        }.asLiveData()");
        return data;
    }

    /**
     * Takes only the query from the body; any IATA value the SearchQueryRequest carries is not
     * sent.
     */
    public final LiveData<Resource<DataResponse<List<AirlineResponse>>>> searchAirline(RequestWithToken<SearchQueryRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        LiveData data = (new NetworkDirectResource<DataResponse<List<AirlineResponse>>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<List<AirlineResponse>>>> createCall() {
                TraversalApi service = FlightItineraryRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                }

                SearchQueryRequest requestBody = (SearchQueryRequest)request.getRequestBody();
                String query = requestBody != null?requestBody.getQuery():null;
                if (query == null) {
                    query = "";
                }

                // the last two parameters take their declared default values
                return TraversalApi.DefaultArgs.searchAirlines(service, authToken, query, null, null, 12, null);
            }
        }).asLiveData();
        Intrinsics.checkExpressionValueIsNotNull(data, "object : NetworkDirectRe… }\n        }.asLiveData()");
        return data;
    }

    /**
     * Stricter than the other searches: a missing body throws a NullPointerException instead of
     * defaulting. A present body with a null query is still passed on unchanged.
     */
    public final LiveData<Resource<List<String>>> searchHotelChain(RequestWithToken<SearchQueryRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        LiveData data = (new NetworkDirectResource<List<String>>() {
            @Override
            protected LiveData<ApiResponse<List<String>>> createCall() {
                TraversalApi service = FlightItineraryRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                }

                SearchQueryRequest requestBody = (SearchQueryRequest)request.getRequestBody();
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                }

                // The response type is a bare list of strings rather than a DataResponse wrapper,
                // so observers receive the list directly.
                return service.searchHotelChains(authToken, requestBody.getQuery());
            }
        }).asLiveData();
        Intrinsics.checkExpressionValueIsNotNull(data, "object : NetworkDirectRe… }\n        }.asLiveData()");
        return data;
    }

    /**
     * Rejects a null service, so no createCall ever dereferences a null field.
     */
    public FlightItineraryRepository(TraversalApi traversalService) {
        Intrinsics.checkParameterIsNotNull(traversalService, "traversalService");
        this.traversalService = traversalService;
    }
}
