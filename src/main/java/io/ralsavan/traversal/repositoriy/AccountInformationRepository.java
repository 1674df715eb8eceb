/*
 * Turns account and authentication calls on TraversalApi into LiveData streams of Resource values
 * for callers such as view models. Every public method has the same shape: it builds an anonymous
 * NetworkDirectResource whose createCall returns the API's LiveData of ApiResponse, then returns
 * that object's asLiveData() result. Each anonymous class captures the request, so null checks and
 * defaults inside createCall run when createCall is invoked, not when the public method is called.
 * The API client given to the constructor is shared by every request made through one repository.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.ThreadPools;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.apirequest.ActivationRequest;
import io.ralsavan.traversal.model.apirequest.ChangePasswordRequest;
import io.ralsavan.traversal.model.apirequest.GetPassportImageRequest;
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.model.apirequest.GoogleLoginRequest;
import io.ralsavan.traversal.model.apirequest.LinkedInLoginRequest;
import io.ralsavan.traversal.model.apirequest.LoginRequest;
import io.ralsavan.traversal.model.apirequest.RegisterRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.ResetPasswordRequest;
import io.ralsavan.traversal.model.apirequest.TraceUserRequest;
import io.ralsavan.traversal.model.apirequest.VerifyAccountRequest;
import io.ralsavan.traversal.model.apiresponse.GetAgencyInfoResponse;
import io.ralsavan.traversal.model.apiresponse.LoginResponse;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * Repository for account and authentication requests.
 */
public final class AccountInformationRepository {

    private final ThreadPools appExecutors;
    /**
     * Client that every createCall below delegates to; one instance serves all requests of this
     * repository.
     */
    private final TraversalApi traversalService;

    /**
     * Normally built by AccountInformationRepository_Factory, which pulls both arguments from
     * injection providers.
     */
    public AccountInformationRepository(ThreadPools threadPools,
                                        TraversalApi traversalService) {
        this.appExecutors = threadPools;
        this.traversalService = traversalService;
    }

    public LiveData<Resource<LoginResponse>> traversalUserLogin(final LoginRequest request) {
        return new NetworkDirectResource<LoginResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<LoginResponse>> createCall() {
                // The credential request is passed unchanged to the API; no validation happens in
                // this layer.
                return traversalService.login(request);
            }

        }.asLiveData();
    }

    public LiveData<Resource<AccountInformation>> verifyAccount(VerifyAccountRequest request ) {
        return new NetworkDirectResource<AccountInformation>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<AccountInformation>> createCall() {
                // Sends the verification request to the API's activateAccount call and yields the
                // account information it returns.
                return traversalService.activateAccount(request);
            }
        }.asLiveData();
    }

    public LiveData<Resource<LoginResponse>> loginWithGoogle(GoogleLoginRequest request) {
        return new NetworkDirectResource<LoginResponse>(){
            @NonNull @Override
            protected LiveData<ApiResponse<LoginResponse>> createCall() {
                // As with the other login methods, the result type is LoginResponse, so callers
                // can handle all three login paths the same way.
                return traversalService.loginWithGoogle(request);
            }
        }.asLiveData();
    }

    public LiveData<Resource<LoginResponse>> loginWithLinkedIn(LinkedInLoginRequest request) {
        return new NetworkDirectResource<LoginResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<LoginResponse>> createCall() {
                return traversalService.loginWithLinkedIn(request);
            }
        }.asLiveData();
    }

    public LiveData<Resource<GetAgencyInfoResponse>> getAgencyInfo(final GetUserInfoRequest request) {
        return new NetworkDirectResource<GetAgencyInfoResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<GetAgencyInfoResponse>> createCall() {
                // requireNonNull throws NullPointerException if the request has no token, so a
                // missing token fails inside createCall instead of reaching the API; a null user
                // id is sent as an empty string, e.g. token "t" with user id null calls
                // getAgencyInfo("t", "").
                String token = Objects.requireNonNull(request.getToken());
                String userId = request.getUserId();
                return traversalService.getAgencyInfo(token, userId == null ? "" : userId);
            }
        }.asLiveData();
    }
    public LiveData<Resource<AccountInformation>> changePassword(final RequestWithToken<ChangePasswordRequest> request) {
        return new NetworkDirectResource<AccountInformation>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<AccountInformation>> createCall() {
                // Formatting with %s yields a String without throwing on null: a null token
                // becomes the text null, whereas a null request body on the next step throws
                // NullPointerException.
                String authToken = String.format("%s", request.getAuthToken());
                ChangePasswordRequest body = Objects.requireNonNull(request.getRequestBody());
                // The user id comes from the user info saved in shared preferences, not from the
                // request, so it belongs to whichever user was last stored; a null id is sent as
                // an empty string.
                String id = SharedPreferenceHelper.getSavedUserInfo(TraversalApp.getAppContext()).getId();
                return traversalService.changePassword(authToken, body, id == null ? "" : id);
            }
        }.asLiveData();
    }
    public LiveData<Resource<AccountInformation>> getUserProfile(final GetUserInfoRequest request) {
        return new NetworkDirectResource<AccountInformation>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<AccountInformation>> createCall() {
                // Same rules as getAgencyInfo: a null token throws NullPointerException and a null
                // user id becomes an empty string.
                String token = Objects.requireNonNull(request.getToken());
                String userId = request.getUserId();
                return traversalService.getAccount(token, userId == null ? "" : userId);
            }
        }.asLiveData();
    }
    public LiveData<Resource<ResponseBody>> forgotPassword(ResetPasswordRequest resetPasswordRequest){
        return new NetworkDirectResource<ResponseBody>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                // The result is the raw ResponseBody, so callers must read or close the body
                // themselves.
                return traversalService.resetPassword(resetPasswordRequest);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ResponseBody>> registerUser(RegisterRequest request) {
        return new NetworkDirectResource<ResponseBody>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                return traversalService.register(request);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<Country>>> getPassportImage(GetPassportImageRequest imageRequest) {
        return new NetworkDirectResource<List<Country>>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<List<Country>>> createCall() {
                // The request goes through unchanged and the result is typed as a list of Country
                // objects, matching the API's getPassportImage declaration.
                return traversalService.getPassportImage(imageRequest);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ResponseBody>> sendEmailActiveUser(ActivationRequest request) {
        return new NetworkDirectResource<ResponseBody>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                return traversalService.verifyEmail(request);
            }
        }.asLiveData();
    }
    public LiveData<Resource<ResponseBody>> userLogout(final GetUserInfoRequest request){
        return new NetworkDirectResource<ResponseBody>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                // Unlike getAgencyInfo and getUserProfile, logout never throws on missing values:
                // a null token and a null user id are both sent as empty strings.
                String token = request.getToken();
                String userId = request.getUserId();
                return traversalService.logout(token == null ? "" : token, userId == null ? "" : userId);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ResponseBody>> traceUser(TraceUserRequest request) {
        return new NetworkDirectResource<ResponseBody>() {
            @NonNull
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                // Forwards the trace request unchanged; only the raw response body comes back.
                return traversalService.traceUserLogin(request);
            }
        }.asLiveData();
    }

}
