/*
 * Holds the lat and lng of a viewport's southwest corner as boxed Doubles parsed by Gson, so
 * either stays null when its key is missing.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetDetailsSouthwest {

  @Expose
  @SerializedName("lat")
  private Double lat;
  @Expose
  @SerializedName("lng")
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
