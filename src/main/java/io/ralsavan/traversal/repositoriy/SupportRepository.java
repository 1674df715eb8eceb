/*
 * Exposes two location lookups from TraversalApi, one by LocationRequest and one by search string,
 * as LiveData of Resource. Each method wraps its call in an anonymous NetworkDirectResource whose
 * createCall takes the auth token and request body from the captured RequestWithToken and passes
 * the body object through unchanged. Unlike the notification calls, both the token and the body
 * are required here: a null for either makes createCall throw NullPointerException.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.model.apirequest.LocationRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchStringRequest;
import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.resource.Resource;

import java.util.List;

public final class SupportRepository {
   private final TraversalApi traversalService;

   public SupportRepository(final TraversalApi traversalService) {
      this.traversalService = traversalService;
   }

   /**
    * Looks up location details for the given LocationRequest, and the result is typed as a list of
    * Location.
    */
   public final LiveData<Resource<List<Location>>> getLocationInfo(
         final RequestWithToken<LocationRequest> request) {
      LiveData<Resource<List<Location>>> data = (new NetworkDirectResource<List<Location>>() {
         @Override
         protected LiveData<ApiResponse<List<Location>>> createCall() {
            TraversalApi api = SupportRepository.this.traversalService;
            String authToken = request.getAuthToken();
            if (authToken == null) {
               throw new NullPointerException();
            }
            LocationRequest requestBody = (LocationRequest) request.getRequestBody();
            // The body is sent whole rather than field by field, so there is no per-field default
            // to fall back on, and a null body throws.
            if (requestBody == null) {
               throw new NullPointerException();
            }
            return api.getLocationInfo(authToken, requestBody);
         }
      }).asLiveData();
      return data;
   }

   /**
    * Searches locations by a string; the response is typed as LocationRequest, not as a list of
    * Location.
    */
   public final LiveData<Resource<LocationRequest>> searchLocations(
         final RequestWithToken<SearchStringRequest> request) {
      LiveData<Resource<LocationRequest>> data = (new NetworkDirectResource<LocationRequest>() {
         @Override
         protected LiveData<ApiResponse<LocationRequest>> createCall() {
            TraversalApi api = SupportRepository.this.traversalService;
            String authToken = request.getAuthToken();
            if (authToken == null) {
               throw new NullPointerException();
            }
            SearchStringRequest requestBody = (SearchStringRequest) request.getRequestBody();
            if (requestBody == null) {
               throw new NullPointerException();
            }
            return api.searchLocations(authToken, requestBody);
         }
      }).asLiveData();
      return data;
   }
}
