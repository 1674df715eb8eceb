/*
 * Wraps a request body of any type with the caller's auth token, user id and organization id.
 * Three of the constructors fill these values from the user info saved in shared preferences
 * through setTokenWithSavedToken, using either a given Context or the application context. The
 * token-and-body constructor skips the saved info and leaves id null and orgId at "0". Setters
 * allow each value to be changed later.
 */
package io.ralsavan.traversal.model.apirequest;

import android.content.Context;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RequestWithToken<BodyType> {
    private String authToken;
    private String id;
    /**
     * orgId starts at "0", while the other fields start as null; it becomes null only if setOrgId
     * is passed null.
     */
    private String orgId = "0";
    private BodyType requestBody;

    public RequestWithToken() {
    }

    public RequestWithToken(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        setTokenWithSavedToken(context);
    }

    public RequestWithToken(Context context, BodyType requestBody) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        setTokenWithSavedToken(context);
        this.requestBody = requestBody;
    }

    public RequestWithToken(BodyType requestBody) {
        // Uses the application-wide context, so this form works where no Context is at hand.
        Context runningContext = TraversalApp.getAppContext();
        Intrinsics.checkExpressionValueIsNotNull(runningContext, "TraversalApp.getRunningContext()");
        setTokenWithSavedToken(runningContext);
        this.requestBody = requestBody;
    }

    public RequestWithToken(String token, BodyType requestBody) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        this.authToken = token;
        this.requestBody = requestBody;
    }

    /**
     * Copies the token and id only when both the saved info and that value are non-null; otherwise
     * any existing value is kept. orgId is handled differently and falls back to "0" when either
     * the saved info or its orgId is missing.
     */
    private final void setTokenWithSavedToken(Context context) {
        String authToken;
        String id;
        SaveUserInfo savedToken = SharedPreferenceHelper.getSavedUserInfo(context);
        if (savedToken != null && (authToken = savedToken.getAuthToken()) != null) {
            this.authToken = authToken;
        }
        if (savedToken != null && (id = savedToken.getId()) != null) {
            this.id = id;
        }
        if (savedToken == null || savedToken.getOrgId() == null) {
            this.orgId = "0";
            return;
        }
        String orgId = savedToken.getOrgId();
        if (orgId != null) {
            this.orgId = orgId;
        }
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getId() {
        return this.id;
    }

    public final String getOrgId() {
        return this.orgId;
    }

    public final BodyType getRequestBody() {
        return this.requestBody;
    }

    public final void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public final void setRequestBody(BodyType requestBody) {
        this.requestBody = requestBody;
    }
}
