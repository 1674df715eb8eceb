/*
 * Country search filter whose continent, group and name fields are exposed to Gson under those
 * names. All three start as null and are set through the setters.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchCountryRequest {
    /**
     * Static holder for the shared factory method, reached as SearchCountryRequest.Companion.
     */
    public static final Companion Companion = new Companion(null);
    @Expose
    @SerializedName("continent")
    private String continent;
    @Expose
    @SerializedName("group")
    private String group;
    @Expose
    @SerializedName("name")
    private String name;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new request with name set to an empty string and continent and group left
         * null, so the empty name is the only value it carries.
         */
        public final SearchCountryRequest getRequestForAllCountry() {
            SearchCountryRequest searchCountryRequest = new SearchCountryRequest();
            searchCountryRequest.setName("");
            return searchCountryRequest;
        }
    }

    public final String getContinent() {
        return this.continent;
    }

    public final String getGroup() {
        return this.group;
    }

    public final String getName() {
        return this.name;
    }

    public final void setContinent(String continent) {
        this.continent = continent;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
