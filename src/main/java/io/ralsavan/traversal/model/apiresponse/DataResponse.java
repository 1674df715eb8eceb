package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

/**
 * Generic wrapper that exposes one data field of any type T to Gson, set once in the constructor.
 */
public final class DataResponse<T> {
    @Expose
    private final T data;

    public DataResponse(T t) {
        this.data = t;
    }

    public final T getData() {
        return this.data;
    }
}
