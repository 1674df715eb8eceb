/*
 * Gson target for a JSON response whose "data" member is a list of extra services.
 */
package io.ralsavan.traversal.model.extra_service;

import com.google.gson.annotations.Expose;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExtraServiceResponse {
   @Expose
   private final List<ExtraService> data;

   public ExtraServiceResponse() {
      // Mask 1 makes data null, giving Gson an empty instance to fill.
      this(null, 1, null);
   }

   public ExtraServiceResponse(List<ExtraService> data) {
      this.data = data;
   }

   // Default-arguments constructor: bit 1 of mask replaces data with null
   public ExtraServiceResponse(List data, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : data);
   }

   public final List<ExtraService> getData() {
      return this.data;
   }
}
