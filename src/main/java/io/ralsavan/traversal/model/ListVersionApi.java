/*
 * Wraps a mutable list of version responses that starts null, is set through the constructor or
 * the setter, and is read back as stored.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.model.apiresponse.GetVersionResponse;

import java.util.List;

public final class ListVersionApi {
    private List<GetVersionResponse> listApi;

    public ListVersionApi() {
    }

    public ListVersionApi(List<GetVersionResponse> list) {
        this();
        this.listApi = list;
    }

    public final List<GetVersionResponse> getListApi() {
        return this.listApi;
    }

    public final void setListApi(List<GetVersionResponse> list) {
        this.listApi = list;
    }
}
