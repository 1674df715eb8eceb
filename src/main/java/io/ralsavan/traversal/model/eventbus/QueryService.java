package io.ralsavan.traversal.model.eventbus;

import l.c0.d.j_2;

public final class QueryService {
    private final String serviceType;

    /**
     * serviceType is a free string, not checked against any set here.
     */
    public QueryService(final String serviceType) {
        j_2.f(serviceType, "serviceType");
        this.serviceType = serviceType;
    }

    public final String getServiceType() {
        return this.serviceType;
    }
}
