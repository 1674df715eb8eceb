/*
 * Fetches the currency list and exchange rates from TraversalApi, each as LiveData from a
 * NetworkDirectResource. The currency list also overrides shouldFetch, loadFromSharedPreference
 * and saveCache, so its results are kept in the app's shared-preference cache through a
 * CacheRateLimiter. A fresh request is wanted only when the server-published version for the
 * currency endpoint differs from the stored one. Exchange rates are requested without any cache
 * override. Both calls need a token and a body.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.model.ListVersionApi;
import io.ralsavan.traversal.model.apirequest.ExchangeRateRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchStringRequest;
import io.ralsavan.traversal.model.apiresponse.CurrencyResponse;
import io.ralsavan.traversal.model.apiresponse.ExchangeRateResponse;
import io.ralsavan.traversal.model.apiresponse.GetVersionResponse;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.CacheRateLimiter;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.update_checker.VersionCheckHelper;

import java.util.concurrent.TimeUnit;

public final class CurrencyRepository {

    private final TraversalApi traversalService;
    /**
     * Holds the cached currency list and its stored version under the key CURRENCY_LIST. One
     * limiter is created per repository and shared by every getListCurrencies call made through
     * it.
     */
    private final CacheRateLimiter<CurrencyResponse> cacheRateLimiter;

    public CurrencyRepository(TraversalApi traversalService) {
        this.traversalService = traversalService;
        cacheRateLimiter = new CacheRateLimiter<>(1, TimeUnit.DAYS, "CURRENCY_LIST", "util/getListCurrencies");
    }

    public final LiveData<Resource<CurrencyResponse>> getListCurrencies(final RequestWithToken<SearchStringRequest> request) {
        return new NetworkDirectResource<CurrencyResponse>() {
            // Set by shouldFetch and read by saveCache on the same resource object, so each
            // getListCurrencies call carries its own pending value.
            private GetVersionResponse pendingVersion;

            @Override
            protected LiveData<ApiResponse<CurrencyResponse>> createCall() {
                String token = request.getAuthToken();
                // A null token or a null body throws NullPointerException inside createCall, so no
                // request is made.
                if (token != null) {
                    SearchStringRequest searchRequest = request.getRequestBody();
                    if (searchRequest != null) {
                        return traversalService.getCurrencies(token, searchRequest);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }

            // Fetches again only when the server's API version differs from the cached one
            @Override
            protected boolean shouldFetch() {
                ListVersionApi versions = SharedPreferenceHelper.getSavedSeverVersion(TraversalApp.getAppContext());
                // When the saved version data holds no API list, the version check is skipped and
                // the method returns true, asking for a fetch.
                if (versions.getListApi() != null) {
                    GetVersionResponse data = VersionCheckHelper.INSTANCE.getVersionApiByName(versions.getListApi(), "/util/getListCurrencies");

                    timber.log.Timber.d("Version: " + data);

                    int versionSaved = cacheRateLimiter.getCachedKeyVersion(TraversalApp.getAppContext());

                    timber.log.Timber.d("Cached :" + versionSaved);

                    // No entry for the endpoint keeps the cache. Example: server version 3 with
                    // cached 3 returns false, while server 4 with cached 3 goes on and returns
                    // true.
                    if (data == null || (data.getVersion() != null && data.getVersion() == versionSaved)) {
                        return false;
                    }

                    // A null server version fetches on every call and stores nothing. A new
                    // version is remembered here and stored only once the network result is
                    // cached, so a failed call fetches again next time.
                    if (data.getVersion() != null) {
                        pendingVersion = data;
                    }
                }
                return true;
            }

            @Override
            protected CurrencyResponse loadFromSharedPreference() {
                // Returns whatever the limiter currently holds for CurrencyResponse, read from the
                // application context's storage.
                return cacheRateLimiter.getCachedData(TraversalApp.getAppContext(), CurrencyResponse.class);
            }

            @Override
            protected void saveCache(CurrencyResponse result) {
                // The list is written before its version, so the version key moves forward only
                // after the data it describes is stored.
                cacheRateLimiter.saveCache(TraversalApp.getAppContext(), result);
                if (pendingVersion != null) {
                    cacheRateLimiter.saveCacheKeyVersion(TraversalApp.getAppContext(), pendingVersion.getVersion());
                    // Cleared so that a later save on this resource, without a new version, does
                    // not rewrite the old version.
                    pendingVersion = null;
                }
            }
        }.asLiveData();
    }


    /**
     * Requests exchange rates with no cache override. Both token and body must be non-null, or
     * createCall throws NullPointerException.
     */
    public final LiveData<Resource<ExchangeRateResponse>> getExchangeRate(final RequestWithToken<ExchangeRateRequest> request) {

        return new NetworkDirectResource<ExchangeRateResponse>() {
            @Override
            protected LiveData<ApiResponse<ExchangeRateResponse>> createCall() {
                String token = request.getAuthToken();
                if (token != null) {
                    ExchangeRateRequest rateRequest = request.getRequestBody();
                    if (rateRequest != null) {
                        return traversalService.getExchangeRate(token, rateRequest);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }
}
