/*
 * Pairs a code string with a list of Long values, read from the JSON keys "code" and "value".
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HolidayDynamicResponse {
   @Expose
   private String code;
   @Expose
   private List<Long> value;

   public final String getCode() {
      return this.code;
   }

   public final void setCode(String code) {
      this.code = code;
   }

   public final List<Long> getValue() {
      return this.value;
   }

   public final void setValue(List<Long> value) {
      this.value = value;
   }

   public HolidayDynamicResponse(String code, List<Long> value) {
      this.code = code;
      this.value = value;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public HolidayDynamicResponse(String code, List value, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : value);
   }

   public HolidayDynamicResponse() {
      // Mask 3 sets both bits, so code and value both start null instead of an empty list.
      this(null, null, 3, null);
   }
}
