/*
 * Exposes traveler-profile and corporation-info operations as LiveData streams of Resource, each
 * built from exactly one TraversalApi call. Every public method creates an anonymous
 * NetworkDirectResource, supplies the request in its createCall override, and returns that
 * object's asLiveData result. The methods share no state beyond the two fields set by the
 * constructor. Request fields are read and null-checked inside createCall, so a missing token or
 * body surfaces as a NullPointerException at whatever point the resource invokes createCall. Ids
 * that may be absent fall back to an empty string before they reach the service.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.ThreadPools;
import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.model.CorporationInfo;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.model.apirequest.ImportAppToTravelerRequest;
import io.ralsavan.traversal.model.apirequest.ImportPPToTravelerRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse;
import io.ralsavan.traversal.resource.Resource;

import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

public final class TravelerProfileRepository{


    private final ThreadPools appExecutors;
    /**
     * Every request in this class goes through this service. getMyTravelerProfile and
     * getOthersTravelerProfile pass it to TraversalApi.DefaultArgs instead of calling it directly.
     */
    private final TraversalApi traversalService;

    /**
     * Both collaborators are stored as given, with no null check, so a null service only fails
     * once some createCall runs.
     */
    public TravelerProfileRepository(ThreadPools appExecutors, TraversalApi traversalService) {
        this.appExecutors = appExecutors;
        this.traversalService = traversalService;
    }

    public LiveData<Resource<AddTravelerProfileResponse>> addTravelerProfile(final RequestWithToken<TravelerProfile> request) {

        // The anonymous subclass captures request, so the token and body are read only when
        // createCall runs. Both must be non-null, or requireNonNull throws NullPointerException.
        LiveData<Resource<AddTravelerProfileResponse>> data = new NetworkDirectResource<AddTravelerProfileResponse>() {

            @Override
            protected LiveData<ApiResponse<AddTravelerProfileResponse>> createCall() {
                return traversalService.createTravelerProfile(Objects.requireNonNull(request.getAuthToken()), Objects.requireNonNull(request.getRequestBody()));
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<CorporationInfo>> createProfileCorpInfo(final RequestWithToken<CorporationInfo> request) {

        LiveData<Resource<CorporationInfo>> data = new NetworkDirectResource<CorporationInfo>() {

            @Override
            protected LiveData<ApiResponse<CorporationInfo>> createCall() {
                // The user id is read from the body itself, so a null body throws
                // NullPointerException on the getUserId dereference before requireNonNull is
                // reached. A body whose user id is null fails the second check instead.
                return traversalService.updateUserCorpInfo(Objects.requireNonNull(request.getAuthToken()), Objects.requireNonNull(request.getRequestBody().getUserId()), Objects.requireNonNull(request.getRequestBody()));
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<ResponseBody>> deleteTraveler(final RequestWithToken<TravelerProfile> request) {

        LiveData<Resource<ResponseBody>> data = new NetworkDirectResource<ResponseBody>() {

            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                String authToken = Objects.requireNonNull(request.getAuthToken());
                TravelerProfile profile = request.getRequestBody();
                // A missing profile, or a profile without an id, sends an empty string as the id.
                // For example, a profile with id "t1" calls deleteTravelerProfile(token, "t1"),
                // while a null body calls it with "".
                String id = profile == null || profile.getId() == null ? "" : profile.getId();
                return traversalService.deleteTravelerProfile(authToken, id);
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<io.ralsavan.traversal.model.apiresponse.DataResponse<List<TravelerProfile>>>> getMyTravelerProfile(final RequestWithToken<String> request) {

        LiveData<Resource<io.ralsavan.traversal.model.apiresponse.DataResponse<List<TravelerProfile>>>> data = new NetworkDirectResource<io.ralsavan.traversal.model.apiresponse.DataResponse<List<TravelerProfile>>>() {

            @Override
            protected LiveData<ApiResponse<io.ralsavan.traversal.model.apiresponse.DataResponse<List<TravelerProfile>>>> createCall() {
                // Only the auth token is taken from the request, and its String body is not read.
                // The remaining arguments are fixed at null, 2 and null on every call.
                return TraversalApi.DefaultArgs.getMyTravelerProfile(traversalService, Objects.requireNonNull(request.getAuthToken()), null, 2, null);
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<io.ralsavan.traversal.model.apiresponse.DataResponse<List<TravelerProfile>>>> getOthersTravelerProfile(final RequestWithToken<String> request) {

        LiveData<Resource<io.ralsavan.traversal.model.apiresponse.DataResponse<List<TravelerProfile>>>> data = new NetworkDirectResource<io.ralsavan.traversal.model.apiresponse.DataResponse<List<TravelerProfile>>>() {

            @Override
            protected LiveData<ApiResponse<io.ralsavan.traversal.model.apiresponse.DataResponse<List<TravelerProfile>>>> createCall() {
                // Uses the same fixed arguments as getMyTravelerProfile but against the
                // others-profile call, and again only the token is used.
                return TraversalApi.DefaultArgs.getOthersTravelerProfile(traversalService, Objects.requireNonNull(request.getAuthToken()), null, 2, null);
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<CorporationInfo>> getProfileCorpInfo(final GetUserInfoRequest request) {

        LiveData<Resource<CorporationInfo>> data = new NetworkDirectResource<CorporationInfo>() {

            @Override
            protected LiveData<ApiResponse<CorporationInfo>> createCall() {
                // GetUserInfoRequest carries the token and user id as separate fields, unlike the
                // RequestWithToken methods here. Both must be non-null.
                return traversalService.getCorpInfo(Objects.requireNonNull(request.getToken()), Objects.requireNonNull(request.getUserId()));
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<AddTravelerProfileResponse>> getTraveler(final RequestWithToken<String> request) {

        LiveData<Resource<AddTravelerProfileResponse>> data = new NetworkDirectResource<AddTravelerProfileResponse>() {

            @Override
            protected LiveData<ApiResponse<AddTravelerProfileResponse>> createCall() {
                // The body here is the traveler id string itself. A null body becomes an empty
                // string rather than failing.
                return traversalService.getTravelerProfile(Objects.requireNonNull(request.getAuthToken()), request.getRequestBody() == null ? "" : request.getRequestBody());
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<ResponseBody>> importAppToTraveler(final RequestWithToken<ImportAppToTravelerRequest> request) {

        LiveData<Resource<ResponseBody>> data = new NetworkDirectResource<ResponseBody>() {

            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                String authToken = Objects.requireNonNull(request.getAuthToken());
                ImportAppToTravelerRequest body = request.getRequestBody();
                // The empty-string fallback only takes effect when the body exists but has no
                // traveler id. A null body is rejected anyway by the requireNonNull on the same
                // body in the next line.
                String travelerId = body == null || body.getTravelerId() == null ? "" : body.getTravelerId();
                return traversalService.importApplicationToTraveler(authToken, travelerId, Objects.requireNonNull(request.getRequestBody()));
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<ResponseBody>> importPPToTraveler(final RequestWithToken<ImportPPToTravelerRequest> request) {

        LiveData<Resource<ResponseBody>> data = new NetworkDirectResource<ResponseBody>() {

            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                String authToken = Objects.requireNonNull(request.getAuthToken());
                ImportPPToTravelerRequest body = request.getRequestBody();
                // As in importAppToTraveler, "" is sent only for a non-null body without a
                // traveler id. The full body is also sent, so it must be non-null.
                String travelerId = body == null || body.getTravelerId() == null ? "" : body.getTravelerId();
                return traversalService.importPassportToTraveler(authToken, travelerId, Objects.requireNonNull(request.getRequestBody()));
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<ResponseBody>> setMyTravelerProfile(final RequestWithToken<TravelerProfile> request) {

        LiveData<Resource<ResponseBody>> data = new NetworkDirectResource<ResponseBody>() {

            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                String authToken = Objects.requireNonNull(request.getAuthToken());
                TravelerProfile profile = request.getRequestBody();
                // Only the profile's id reaches submitMyProfile, with the same empty-string
                // fallback as deleteTraveler. No other profile field is passed to the call.
                String id = profile == null || profile.getId() == null ? "" : profile.getId();
                return traversalService.submitMyProfile(authToken, id);
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<CorporationInfo>> updateProfileCorpInfo(final RequestWithToken<CorporationInfo> request) {

        LiveData<Resource<CorporationInfo>> data = new NetworkDirectResource<CorporationInfo>() {

            @Override
            protected LiveData<ApiResponse<CorporationInfo>> createCall() {
                // Same shape and call as createProfileCorpInfo. The body and its user id must both
                // be non-null.
                return traversalService.updateUserCorpInfo(Objects.requireNonNull(request.getAuthToken()), Objects.requireNonNull(request.getRequestBody().getUserId()), Objects.requireNonNull(request.getRequestBody()));
            }
        }.asLiveData();

        return data;
    }

    public LiveData<Resource<AddTravelerProfileResponse>> updateTravelerProfile(final RequestWithToken<TravelerProfile> request) {

        LiveData<Resource<AddTravelerProfileResponse>> data = new NetworkDirectResource<AddTravelerProfileResponse>() {

            @Override
            protected LiveData<ApiResponse<AddTravelerProfileResponse>> createCall() {
                String authToken = Objects.requireNonNull(request.getAuthToken());
                TravelerProfile profile = request.getRequestBody();
                // The empty id can only be sent for a non-null profile that lacks an id, because a
                // null profile fails the requireNonNull on the body. The body is sent in full
                // alongside the id.
                String id = profile == null || profile.getId() == null ? "" : profile.getId();
                return traversalService.updateTravelerProfile(authToken, id, Objects.requireNonNull(request.getRequestBody()));
            }
        }.asLiveData();

        return data;
    }
}
