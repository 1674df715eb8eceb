/*
 * Binds a list layout whose toolbar comes in as a nested CharacterInputBinding. It is exposed as
 * toolbar, so callers reach the toolbar's own views through that binding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
  public final CharacterInputBinding toolbar;

  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CharacterInputBinding toolbar, RecyclerView list, View empty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
