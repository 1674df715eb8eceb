/*
 * Holds the result of a login: the auth token, refresh token, token expiry time, user id,
 * organization id, and whether a password change is needed. The JSON keys are "token",
 * "refresh_token", "token_expired_at", "id", "organization_id" and "need_change_password". The
 * class extends BaseResponseModel, calling it with three nulls and mask 7. The masked constructor
 * nulls each of the six arguments whose bit, 1 through 32, is set.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginResponse extends BaseResponseModel<LoginResponse> {
   @Expose
   @SerializedName("token")
   private String authToken;
   /**
    * Kept apart from authToken so that a new token can be requested without the user logging in
    * again.
    */
   @Expose
   @SerializedName("refresh_token")
   private String refreshToken;
   /**
    * Kept as the raw string from the server; nothing here parses it into a time value.
    */
   @Expose
   @SerializedName("token_expired_at")
   private String tokenExpiredAt;
   @Expose
   @SerializedName("id")
   private String userId;
   @Expose
   @SerializedName("organization_id")
   private String orgId;
   /**
    * Boxed, so a reply without "need_change_password" leaves it null rather than false, and
    * callers must handle null.
    */
   @Expose
   @SerializedName("need_change_password")
   private Boolean needSetPassword;

   public final String getAuthToken() {
      return this.authToken;
   }

   public final void setAuthToken(String authToken) {
      this.authToken = authToken;
   }

   public final String getRefreshToken() {
      return this.refreshToken;
   }

   public final void setRefreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
   }

   public final String getTokenExpiredAt() {
      return this.tokenExpiredAt;
   }

   public final void setTokenExpiredAt(String tokenExpiredAt) {
      this.tokenExpiredAt = tokenExpiredAt;
   }

   public final String getUserId() {
      return this.userId;
   }

   public final void setUserId(String userId) {
      this.userId = userId;
   }

   public final String getOrgId() {
      return this.orgId;
   }

   public final void setOrgId(String orgId) {
      this.orgId = orgId;
   }

   public final Boolean getNeedSetPassword() {
      return this.needSetPassword;
   }

   public final void setNeedSetPassword(Boolean needSetPassword) {
      this.needSetPassword = needSetPassword;
   }

   public LoginResponse(String authToken, String refreshToken, String tokenExpiredAt, String userId, String orgId, Boolean needSetPassword) {
      super(null, null, null, 7, null);
      this.authToken = authToken;
      this.refreshToken = refreshToken;
      this.tokenExpiredAt = tokenExpiredAt;
      this.userId = userId;
      this.orgId = orgId;
      this.needSetPassword = needSetPassword;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public LoginResponse(String authToken, String refreshToken, String tokenExpiredAt, String userId, String orgId, Boolean needSetPassword, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : authToken,
            (mask & 2) != 0 ? null : refreshToken,
            (mask & 4) != 0 ? null : tokenExpiredAt,
            (mask & 8) != 0 ? null : userId,
            (mask & 16) != 0 ? null : orgId,
            (mask & 32) != 0 ? null : needSetPassword);
   }

   public LoginResponse() {
      // Mask 63 sets all six bits, so every field starts null.
      this(null, null, null, null, null, null, 63, null);
   }
}
