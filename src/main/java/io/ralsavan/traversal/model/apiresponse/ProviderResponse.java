package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

import l.c0.d.j_2;

/**
 * Search result for a provider. Name and type go through the check call; logo, description and
 * source may be null.
 */
public final class ProviderResponse implements SearchResult {
    @a
    @c("description")
    private final String description;
    @a
    @c("logo")
    private final String logo;
    @a
    @c("name")
    private final String name;
    @a
    @c("source")
    private final String source;
    @a
    @c("type")
    private final String type;

    public ProviderResponse(String name, String type, String logo, String description, String source) {
        j_2.f(name, "name");
        j_2.f(type, "type");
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

    /**
     * Always returns an empty code; providers are shown and sorted by name alone.
     */
    public String toDisplayCode() {
        return "";
    }

    public String toDisplayString() {
        return this.name;
    }

    /**
     * Sorting uses the same value as the display string.
     */
    public String toSort() {
        return this.name;
    }
}
