package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import h.g.b.x.a;
import h.g.b.x.c;

/**
 * Southwest corner of a viewport. The values are boxed, so lat or lng may be null.
 */
public final class GetDetailsSouthwest {

  @a
  @c("lat")
  private Double lat;
  @a
  @c("lng")
  private Double lng;

  public final Double getLat() {
    return this.lat;
  }

  public final Double getLng() {
    return this.lng;
  }

  public final void setLat(Double d) {
    this.lat = d;
  }

  public final void setLng(Double d) {
    this.lng = d;
  }
}
