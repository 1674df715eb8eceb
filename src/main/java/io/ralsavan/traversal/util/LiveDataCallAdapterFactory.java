/*
 * Plugs into Retrofit's adapter lookup. get checks a service method's declared return type, and
 * for LiveData<ApiResponse<X>> returns an adapter that reports X as the body type to convert and
 * wraps each Call in a LiveData that runs it at most once.
 */
package io.ralsavan.traversal.util;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets the services return LiveData<ApiResponse<T>>: the call starts when the LiveData first gets
 * an observer and posts one ApiResponse, for an answer or a failure alike.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory declines the type, so another registered
        // factory is asked.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // For example, LiveData<ApiResponse<User>> passes and yields User below, while
        // LiveData<User> or a raw ApiResponse argument is rejected when the service is created.
        if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold ApiResponse<T>");
        }
        return new LiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
    }

    private static final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                // This flag belongs to each LiveData, because a Retrofit Call can be enqueued only
                // once.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    // compareAndSet keeps onActive from enqueueing again when observers leave and
                    // come back; later observers get the value already posted.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue works from whatever thread the callback runs on.
                                postValue(new ApiResponse<>(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable throwable) {
                                // A failure becomes an ApiResponse too, so observers get a value
                                // and never an exception.
                                postValue(new ApiResponse<R>(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
