/*
 * Carries one application id set once at construction. The constructor throws if that id is null.
 */
package io.ralsavan.traversal.model.eventbus;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteApplication {
    private final String appId;

    public DeleteApplication(final String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.appId = appId;
    }

    public final String getAppId() {
        return this.appId;
    }
}
