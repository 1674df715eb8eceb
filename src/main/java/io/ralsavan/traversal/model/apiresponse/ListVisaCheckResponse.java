/*
 * Holds a list of VisaCheckResponse entries with a status flag, read from the JSON keys "data" and
 * "status".
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListVisaCheckResponse {
   @Expose
   private List<VisaCheckResponse> data;
   @Expose
   private boolean status;

   public final List<VisaCheckResponse> getData() {
      return this.data;
   }

   public final void setData(List<VisaCheckResponse> data) {
      this.data = data;
   }

   public final boolean getStatus() {
      return this.status;
   }

   public final void setStatus(boolean status) {
      this.status = status;
   }

   public ListVisaCheckResponse(List<VisaCheckResponse> data, boolean status) {
      this.data = data;
      this.status = status;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public ListVisaCheckResponse(List data, boolean status, int mask, DefaultConstructorMarker marker) {
      // Bit 1 replaces data with null and bit 2 replaces status with false. Mask 3, used by the
      // no-argument constructor, gives null and false.
      this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? false : status);
   }

   public ListVisaCheckResponse() {
      this(null, false, 3, null);
   }
}
