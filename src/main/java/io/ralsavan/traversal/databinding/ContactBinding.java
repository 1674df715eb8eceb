/*
 * Binds a layout whose RelativeLayout root holds six views found by id: the toolbar container and
 * the title, email, phone, TOSAndPP and description texts. The views are cast and handed to the
 * parent class in its parameter order. No variables are declared, so the binding only tracks, in
 * one dirty bit, whether the initial bind pass has run.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class ContactBinding extends InfoTextBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    {
      // Id-to-slot table for mapBindings; slot 0 is reserved for the root, so the ids start at 1.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.toolBarContainer, 1);
      sViewsWithIds.put(R.id.title, 2);
      sViewsWithIds.put(R.id.email, 3);
      sViewsWithIds.put(R.id.phone, 4);
      sViewsWithIds.put(R.id.TOSAndPP, 5);
      sViewsWithIds.put(R.id.tvDescription, 6);
    }
  }
  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ContactBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 covers the root plus the six ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ContactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's order, not slot order: TOSAndPP from slot 5 comes first and
    // the toolbar container from slot 1 is fifth, so editing the table means editing this list
    // too.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (View) bindings[1]
        , (TextView) bindings[6]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
