/*
 * Holds a Gson-parsed reply made of a list of strings under "data" and a success flag under
 * "success".
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetTaskListResponse {
   @Expose
   @SerializedName("data")
   private final List<String> data;
   @Expose
   @SerializedName("success")
   private final boolean success;

   public final List<String> getData() {
      return this.data;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public GetTaskListResponse(List<String> data, boolean success) {
      this.data = data;
      this.success = success;
   }
}
