/*
 * Mutable holder for one code string marked @Expose; it has a setter, and the no-arg constructor
 * leaves the code null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;

public final class GetCorpInfoRequest {
    @Expose
    private String code;
    public GetCorpInfoRequest() {
        this(null);
    }

    public GetCorpInfoRequest(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String str) {
        this.code = str;
    }
}
