/*
 * Turns a time-zone lookup into LiveData of Resource by wrapping TraversalApi.getTimeZone in an
 * anonymous NetworkDirectResource. createCall reads the token and the TimeZoneRequest body from
 * the captured RequestWithToken, and a null for either throws NullPointerException when createCall
 * runs; the body is passed to the API unchanged.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.TimeZoneRequest;
import io.ralsavan.traversal.model.apiresponse.TimeZoneResponse;
import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.resource.Resource;

public final class TimeZoneRepository {
   private final TraversalApi traversalService;

   public TimeZoneRepository(final TraversalApi traversalService) {
      this.traversalService = traversalService;
   }

   /**
    * The returned LiveData comes from asLiveData on the resource built here, and its values wrap a
    * response parsed as TimeZoneResponse.
    */
   public final LiveData<Resource<TimeZoneResponse>> getTimeZoneInfo(
         final RequestWithToken<TimeZoneRequest> request) {
      LiveData<Resource<TimeZoneResponse>> data = (new NetworkDirectResource<TimeZoneResponse>() {
         @Override
         protected LiveData<ApiResponse<TimeZoneResponse>> createCall() {
            TraversalApi api = TimeZoneRepository.this.traversalService;
            String authToken = request.getAuthToken();
            if (authToken == null) {
               throw new NullPointerException();
            }
            TimeZoneRequest requestBody = (TimeZoneRequest) request.getRequestBody();
            if (requestBody == null) {
               throw new NullPointerException();
            }
            return api.getTimeZone(authToken, requestBody);
         }
      }).asLiveData();
      return data;
   }
}
