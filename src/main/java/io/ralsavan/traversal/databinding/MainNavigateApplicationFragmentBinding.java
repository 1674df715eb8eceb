package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;

/**
 * Binding of main_navigate_application_fragment, the steps of one application
 * (MainNavigateApplyVisaFragment): the toolbar, the "save to traveler profile" check box and the
 * list of categories. It has no variables.
 */
public class MainNavigateApplicationFragmentBinding extends CheckListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the four id'd views fill 1-4, which gives the size of 5 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBarContainer, 1);
    sViewsWithIds.put(R.id.llContainer, 2);
    sViewsWithIds.put(R.id.cbSaveApplication, 3);
    sViewsWithIds.put(R.id.rcvMainNavigate, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public MainNavigateApplicationFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MainNavigateApplicationFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes the check box, the list, the container and the toolbar, in that order.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[3]
        , (RecyclerView) bindings[4]
        , (LinearLayout) bindings[2]
        , (View) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is bound, so a pass only clears the dirty flag.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
