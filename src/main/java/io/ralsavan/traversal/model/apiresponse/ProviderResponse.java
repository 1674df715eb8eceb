/*
 * Describes a provider by name, type, logo, description and source, and adapts it to SearchResult
 * so that it can be listed, shown and sorted by name.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderResponse implements SearchResult {
    @Expose
    @SerializedName("description")
    private final String description;
    @Expose
    @SerializedName("logo")
    private final String logo;
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("source")
    private final String source;
    @Expose
    @SerializedName("type")
    private final String type;

    /**
     * Only name and type are required; logo, description and source may be null.
     */
    public ProviderResponse(String name, String type, String logo, String description, String source) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.name = name;
        this.type = type;
        this.logo = logo;
        this.description = description;
        this.source = source;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getType() {
        return this.type;
    }

    public String toDisplayCode() {
        // Providers have no display code, so an empty string is returned.
        return "";
    }

    public String toDisplayString() {
        return this.name;
    }

    /**
     * Sorting uses the same name that is displayed, so items are ordered by name.
     */
    public String toSort() {
        return this.name;
    }
}
