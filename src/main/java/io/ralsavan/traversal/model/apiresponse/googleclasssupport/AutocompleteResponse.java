package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import h.g.b.x.a;
import h.g.b.x.c;

import java.util.List;

/**
 * Top-level autocomplete result. predictions stays null until it is set.
 */
public final class AutocompleteResponse {

  @a
  @c("predictions")
  private List<AutocompleteItemResponse> predictions;

  public final List<AutocompleteItemResponse> getPredictions() {
    return this.predictions;
  }

  public final void setPredictions(List<AutocompleteItemResponse> list) {
    this.predictions = list;
  }
}
