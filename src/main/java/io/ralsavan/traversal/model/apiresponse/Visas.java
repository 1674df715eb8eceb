/*
 * Wraps a list of TravelVisa entries and a success flag as read by Gson from a JSON response; both
 * values are fixed once constructed.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.TravelVisa;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Visas {

  @Expose
  private final List<TravelVisa> data;
  @Expose
  private final Boolean success;

  public Visas() {
    this(null, null, 3, null);
  }

  public Visas(List<TravelVisa> list, Boolean bool) {
    this.data = list;
    this.success = bool;
  }

  public Visas(List list, Boolean bool, int i, DefaultConstructorMarker marker) {
    // Bit 1 sets the list to null and bit 2 sets success to false, so mask 3 from the no-arg
    // constructor gives null data and FALSE.
    this((i & 1) != 0 ? null : list, (i & 2) != 0 ? Boolean.FALSE : bool);
  }

  public final List<TravelVisa> getData() {
    return this.data;
  }

  public final Boolean getSuccess() {
    return this.success;
  }
}
