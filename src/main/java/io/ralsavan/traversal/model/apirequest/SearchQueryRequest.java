/*
 * Sends a search query as the JSON name field, with an optional iata list that carries no Gson
 * annotations. The class is not final, so it can be subclassed.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SearchQueryRequest {
    private List<String> iata;
    @Expose
    @SerializedName("name")
    private final String query;

    public SearchQueryRequest(String query, List<String> iata) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        this.query = query;
        this.iata = iata;
    }

    // Default-arguments constructor: each set bit of i selects a parameter's default.
    public SearchQueryRequest(String query, List iata, int i, DefaultConstructorMarker marker) {
        // Only bit 2 has a default, which sets iata to null. query has no default, so it is always
        // passed through and still null-checked.
        this(query, (i & 2) != 0 ? null : iata);
    }

    public final List<String> getIata() {
        return this.iata;
    }

    public final String getQuery() {
        return this.query;
    }

    public final void setIata(List<String> iata) {
        this.iata = iata;
    }
}
