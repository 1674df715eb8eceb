/*
 * Runs place autocomplete and place-detail lookups through the shared TraversalApi. Both lookups
 * take the same GoogleApiRequest body. Each method builds an anonymous NetworkDirectResource,
 * which issues its request while being constructed and exposes the parsed response as LiveData of
 * Resource. Both the token and the body are required, and createCall throws a NullPointerException
 * if either is null.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.model.apirequest.GoogleApiRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.googleclasssupport.AutocompleteResponse;
import io.ralsavan.traversal.model.apiresponse.googleclasssupport.GetDetailsResponse;
import io.ralsavan.traversal.resource.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleRepository {
    /**
     * Set once by the constructor, which rejects null, and shared by both lookups.
     */
    private final TraversalApi traversalService;

    /**
     * The request starts as soon as this anonymous resource is constructed; observers first see
     * loading and then one outcome.
     */
    public final LiveData<Resource<AutocompleteResponse>> searchAddress(RequestWithToken<GoogleApiRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        LiveData<Resource<AutocompleteResponse>> data = (new NetworkDirectResource<AutocompleteResponse>() {
            @Override
            protected LiveData<ApiResponse<AutocompleteResponse>> createCall() {
                TraversalApi service = GoogleRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                }

                GoogleApiRequest requestBody = (GoogleApiRequest)request.getRequestBody();
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                }

                // The whole GoogleApiRequest is passed on unchanged; this method adds no field
                // defaults.
                return service.getPlaceAutocomplete(authToken, requestBody);
            }
        }).asLiveData();
        Intrinsics.checkExpressionValueIsNotNull(data, "object : NetworkDirectRe… }\n        }.asLiveData()");
        return data;
    }

    /**
     * Mirrors searchAddress, but calls getPlaceDetails and yields a GetDetailsResponse.
     */
    public final LiveData<Resource<GetDetailsResponse>> getDetails(RequestWithToken<GoogleApiRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        LiveData<Resource<GetDetailsResponse>> data = (new NetworkDirectResource<GetDetailsResponse>() {
            @Override
            protected LiveData<ApiResponse<GetDetailsResponse>> createCall() {
                TraversalApi service = GoogleRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                }

                GoogleApiRequest requestBody = (GoogleApiRequest)request.getRequestBody();
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                }

                return service.getPlaceDetails(authToken, requestBody);
            }
        }).asLiveData();
        // Throws if asLiveData returned null; the string only serves as the message.
        Intrinsics.checkExpressionValueIsNotNull(data, "object : NetworkDirectRe… }\n        }.asLiveData()");
        return data;
    }

    public GoogleRepository(TraversalApi traversalService) {
        Intrinsics.checkParameterIsNotNull(traversalService, "traversalService");
        this.traversalService = traversalService;
    }
}
