/*
 * Groups a place's point location and its viewport bounds from a place-details JSON response. Gson
 * fills both from the location and viewport keys, and either stays null when its key is absent.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetDetailsGeometry {

  @Expose
  @SerializedName("location")
  private GetDetailsLocation location;
  @Expose
  @SerializedName("viewport")
  private GetDetailsViewport viewport;

  public final GetDetailsLocation getLocation() {
    return this.location;
  }

  public final GetDetailsViewport getViewport() {
    return this.viewport;
  }

  public final void setLocation(GetDetailsLocation getDetailsLocation) {
    this.location = getDetailsLocation;
  }

  public final void setViewport(GetDetailsViewport getDetailsViewport) {
    this.viewport = getDetailsViewport;
  }
}
