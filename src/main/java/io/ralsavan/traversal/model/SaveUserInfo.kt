/*
 * Carries a user's credentials and session data for Gson: email, password, auth and refresh
 * tokens, token expiry, user and organization ids, and a password-change flag, each mapped to a
 * JSON key.
 */
package io.ralsavan.traversal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.model.apirequest.TraceUserRequest
import java.util.Locale

class SaveUserInfo {

    @Expose
    @SerializedName("user_email")
    var email: String? = null
        get() = field?.lowercase(Locale.ROOT)

    @Expose
    @SerializedName("password")
    var password: String? = null

    @Expose
    @SerializedName("auth_token")
    var authToken: String? = null

    @Expose
    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @Expose
    @SerializedName("token_expired_at")
    var tokenExpiredAt: String? = null

    @Expose
    @SerializedName("userId")
    var id: String? = null

    @Expose
    @SerializedName("need_change_password")
    var needSetPassword: Boolean? = null

    @Expose
    @SerializedName("organization_id")
    var orgId: String? = null

    var loginMethod: TraceUserRequest.LoginMethod? = null

    constructor()

    constructor(email: String) {
        this.email = email
    }
}
