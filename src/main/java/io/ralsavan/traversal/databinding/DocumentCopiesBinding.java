/*
 * Binds a layout whose RelativeLayout root holds ten views found by id, among them two
 * RecyclerViews, a header, a close icon and several texts. The views are cast and passed to the
 * parent class, which exposes them. The binding declares no variables; a single dirty bit, set by
 * invalidateAll and cleared by executeBindings, is all the state it keeps.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;

public class DocumentCopiesBinding extends ReviewBaseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    {
      // Slots 1 to 10 follow this order; slot 0 is the root, so mapBindings gets a size of 11.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tvMsg, 1);
      sViewsWithIds.put(R.id.tvPassportPhoto, 2);
      sViewsWithIds.put(R.id.tvVisaPhoto, 3);
      sViewsWithIds.put(R.id.tvOriginalDoc, 4);
      sViewsWithIds.put(R.id.rvOriginalCnt, 5);
      sViewsWithIds.put(R.id.tvCopy, 6);
      sViewsWithIds.put(R.id.rvCopyCnt, 7);
      sViewsWithIds.put(R.id.rvHeader, 8);
      sViewsWithIds.put(R.id.tvTitle, 9);
      sViewsWithIds.put(R.id.ivClose, 10);
    }
  }
  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;
  public DocumentCopiesBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DocumentCopiesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameter order differs from slot order: ivClose from slot 10 is first and
    // tvMsg from slot 1 is sixth. A new id must be added in both places, with matching casts.
    super(bindingComponent, root, 0
        , (ImageView) bindings[10]
        , (RecyclerView) bindings[7]
        , (RelativeLayout) bindings[8]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then links the root to this binding.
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
