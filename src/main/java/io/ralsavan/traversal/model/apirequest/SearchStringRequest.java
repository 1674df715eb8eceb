/*
 * Wraps one search string sent as search_str. Both the constructor and the setter throw on null,
 * so the field stays non-null for the object's whole life.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SearchStringRequest {
    @Expose
    @SerializedName("search_str")
    private String searchStr;

    public SearchStringRequest(String searchStr) {
        Intrinsics.checkParameterIsNotNull(searchStr, "searchStr");
        this.searchStr = searchStr;
    }

    public final String getSearchStr() {
        return this.searchStr;
    }

    public final void setSearchStr(String searchStr) {
        Intrinsics.checkParameterIsNotNull(searchStr, "<set-?>");
        this.searchStr = searchStr;
    }
}
