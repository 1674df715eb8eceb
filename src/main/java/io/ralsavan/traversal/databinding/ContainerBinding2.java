/*
 * Declares an abstract binding with no views or variables of its own; its constructor only
 * forwards the component, root view and observable field count to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {
  protected ContainerBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
