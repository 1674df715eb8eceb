/*
 * Carries a service type string set once at construction. A null argument throws, so the getter
 * always returns a non-null value.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.Intrinsics;

public final class QueryService {
    private final String serviceType;

    public QueryService(final String serviceType) {
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        this.serviceType = serviceType;
    }

    public final String getServiceType() {
        return this.serviceType;
    }
}
