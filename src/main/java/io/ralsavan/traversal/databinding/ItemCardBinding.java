/*
 * Binds a card inside a CoordinatorLayout to a ClickGuard view model and sends button clicks to
 * it. The constructor maps five views and wraps this binding in a PositionClickListener with id 1.
 * The first executeBindings attaches that listener to the button. A click comes back through
 * onItemClick, which reads the view model at that moment, so replacing the view model does not
 * require the listener to be attached again.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.listener.PositionClickListener.ItemClickCallback;

public class ItemCardBinding extends ActionBinding implements ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These three ids fill slots 2 to 4. Slot 0 holds the root layout and slot 1 the button.
    sViewsWithIds.put(R.id.ivImage, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvDesc, 4);
  }
  // bit flags of bindings waiting to be executed
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
  // variables
  @Nullable
  private final android.view.View.OnClickListener onClickListener;

  public ItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    this.button.setTag(null);
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    onClickListener = new PositionClickListener(this, 1);
    // Sets bit 0x2 so the first pass attaches the click listener.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 97 is the only variable accepted. A value that is not a ClickGuard throws
    // ClassCastException, while null is stored as is.
    if (97 == variableId) {
      setViewModel((io.ralsavan.traversal.ui.base.ClickGuard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable io.ralsavan.traversal.ui.base.ClickGuard viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // executeBindings never tests bit 0x1. The new view model takes effect on the next click,
        // because onItemClick reads the field.
        mDirtyFlags |= 0x1L;
    }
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only the full-invalidation bit 0x2 attaches the listener. That happens on the first pass and
    // after each invalidateAll, but not after setViewModel.
    if ((dirtyFlags & 0x2L) != 0) {
        this.button.setOnClickListener(onClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int id, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    io.ralsavan.traversal.ui.base.ClickGuard viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The field was read once into a local, so a view model swapped on another thread cannot turn
    // null between this check and the call.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model set, the click is dropped and nothing else happens.
    if (viewModelJavaLangObjectNull) {




        viewModel.onSingleClick(callbackArg_0);
    }
  }
}
