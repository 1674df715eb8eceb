/*
 * Base binding with no fields of its own; the constructor only forwards the component, root view
 * and local field count.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainListBinding extends ViewDataBinding {
  protected PlainListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
