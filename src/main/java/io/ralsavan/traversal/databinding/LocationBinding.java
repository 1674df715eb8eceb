/*
 * Abstract binding holder for a location row. It exposes the name TextView and holds a
 * LocationItem, which getLocation reads and the abstract setLocation, implemented by a subclass,
 * writes.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.LocationItem;

public abstract class LocationBinding extends ViewDataBinding {
  protected LocationItem location;

  public final TextView nameText;

  protected LocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  public LocationItem getLocation() {
    return location;
  }

  public abstract void setLocation(LocationItem location);
}
