/*
 * Holds the list of AutocompleteItemResponse predictions that Gson binds from an autocomplete JSON
 * response; the list stays null when the key is absent.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AutocompleteResponse {

  @Expose
  @SerializedName("predictions")
  private List<AutocompleteItemResponse> predictions;

  public final List<AutocompleteItemResponse> getPredictions() {
    return this.predictions;
  }

  public final void setPredictions(List<AutocompleteItemResponse> list) {
    this.predictions = list;
  }
}
