/*
 * Binds a layout that wraps a toolbar container inside a RelativeLayout root. The container is
 * found by id into slot 1 and handed to the parent class. With no variables, the binding keeps
 * only one dirty bit, set by invalidateAll and cleared by executeBindings, which changes no views.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class ToolbarBinding extends SingleViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    {
      sViewsWithIds = new SparseIntArray();
      // The only id lookup; slot 0 stays reserved for the root.
      sViewsWithIds.put(R.id.toolBarContainer, 1);
    }
  }
  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ToolbarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2 is the root plus the toolbar container.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The tag is cleared after mapping; setRootTag then links the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last so the first bind pass is requested only once every field is assigned.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

}
