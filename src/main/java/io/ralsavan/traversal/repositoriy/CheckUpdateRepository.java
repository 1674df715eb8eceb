/*
 * Exposes the app-version lookup as LiveData. getVersionApp builds a one-off NetworkDirectResource
 * whose createCall sends the caller's token to VersionService.fetchSoftwareVersions, then returns
 * that resource's asLiveData stream. The injected service is the only state.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.VersionService;
import io.ralsavan.traversal.model.apirequest.GetVersionAppRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.GetVersionAppResponse;
import io.ralsavan.traversal.resource.Resource;

import java.util.Arrays;
import java.util.List;

public final class CheckUpdateRepository {

    private final VersionService checkUpdateService;

    public CheckUpdateRepository(VersionService checkUpdateService) {
        this.checkUpdateService = checkUpdateService;
    }

    /**
     * Only the request's auth token is used; its body and org id are never read, so every
     * GetVersionAppRequest produces the same call for a given token.
     */
    public final LiveData<Resource<List<GetVersionAppResponse>>> getVersionApp(final RequestWithToken<GetVersionAppRequest> request) {
        return new NetworkDirectResource<List<GetVersionAppResponse>>() {
            @Override
            protected LiveData<ApiResponse<List<GetVersionAppResponse>>> createCall() {
                VersionService checkUpdateService = CheckUpdateRepository.this.checkUpdateService;
                // Formatting a single argument with %s yields that argument's string form, so a
                // token "abc" is sent as "abc".
                String formattedToken = String.format("%s", Arrays.copyOf(new Object[]{request.getAuthToken()}, 1));

                return checkUpdateService.fetchSoftwareVersions(formattedToken);
            }
        }.asLiveData();
    }

}
