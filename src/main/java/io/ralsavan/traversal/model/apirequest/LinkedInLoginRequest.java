/*
 * Immutable holder for a LinkedIn authorization code, sent under "auth_code" though the field is
 * named token; the constructor throws on null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedInLoginRequest {

    @Expose @SerializedName("auth_code") private final String token;

    public LinkedInLoginRequest(String token){
        super();
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

}
