/*
 * Binding type that stores no view fields of its own; the constructor forwards only the component,
 * root and field count to ViewDataBinding, so callers use the base class API.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding3 extends ViewDataBinding {
  protected PlaceholderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView subtitleText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
