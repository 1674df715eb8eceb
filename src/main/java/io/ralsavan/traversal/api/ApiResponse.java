package io.ralsavan.traversal.api;

import io.ralsavan.traversal.TraversalApp;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.Response;

/**
 * One Retrofit call's outcome as LiveDataCallAdapterFactory delivers it: the HTTP code, the body
 * of a 2xx answer, else the error body text. A call that got no answer reports code 500 and the
 * localized connection message that NetworkDirectResource looks for.
 */
public class ApiResponse<T> {
    private final int code;
    private final T data;
    private final String errorBody;

    public ApiResponse(Response<T> response) {
        code = response.code();
        if (response.isSuccessful()) {
            data = response.body();
            errorBody = null;
        } else {
            String message = null;
            try {
                message = response.errorBody() != null ? response.errorBody().string() : null;
            } catch (IOException ignored) {
            }
            data = null;
            // An empty error body falls back to the HTTP status message.
            errorBody = message == null || message.trim().isEmpty() ? response.message() : message;
        }
    }

    public ApiResponse(Throwable error) {
        code = 500;
        data = null;
        if (error instanceof UnknownHostException) {
            errorBody = TraversalApp.localizedString("internet_offline");
        } else if (error instanceof ConnectException) {
            errorBody = TraversalApp.localizedString("server_failed_error");
        } else if (error instanceof IOException) {
            errorBody = TraversalApp.localizedString("internet_weak_error");
        } else {
            errorBody = String.valueOf(error.getMessage());
        }
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
