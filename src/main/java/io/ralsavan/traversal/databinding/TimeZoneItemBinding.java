/*
 * Abstract base for a list item binding that exposes a label TextView and holds a bindable
 * TimeZone; only subclasses can set it, since no setter is declared here.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.TimeZone;

public abstract class TimeZoneItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView label;

  @Bindable
  protected TimeZone mTimeZone;

  protected TimeZoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
