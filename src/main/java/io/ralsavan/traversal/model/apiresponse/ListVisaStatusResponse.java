/*
 * Holds one page of VisaStatusResponse entries with its paging numbers: offset, limit, and
 * total_count read into totalCount. The masked constructor sets data to null and each number to 0
 * when its bit, 1, 2, 4 or 8, is set.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListVisaStatusResponse {
   @Expose
   private List<VisaStatusResponse> data;
   /**
    * Offset and limit describe the position and size of this page within the full set of
    * totalCount entries.
    */
   @Expose
   private int offset;
   @Expose
   private int limit;
   @Expose
   @SerializedName("total_count")
   private int totalCount;

   public final List<VisaStatusResponse> getData() {
      return this.data;
   }

   public final void setData(List<VisaStatusResponse> data) {
      this.data = data;
   }

   public final int getOffset() {
      return this.offset;
   }

   public final void setOffset(int offset) {
      this.offset = offset;
   }

   public final int getLimit() {
      return this.limit;
   }

   public final void setLimit(int limit) {
      this.limit = limit;
   }

   public final int getTotalCount() {
      return this.totalCount;
   }

   public final void setTotalCount(int totalCount) {
      this.totalCount = totalCount;
   }

   public ListVisaStatusResponse(List<VisaStatusResponse> data, int offset, int limit, int totalCount) {
      this.data = data;
      this.offset = offset;
      this.limit = limit;
      this.totalCount = totalCount;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public ListVisaStatusResponse(List data, int offset, int limit, int totalCount, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? 0 : offset, (mask & 4) != 0 ? 0 : limit, (mask & 8) != 0 ? 0 : totalCount);
   }

   public ListVisaStatusResponse() {
      // Mask 15 sets all four bits, giving null data and zero for offset, limit and totalCount.
      this(null, 0, 0, 0, 15, null);
   }
}
