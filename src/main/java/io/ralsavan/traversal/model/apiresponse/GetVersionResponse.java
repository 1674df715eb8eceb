/*
 * Holds a numeric version and a name. Without @SerializedName, Gson matches the JSON keys
 * "version" and "name" to the field names. Mask bit 1 nulls the version and bit 2 nulls the name.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetVersionResponse {
   @Expose
   private Integer version;
   @Expose
   private String name;

   public final Integer getVersion() {
      return this.version;
   }

   public final void setVersion(Integer version) {
      this.version = version;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public GetVersionResponse(Integer version, String name) {
      this.version = version;
      this.name = name;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public GetVersionResponse(Integer version, String name, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : version, (mask & 2) != 0 ? null : name);
   }

   public GetVersionResponse() {
      // Mask 3 sets both bits, so both fields start null.
      this(null, null, 3, null);
   }
}
