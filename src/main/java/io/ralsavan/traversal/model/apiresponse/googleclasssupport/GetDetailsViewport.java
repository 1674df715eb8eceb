/*
 * Describes a viewport by two corner points: the northeast as a GetDetailsNorthest and the
 * southwest as a GetDetailsSouthwest. Gson fills both from the keys of the same names and leaves
 * them null when the keys are missing.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetDetailsViewport {

  @Expose
  @SerializedName("northeast")
  private GetDetailsNorthest northeast;
  @Expose
  @SerializedName("southwest")
  private GetDetailsSouthwest southwest;

  public final GetDetailsNorthest getNortheast() {
    return this.northeast;
  }

  public final GetDetailsSouthwest getSouthwest() {
    return this.southwest;
  }

  public final void setNortheast(GetDetailsNorthest getDetailsNorthest) {
    this.northeast = getDetailsNorthest;
  }

  public final void setSouthwest(GetDetailsSouthwest getDetailsSouthwest) {
    this.southwest = getDetailsSouthwest;
  }
}
