package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;

/**
 * Immutable holder: data is set once and may be null, since nothing checks it.
 */
public final class DataResponse<T> {
    @a
    private final T data;

    public DataResponse(T t) {
        this.data = t;
    }

    public final T getData() {
        return this.data;
    }
}
