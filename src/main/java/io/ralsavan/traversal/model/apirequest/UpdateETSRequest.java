/*
 * Sends an ETSConfig together with an integer id as the config and id JSON fields. Both fields are
 * final, and the constructor throws if the config is null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateETSRequest {
    @Expose
    @SerializedName("config")
    private final ETSConfig config;
    @Expose
    @SerializedName("id")
    private final int id;

    public UpdateETSRequest(ETSConfig config, int id) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.config = config;
        this.id = id;
    }

    public final ETSConfig getConfig() {
        return this.config;
    }

    public final int getId() {
        return this.id;
    }
}
