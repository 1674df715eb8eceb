/*
 * Abstract binding holder for an airport row. It exposes the code TextView and keeps a
 * TripAirportResponse.Airport field for subclasses, with no setter declared here.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apiresponse.TripAirportResponse;

public abstract class AirportBinding extends ViewDataBinding {
  protected TripAirportResponse.Airport airport;

  public final TextView codeText;

  protected AirportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeText = codeText;
  }
}
