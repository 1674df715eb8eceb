/*
 * Immutable wrapper that pairs a load result with its status, an optional message, an error code
 * and a detail string, for observers of repository LiveData. The static factories fix the status
 * for each case: loading and success carry no message, code or detail, while error and notFound
 * take all three along with optional data.
 */
package io.ralsavan.traversal.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Resource<T> {
    @NonNull
    public final ResourceStatus status;
    @Nullable public final T data;
    @Nullable
    public final String message;
    @Nullable
    public final String code;
    @Nullable
    public final String detail;

    public Resource(@NonNull ResourceStatus status, int httpCode, @Nullable T data, @Nullable String message, @Nullable String code, @Nullable String detail) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
        this.detail = detail;
    }

    public static <T> Resource<T> error(@Nullable String msg, int httpCode, @Nullable String code, @Nullable T data, @Nullable String detail) {
        return new Resource<>(ResourceStatus.ERROR, httpCode, data, msg, code, detail);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(ResourceStatus.LOADING, 0, data, null, null, null);
    }

    public static <T> Resource<T> notFound(@Nullable String msg, int httpcode, @Nullable  String code, @Nullable T data, @Nullable String detail) {
        return new Resource<>(ResourceStatus.NOTFOUND, httpcode, data, msg, code, detail);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(ResourceStatus.SUCCESS, 200, data, null, null, null);
    }

    /**
     * Equality uses only status, message and data; code and detail are ignored, so two errors that
     * differ only in code compare equal. Classes must match exactly, so a subclass instance never
     * equals a Resource.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || Resource.class != other.getClass()) return false;

        Resource<?> resource = (Resource<?>) other;

        if (status != resource.status) return false;
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the multiplier 31, keeping equal resources
        // on equal hashes; a null message or data contributes 0.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
