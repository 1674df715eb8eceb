/*
 * Wraps a list of GetPresignedResponse entries and extends BaseResponseModel, which it calls with
 * three nulls and mask 7.
 */
package io.ralsavan.traversal.model.apiresponse;

import java.util.List;

public final class ListPresignedResponse extends BaseResponseModel<ListPresignedResponse> {
   private List<GetPresignedResponse> list;

   public final List<GetPresignedResponse> getList() {
      return this.list;
   }

   public final void setList(List<GetPresignedResponse> list) {
      this.list = list;
   }

   public ListPresignedResponse(List<GetPresignedResponse> list) {
      super(null, null, null, 7, null);
      this.list = list;
   }
}
