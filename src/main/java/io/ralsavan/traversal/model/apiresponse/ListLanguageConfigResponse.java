/*
 * Wraps a list of LanguageConfigResponse entries under the JSON key "list". Mask bit 1 replaces
 * the list with null, which is what the no-argument constructor does.
 */
package io.ralsavan.traversal.model.apiresponse;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListLanguageConfigResponse {
   private List<LanguageConfigResponse> list;

   public final List<LanguageConfigResponse> getList() {
      return this.list;
   }

   public final void setList(List<LanguageConfigResponse> list) {
      this.list = list;
   }

   public ListLanguageConfigResponse(List<LanguageConfigResponse> list) {
      this.list = list;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public ListLanguageConfigResponse(List list, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : list);
   }

   public ListLanguageConfigResponse() {
      this(null, 1, null);
   }
}
