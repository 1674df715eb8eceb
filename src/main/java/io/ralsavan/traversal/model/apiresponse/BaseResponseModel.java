/*
 * Wraps an API reply as a code, a message and a typed payload, all mutable and all able to be
 * null. Gson fills the three fields through @Expose, and BaseObservable lets data binding attach
 * to it. No setter calls notifyPropertyChanged.
 */
package io.ralsavan.traversal.model.apiresponse;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseResponseModel<T> extends BaseObservable {
    @Expose
    private String code;

    @Expose
    private String message;

    /**
     * Gson can only fill this field when it is given the full generic type, such as through a
     * TypeToken, since T alone does not say what to build.
     */
    @Expose
    private T data;

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final T getData() {
        return data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public BaseResponseModel(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public BaseResponseModel() {
        // 7 sets all three bits, so code, message and data all start as null.
        this(null, null, null, 7, null);
    }

    /**
     * Bits 1, 2 and 4 null code, message and data in that order. data arrives as Object and is
     * cast to T unchecked, so a wrong type only fails later where the value is used. The marker
     * argument is not read.
     */
    @SuppressWarnings("unchecked")
    public BaseResponseModel(String code, String message, Object data, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : code, (i & 2) != 0 ? null : message, (T) ((i & 4) != 0 ? null : data));
    }
}
