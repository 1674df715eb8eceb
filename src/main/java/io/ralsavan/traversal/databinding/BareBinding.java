/*
 * Binding holder for a layout that exposes no views or variables. It only forwards the base
 * constructor arguments.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BareBinding extends ViewDataBinding {
  protected BareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
