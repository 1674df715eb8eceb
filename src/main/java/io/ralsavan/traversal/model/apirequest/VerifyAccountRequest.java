/*
 * Wraps a single non-null account id, which Gson sends under "id".
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VerifyAccountRequest {
    @Expose @SerializedName("id")
    private final String id;

    /**
     * A null id throws a NullPointerException here, so every instance holds an id.
     */
    public VerifyAccountRequest(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
