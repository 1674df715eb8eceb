/*
 * Immutable holder for a Google sign-in token sent under "id_token"; the constructor throws on
 * null, so getToken never returns null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleLoginRequest {
    @Expose
    @SerializedName("id_token")
    private final String token;
    public GoogleLoginRequest(String token){
        super();
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    public final String getToken() {
        return token;
    }
}
