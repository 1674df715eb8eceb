/*
 * Binds a layout with a toolbar container and a RecyclerView under a RelativeLayout root, with no
 * variables or binding expressions. Both views are found by id and handed to the parent class. The
 * only state is a dirty flag that invalidateAll sets to 0x1 and executeBindings clears.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class WorldClockBinding extends RecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolBarContainer, 1);
    sViewsWithIds.put(R.id.worldClockList, 2);
  }
  // bit flags of bindings waiting to be executed
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public WorldClockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots come back: 0 is the root, 1 the toolbar container and 2 the list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WorldClockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.view.View) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial -1 flags with 0x1, so hasPendingBindings stays true until the first
        // executeBindings.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns false for every id, so any attempt to set a variable on this layout is reported as
      // unsupported.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no bound views to update, so clearing the flags completes the pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
