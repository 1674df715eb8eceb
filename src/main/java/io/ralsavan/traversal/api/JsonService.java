/*
 * Retrofit GET of the "json" path, yielding the raw response body as LiveData.
 */
package io.ralsavan.traversal.api;

import androidx.lifecycle.LiveData;

import retrofit2.http.GET;

import okhttp3.ResponseBody;

public interface JsonService {

    @GET("json")
    LiveData<ApiResponse<ResponseBody>> fetchJson();
}
