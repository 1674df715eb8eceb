package io.ralsavan.traversal.model.eventbus;

import l.c0.d.j_2;

public final class DeleteApplication {
    private final String appId;

    /**
     * Carries only the application id, which is final once set.
     */
    public DeleteApplication(final String appId) {
        j_2.f(appId, "appId");
        this.appId = appId;
    }

    public final String getAppId() {
        return this.appId;
    }
}
