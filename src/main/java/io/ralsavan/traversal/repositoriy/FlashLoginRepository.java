/*
 * Sends two authenticated flash-login requests, setting the flash login and verifying a passcode,
 * through the shared TraversalApi. Each method wraps its call in an anonymous
 * NetworkDirectResource. That resource issues the request while it is being constructed and hands
 * back its outcome as LiveData of Resource holding the raw ResponseBody. The token and body come
 * from the RequestWithToken inside createCall, and if either is missing a NullPointerException is
 * thrown there instead of a request being sent.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SetFlashLoginRequest;
import io.ralsavan.traversal.model.apirequest.VerifyPasscodeRequest;
import io.ralsavan.traversal.resource.Resource;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class FlashLoginRepository {
    /**
     * Every resource this repository builds uses this one service; the constructor sets it once
     * and rejects null.
     */
    private final TraversalApi traversalService;

    public final LiveData<Resource<ResponseBody>> setFlashLogin(RequestWithToken<SetFlashLoginRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // NetworkDirectResource's constructor calls createCall straight away, because shouldFetch
        // defaults to true, so the request is issued here before asLiveData is even reached.
        LiveData<Resource<ResponseBody>> data = (new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi service = FlashLoginRepository.this.traversalService;
                String authToken = request.getAuthToken();
                // Intrinsics.throwNpe throws a NullPointerException, so a request with no token
                // fails while the resource is being constructed.
                if (authToken == null) {
                    Intrinsics.throwNpe();
                }

                SetFlashLoginRequest requestBody = request.getRequestBody();
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                }

                return service.setFlashLogin(authToken, requestBody);
            }
        }).asLiveData();
        // Throws if asLiveData returned null; the string only serves as the failure message.
        Intrinsics.checkExpressionValueIsNotNull(data, "object : NetworkDirectRe… }\n        }.asLiveData()");
        return data;
    }

    /**
     * Follows the same flow as setFlashLogin, but posts the passcode body to verifyPasscode
     * instead.
     */
    public final LiveData<Resource<ResponseBody>> verifyPasscode(RequestWithToken<VerifyPasscodeRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        LiveData<Resource<ResponseBody>> data = (new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi service = FlashLoginRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                }

                VerifyPasscodeRequest requestBody = request.getRequestBody();
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                }

                return service.verifyPasscode(authToken, requestBody);
            }
        }).asLiveData();
        Intrinsics.checkExpressionValueIsNotNull(data, "object : NetworkDirectRe… }\n        }.asLiveData()");
        return data;
    }

    public FlashLoginRepository(TraversalApi traversalService) {
        Intrinsics.checkParameterIsNotNull(traversalService, "traversalService");
        this.traversalService = traversalService;
    }
}
