package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;

import io.ralsavan.traversal.model.TravelVisa;

import java.util.List;

import l.c0.d.g_2;

/**
 * Wraps a list of visas and a success flag.
 */
public final class Visas {

  @a
  private final List<TravelVisa> data;
  @a
  private final Boolean success;

  public Visas() {
    // Mask 3 sets both bits, so data stays null and success becomes FALSE.
    this(null, null, 3, null);
  }

  public Visas(List<TravelVisa> list, Boolean bool) {
    this.data = list;
    this.success = bool;
  }

  public Visas(List list, Boolean bool, int i, g_2 marker) {
    this((i & 1) != 0 ? null : list, (i & 2) != 0 ? Boolean.FALSE : bool);
  }

  public final List<TravelVisa> getData() {
    return this.data;
  }

  public final Boolean getSuccess() {
    return this.success;
  }
}
