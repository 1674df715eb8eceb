package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import h.g.b.x.a;
import h.g.b.x.c;

/**
 * Bounding box given by its northeast and southwest corners. Either corner may be null.
 */
public final class GetDetailsViewport {

  @a
  @c("northeast")
  private GetDetailsNorthest northeast;
  @a
  @c("southwest")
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
