/*
 * Carries the user id as "id" and the auth token as "token"; it can be filled explicitly, left
 * empty, or loaded from the user info saved in shared preferences.
 */
package io.ralsavan.traversal.model.apirequest;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

public final class GetUserInfoRequest {

    @Expose
    @SerializedName("id")
    private String userId;
    @Expose
    @SerializedName("token")
    private String token;

    public GetUserInfoRequest(){
        this(null, null);
    }

    /**
     * Starts with both fields null and copies the saved id and token only when saved user info
     * exists, so with no saved user both stay null.
     */
    public GetUserInfoRequest(Context context){
        this(null, null);

        SaveUserInfo saveUserInfo = SharedPreferenceHelper.getSavedUserInfo(context);
        if (saveUserInfo != null){
            this.userId = saveUserInfo.getId();
            this.token = saveUserInfo.getAuthToken();
        }


    }
    /**
     * Stores both values as given, nulls included; the setters likewise skip any check.
     */
    public GetUserInfoRequest(String userId, String token){
        this.userId = userId;
        this.token = token;

    }

    public final String getToken() {
        return this.token;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }
}
