/*
 * Wraps visa-related TraversalApi calls as LiveData streams of Resource, each through an anonymous
 * NetworkDirectResource whose createCall issues one request. getImmigrationStatus takes a
 * token-wrapped request and splits its body into three values. visaCheck forwards its body
 * unchanged and sends no token.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.model.ImmigrationStatusResponse;
import io.ralsavan.traversal.model.apirequest.FindVisaRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.ListVisaCheckResponse;
import io.ralsavan.traversal.resource.Resource;

import java.util.List;
import java.util.Objects;

public final class VisaCheckRepository {

    private final TraversalApi traversalService;

    public VisaCheckRepository(TraversalApi traversalService) {
        this.traversalService = traversalService;
    }

    public LiveData<Resource<DataResponse<List<ImmigrationStatusResponse>>>> getImmigrationStatus(final RequestWithToken<FindVisaRequest> request) {

        LiveData<Resource<DataResponse<List<ImmigrationStatusResponse>>>> data = new NetworkDirectResource<DataResponse<List<ImmigrationStatusResponse>>>() {

            @Override
            protected LiveData<ApiResponse<DataResponse<List<ImmigrationStatusResponse>>>> createCall() {
                // The body is dereferenced three times without a check, so a null body throws
                // NullPointerException. Nationality, residence and destination are passed on
                // exactly as read, including null values, and only the token is required to be
                // non-null.
                return traversalService.getRicStatus(Objects.requireNonNull(request.getAuthToken()), request.getRequestBody().getNationality(), request.getRequestBody().getResidence(), request.getRequestBody().getDestination());
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<ListVisaCheckResponse>> visaCheck(final VisaCheckRequest requestBody) {

        LiveData<Resource<ListVisaCheckResponse>> data = new NetworkDirectResource<ListVisaCheckResponse>() {

            @Override
            protected LiveData<ApiResponse<ListVisaCheckResponse>> createCall() {
                // The request object goes to checkVisa as is, with no null check and no auth token
                // argument.
                return traversalService.checkVisa(requestBody);
            }
        }.asLiveData();

        return data;
    }
}
