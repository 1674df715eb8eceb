/*
 * Retrofit GET of "software", sending the given token in the x-access-token header and yielding
 * the version list as LiveData.
 */
package io.ralsavan.traversal.api;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apiresponse.GetVersionAppResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface VersionService {

    @GET("software")
    LiveData<ApiResponse<List<GetVersionAppResponse>>> fetchSoftwareVersions(@Header("x-access-token") String accessToken);
}
