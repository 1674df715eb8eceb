/*
 * Minimal binding with no views or variables of its own; it only forwards the binding component,
 * root view and local field count to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding4 extends ViewDataBinding {
  protected PlainBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
