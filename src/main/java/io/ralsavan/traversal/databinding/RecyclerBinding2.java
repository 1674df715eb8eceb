/*
 * Binding for a list layout that forwards only the binding component, root view and local field
 * count to ViewDataBinding and exposes no fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {
  protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View message_empty_list) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
