package io.ralsavan.traversal.di;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit Callback that can enqueue a clone of its call again through {@link #retry()}.
 * @param <T> The type of the response object
 */
public abstract class CallbackWithRetry<T> implements Callback<T> {

    private static final String TAG = "CallbackWithRetry";

    private final Call<T> call;

    public int retryCount = 0;

    public CallbackWithRetry(Call<T> call) {
        this.call = call;
    }

    @Override
    public abstract void onResponse(Call<T> call, Response<T> response);

    @Override
    public abstract void onFailure(Call<T> original, Throwable t);

    /**
     * Clones because a Retrofit call can be enqueued only once; this same callback receives the
     * retried result.
     */
    public void retry() {
        Call<T> clone = call.clone();
        clone.enqueue(this);
    }
}
