/*
 * Runs one request with no local store and turns its ApiResponse into a single Resource on a
 * MediatorLiveData. The constructor posts loading and, unless shouldFetch is overridden to return
 * false, calls createCall immediately. When shouldFetch is false, loadFromSharedPreference
 * supplies a cached value, and the network is used only if that value is null. A successful
 * response becomes success and is passed to saveCache. Any other non-null response has its error
 * body parsed as JSON for a message, a code and extra data. If parsing fails, the raw body is
 * matched against localized connection messages instead.
 */
package io.ralsavan.traversal.repositoriy;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.common.ErrorCodeList;

import org.json.JSONObject;

public abstract class NetworkDirectResource<ResultType> {
    /**
     * Holds loading first and then at most one outcome, either from the cache or from the first
     * response.
     */
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    protected abstract LiveData<ApiResponse<ResultType>> createCall();

    public LiveData<Resource<ResultType>> asLiveData() {
        return this.result;
    }

    NetworkDirectResource() {
        // setValue requires the main thread, so subclasses have to be constructed there.
        this.result.setValue(Resource.loading(null));
        if (this.shouldFetch()) {
            this.fetchFromNetwork();
        } else {
            this.loadFromCached();
        }

    }

    /**
     * Does nothing by default; it is called with the data of each successful response after
     * observers have received it.
     */
    protected void saveCache(ResultType data) {
    }

    /**
     * Returning null, as this default does, makes loadFromCached fall back to the network.
     */
    protected ResultType loadFromSharedPreference() {
        return null;
    }

    /**
     * Because the default is true, every instance goes to the network; overriding it to return
     * false enables the cached path.
     */
    protected boolean shouldFetch() {
        return true;
    }

    private void loadFromCached() {
        ResultType cache = this.loadFromSharedPreference();
        if (cache == null) {
            this.fetchFromNetwork();
        } else {
            this.result.setValue(Resource.success(cache));
        }
    }

    private void fetchFromNetwork() {
        final LiveData<ApiResponse<ResultType>> apiResponse = this.createCall();
        this.result.addSource(apiResponse, new Observer<ApiResponse<ResultType>>() {
            @Override
            public final void onChanged(ApiResponse<ResultType> response) {
                // Removed on the first emission, so any later emission from the same call is
                // ignored.
                NetworkDirectResource.this.result.removeSource(apiResponse);
                // A null response leaves the result at loading, and nothing further is posted.
                if (response != null) {
                    // A successful response that still carries an error body is handled as a
                    // failure.
                    if (response.isSuccessful() && response.getErrorBody() == null) {
                        result.setValue(Resource.success(response.getData()));
                        saveCache(response.getData());
                    } else {

                        try {
                            Log.e("API ERROR", response.getErrorBody());
                            // Throws if the body is not JSON, which sends control to the
                            // keyword-matching branch in the outer catch.
                            JSONObject jsonObject = new JSONObject(response.getErrorBody());
                            // Error fields may sit inside a nested error object. Example: for
                            // {"error":{"error_message":"x"}} the later lookups read the inner
                            // object and find message x. If error is present but is not an object,
                            // this throws and the outer catch handles it.
                            if (jsonObject.has("error")) {
                                jsonObject = jsonObject.getJSONObject("error");
                            }


                            // Extra data is looked up in order: data, then error_data on the same
                            // object, then min_entry_date on the top-level body; the first one
                            // found is kept.
                            String errorData = null;
                            try {
                                errorData = jsonObject.getString("data");
                            } catch (Exception e) {
                                Log.e("Not Available Data", response.getErrorBody());
                            }


                            if (errorData == null) {
                                try {
                                    errorData = jsonObject.getString("error_data");
                                } catch (Exception e) {
                                    Log.e("Not Available Data", response.getErrorBody());
                                }
                            }

                            if (errorData == null) {
                                try {
                                    // Parsed again from the raw body because jsonObject may
                                    // already point at the nested error object.
                                    JSONObject jsonObject1 = new JSONObject(response.getErrorBody());
                                    errorData = jsonObject1.getString("min_entry_date");
                                } catch (Exception e) {
                                    Log.e("Min Entry Date", response.getErrorBody());
                                }
                            }


                            // A missing message or code stays null instead of failing the whole
                            // parse.
                            String errorMsg = null;
                            try {
                                errorMsg = jsonObject.getString("error_message");
                            } catch (Exception e) {
                            }

                            String errorCode = null;
                            try {
                                errorCode = jsonObject.getString("error_code");
                            } catch (Exception e) {
                            }

                            // A 404 is reported through notFound so observers can tell a missing
                            // resource apart from other failures; every other code goes through
                            // error.
                            if (response.getCode() == 404) {
                                result.setValue(Resource.notFound(errorMsg, response.getCode(), errorCode, response.getData(), errorData));
                            } else {
                                result.setValue(Resource.error(errorMsg, response.getCode(), errorCode, response.getData(), errorData));
                            }

                        } catch (Exception e) {
                            // Reached when the body is not JSON or its error field is not an
                            // object. The raw body is checked against three localized messages in
                            // this order, and the first match chooses the error code.
                            if (response.getErrorBody().contains(TraversalApp.localizedString("server_failed_error"))) {
                                result.setValue(Resource.error(response.getErrorBody(), response.getCode(), ErrorCodeList.INSTANCE.getSEVER_NOT_RESPONSE(), response.getData(), null));
                            } else if (response.getErrorBody().contains(TraversalApp.localizedString("internet_weak_error"))) {
                                result.setValue(Resource.error(response.getErrorBody(), response.getCode(), ErrorCodeList.INSTANCE.getWEAK_CONNECTION(), response.getData(), null));
                            } else if (response.getErrorBody().contains(TraversalApp.localizedString("internet_offline"))) {
                                result.setValue(Resource.error(response.getErrorBody(), response.getCode(), ErrorCodeList.INSTANCE.getINTERNET_OFFLINE(), response.getData(), null));
                            } else {

                                // Text that matches none of them gets the generic
                                // interrupted_connection message and the default code, and a 404
                                // still goes through notFound.
                                if (response.getCode() == 404) {
                                    result.setValue(Resource.notFound(TraversalApp.localizedString("interrupted_connection"), response.getCode(), ErrorCodeList.INSTANCE.getERROR_DEFAULT(), response.getData(), null));
                                } else {
                                    result.setValue(Resource.error(TraversalApp.localizedString("interrupted_connection"), response.getCode(), ErrorCodeList.INSTANCE.getERROR_DEFAULT(), response.getData(), null));
                                }

                            }


                        }

                    }
                }
            }
        }

        );
    }
}
