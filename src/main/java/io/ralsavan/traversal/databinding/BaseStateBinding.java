/*
 * Binding base with no views or variables; it only passes the component, root view and
 * observed-field count to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseStateBinding extends ViewDataBinding {
  protected BaseStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
