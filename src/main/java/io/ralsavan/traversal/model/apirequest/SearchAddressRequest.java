/*
 * Builds the query string for an address search: toString joins language, types, input and
 * components as key=value pairs, and none of the fields carries a Gson annotation. The no-, one-
 * and two-argument constructors first chain to the defaults constructor with mask 7. That call
 * sets components to an empty string and type and request to null, and the caller then fills in
 * request and type.
 */
package io.ralsavan.traversal.model.apirequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchAddressRequest {
    private String components;
    private String request;
    private String type;

    public SearchAddressRequest() {
        this(null, null, null, 7, null);
    }

    public SearchAddressRequest(String request) {
        this(null, null, null, 7, null);
        Intrinsics.checkParameterIsNotNull(request, "request");
        // When only a request is given, the search type is set to "address".
        this.type = "address";
        this.request = request;
    }

    public SearchAddressRequest(String request, String type) {
        this(null, null, null, 7, null);
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.request = request;
        this.type = type;
    }

    /**
     * The argument order here puts type first, unlike the two-argument form. Only components is
     * null-checked.
     */
    public SearchAddressRequest(String type, String request, String components) {
        Intrinsics.checkParameterIsNotNull(components, "components");
        this.type = type;
        this.request = request;
        this.components = components;
    }

    // Default-arguments constructor: each set bit of i selects a parameter's default.
    public SearchAddressRequest(String type, String request, String components, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : type, (i & 2) != 0 ? null : request, (i & 4) != 0 ? "" : components);
    }

    public final String getComponents() {
        return this.components;
    }

    public final String getRequest() {
        return this.request;
    }

    public final String getType() {
        return this.type;
    }

    public final void setComponents(String components) {
        Intrinsics.checkParameterIsNotNull(components, "<set-?>");
        this.components = components;
    }

    public final void setRequest(String request) {
        this.request = request;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // language=en always comes first, so each later pair can start with &. Example: type
        // "address", request "paris" and components "" give
        // language=en&types=address&input=paris&components= because an empty components value is
        // still non-null.
        StringBuilder builder = new StringBuilder();
        builder.append("language=en");
        if (this.type != null) {
            builder.append("&types=" + this.type);
        }
        if (this.request != null) {
            builder.append("&input=" + this.request);
        }
        if (this.components != null) {
            builder.append("&components=" + this.components);
        }
        String result = builder.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "builder.toString()");
        return result;
    }
}
