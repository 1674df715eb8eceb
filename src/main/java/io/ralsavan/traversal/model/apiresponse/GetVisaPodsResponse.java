/*
 * Holds a list of Pods under the JSON key "pods", which matches the field name. The class extends
 * BaseResponseModel through three nulls and mask 7.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.Pods;

import java.util.List;

public final class GetVisaPodsResponse extends BaseResponseModel<GetVisaPodsResponse> {
   @Expose
   private List<Pods> pods;

   public final List<Pods> getPods() {
      return this.pods;
   }

   public GetVisaPodsResponse() {
      super(null, null, null, 7, null);
   }
}
