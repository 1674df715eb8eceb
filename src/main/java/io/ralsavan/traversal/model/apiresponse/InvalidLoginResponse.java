/*
 * Holds the failed login count and the remaining attempts, read from "failed_login_count" and
 * "failed_login_remain". Both fields are final and set only by the constructor.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InvalidLoginResponse {
   @Expose
   @SerializedName("failed_login_count")
   private final int failedLoginCount;
   @Expose
   @SerializedName("failed_login_remain")
   private final int remain;

   public final int getFailedLoginCount() {
      return this.failedLoginCount;
   }

   public final int getRemain() {
      return this.remain;
   }

   public InvalidLoginResponse(int failedLoginCount, int remain) {
      this.failedLoginCount = failedLoginCount;
      this.remain = remain;
   }
}
