/*
 * Maps a twenty-slot view tree into the ActivityMainBinding fields and wires two of those views to
 * the ClickGuard held in mViewModel. The constructor maps the views, clears their binding tags,
 * builds two PositionClickListener callbacks and calls invalidateAll, which sets the full-rebind
 * flag and schedules executeBindings. executeBindings attaches the callbacks only on a full
 * rebind. setViewModel just swaps the model, because onItemClick reads mViewModel at click time.
 * mDirtyFlags is the state that the setters and executeBindings share, and it is guarded by
 * synchronized(this).
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * Concrete binding for the filter screen. Its only variable is the click handler, and btnAction
 * and textOne forward their clicks to it through onItemClick.
 */
public class FilterBinding extends ActivityMainBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills: slots 3 to 19 are found by id,
   * while slots 0 to 2 are absent here and are found by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.clFilter1, 5);
    sViewsWithIds.put(R.id.tvFilter1, 6);
    sViewsWithIds.put(R.id.rvFilter1, 7);
    sViewsWithIds.put(R.id.clFilter2, 8);
    sViewsWithIds.put(R.id.tvFilter2, 9);
    sViewsWithIds.put(R.id.rvFilter2, 10);
    sViewsWithIds.put(R.id.clFilter3, 11);
    sViewsWithIds.put(R.id.tvFilter3, 12);
    sViewsWithIds.put(R.id.rvFilter3, 13);
    sViewsWithIds.put(R.id.clFilter4, 14);
    sViewsWithIds.put(R.id.tvFilter4, 15);
    sViewsWithIds.put(R.id.rvFilter4, 16);
    sViewsWithIds.put(R.id.clFilter5, 17);
    sViewsWithIds.put(R.id.tvFilter5, 18);
    sViewsWithIds.put(R.id.rvFilter5, 19);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  // click listeners
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback1;

  public FilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns 20 views indexed by slot; the private constructor casts
    // each slot to the type the superclass expects, so a view of another type fails with
    // ClassCastException.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[14]
        , (ConstraintLayout) bindings[17]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[10]
        , (RecyclerView) bindings[13]
        , (RecyclerView) bindings[16]
        , (RecyclerView) bindings[19]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[15]
        , (TextView) bindings[18]
        , (TextView) bindings[4]
        );
    this.btnAction.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textOne.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new PositionClickListener(this, 2);
    mCallback1 = new PositionClickListener(this, 1);
    // Must come last: it replaces the all-ones initial flags with the full-rebind bit 0x2 and
    // schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // 97 is the viewModel variable id. Any other id returns false, so the caller knows this
    // binding has no such variable. A value that is not a ClickGuard fails the cast.
    if (97 == variableId) {
      setViewModel((ClickGuard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ClickGuard viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Sets bit 0x1 only. executeBindings has no branch for it, so nothing is re-run and the new
      // model takes effect on the next click.
      mDirtyFlags |= 0x1L;
    }
    // binding id of the viewModel variable
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a bit ORed in concurrently either lands before the
    // snapshot and is handled now, or lands after the clear and drives the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after construction the flags are 0x2, and 0x2 & 0x2 is non-zero, so both listeners
    // are attached; a later setViewModel alone leaves 0x1, which fails this test.
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnAction.setOnClickListener(mCallback1);
      this.textOne.setOnClickListener(mCallback2);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int positionId, View view) {
    // Both positions pass the clicked view to onSingleClick on the current model. With a null
    // model the click is dropped, and an unknown position does nothing.
    switch(positionId) {
      case 1:
        // localize variables for thread safety
        // viewModel
        ClickGuard viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onSingleClick(view);
        }
        break;
      case 2:
        // localize variables for thread safety
        // viewModel
        ClickGuard viewModel_1 = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;


        viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
        if (viewModelJavaLangObjectNull_1) {




          viewModel_1.onSingleClick(view);
        }
        break;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
  flag 0 (0x1L): viewModel
  flag 1 (0x2L): full rebind
  flag mapping end
  */
}
