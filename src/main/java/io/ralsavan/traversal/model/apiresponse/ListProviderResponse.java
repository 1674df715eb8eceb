package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds a list of ProviderResponse entries under "data" and a success flag under "success". Both
 * fields are final and set only by the constructor.
 */
public final class ListProviderResponse {
   @Expose
   @SerializedName("data")
   private final List<ProviderResponse> data;
   @Expose
   @SerializedName("success")
   private final boolean success;

   public final List<ProviderResponse> getData() {
      return this.data;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public ListProviderResponse(List<ProviderResponse> data, boolean success) {
      this.data = data;
      this.success = success;
   }
}
