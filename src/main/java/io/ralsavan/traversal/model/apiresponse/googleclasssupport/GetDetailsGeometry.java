package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import h.g.b.x.a;
import h.g.b.x.c;

/**
 * Geometry of a place: a point location plus a viewport box. Either may be null.
 */
public final class GetDetailsGeometry {

  @a
  @c("location")
  private GetDetailsLocation location;
  @a
  @c("viewport")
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
