/*
 * Coordinates a local-store read with a network refresh and publishes the combined state through
 * one MediatorLiveData of Resource. Construction posts loading, and then one of two paths follows.
 * When alwaysFetch is true it goes straight to the network. Otherwise it observes loadFromDb once
 * and lets shouldFetch choose between fetching and serving stored data. On a successful fetch the
 * processed body is saved on the IO executor and the store is re-observed from the main thread, so
 * observers only see data as read back from loadFromDb. On failure they get an error that carries
 * the stored value.
 */
package io.ralsavan.traversal.repositoriy;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import io.ralsavan.traversal.ThreadPools;
import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final ThreadPools appExecutors;
    /**
     * The single output stream; sources are added to it and removed from it as the flow moves from
     * store to network and back to store.
     */
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    protected abstract boolean alwaysFetch();

    protected abstract boolean shouldFetch(ResultType resultType);

    protected void onFetchFailed() {
    }

    /**
     * By default this just unwraps the response data; subclasses may override it to transform the
     * data before saveCallResult receives it.
     */
    protected RequestType processResponse(ApiResponse<RequestType> response) {
        return response.getData();
    }

    protected abstract void saveCallResult(RequestType requestType);

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    public LiveData<Resource<ResultType>> asLiveData() {
        return this.result;
    }

    NetworkBoundResource(ThreadPools appExecutors) {
        this.appExecutors = appExecutors;
        // LiveData.setValue must run on the main thread, so instances have to be constructed
        // there.
        this.result.setValue(Resource.loading(null));
        if(this.alwaysFetch()) {
            // Skips loadFromDb entirely; during the fetch, the AbsentLiveData returned by
            // AbsentLiveData.create is observed as the store source.
            this.fetchFromNetwork((LiveData)AbsentLiveData.create());
        } else {
            LiveData<ResultType> dbSource = this.loadFromDb();
            this.result.addSource(dbSource, new Observer<ResultType>() {
                @Override
                public final void onChanged(ResultType o) {
                    // Removed first so this decision runs only for the first stored value.
                    // MediatorLiveData rejects re-adding the same source with a different
                    // observer, and dbSource is added again in both branches below.
                    NetworkBoundResource.this.result.removeSource(dbSource);
                    if(NetworkBoundResource.this.shouldFetch(o)) {
                        NetworkBoundResource.this.fetchFromNetwork(dbSource);
                    } else {
                        // Without a fetch, each later store emission is published as success.
                        NetworkBoundResource.this.result.addSource(dbSource, new Observer<ResultType>() {
                            @Override
                            public void onChanged(ResultType o) {
                                result.setValue(Resource.success(o));
                            }
                        });
                    }
                }
            });
        }
    }

    private void fetchFromNetwork(LiveData<ResultType> dbSource) {

        final LiveData<ApiResponse<RequestType>> apiResponse = this.createCall();
        // While the request is pending, stored values are republished as loading so observers can
        // show them alongside a progress state.
        this.result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(ResultType o) {
                result.setValue(Resource.loading(o));
            }
        });

        result.addSource(apiResponse, new Observer<ApiResponse<RequestType>>() {
            @Override
            public void onChanged(ApiResponse<RequestType> response) {
                // Both sources are dropped before branching. This keeps the loading observer from
                // overwriting the outcome and lets dbSource be re-added with a new observer in the
                // failure branch.
                result.removeSource(apiResponse);
                result.removeSource(dbSource);
                if(response.isSuccessful()) {
                    // saveCallResult runs on the IO executor, off the main thread. The follow-up
                    // read is posted back to the main looper because addSource and setValue must
                    // run there.
                    appExecutors.getIoExecutor().execute(new Runnable() {
                        public void run() {
                            saveCallResult(NetworkBoundResource.this.processResponse(response));
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    // A fresh loadFromDb source is observed, so success reflects
                                    // what saveCallResult wrote rather than the raw response.
                                    result.addSource(loadFromDb(), new Observer<ResultType>() {
                                        @Override
                                        public void onChanged(ResultType o) {
                                            result.setValue(Resource.success(o));
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    onFetchFailed();
                    result.addSource(dbSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(ResultType o) {
                            // Puts the raw error body in as the message and the HTTP code in as
                            // the code, with the stored value as data; the error code and extra
                            // data stay null.
                            result.setValue(Resource.error(response.getErrorBody(), response.getCode(), null, o, null));
                        }
                    });

                }
            }
        });

    }


}
