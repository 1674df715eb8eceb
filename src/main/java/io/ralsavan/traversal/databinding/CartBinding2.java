/*
 * Binds a layout holding a button, a list, a toolbar container and a text view, and wires the
 * button's clicks to a ClickGuard view model. The constructor maps the inflated views into a
 * five-slot array and hands them to ButtonListBinding. It then calls invalidateAll, which sets bit
 * 0x4 and schedules executeBindings, and that pass attaches the click listener. setViewModel only
 * stores the model and sets a flag, because onItemClick reads the current model when the click
 * happens rather than through a bound value. Every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class CartBinding2 extends ButtonListBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps three view ids to slots 2 to 4. mapBindings below sizes the array at 5, and the private
    // constructor reads slot 0 as the root layout and slot 1 as the button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBarContainer, 2);
    sViewsWithIds.put(R.id.tvShipping, 3);
    sViewsWithIds.put(R.id.rvCartItem, 4);
  }

  // views
  @NonNull
  private final RelativeLayout toolBarLayout;

  @NonNull
  private final View.OnClickListener clickListener;

  public CartBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no object is observed, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (RecyclerView) bindings[4]
        , (View) bindings[2]
        , (TextView) bindings[3]
        );
    this.button.setTag(null);
    this.toolBarLayout = (RelativeLayout) bindings[0];
    this.toolBarLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new PositionClickListener(this, 1);
    // Sets the first real dirty bits; until this call mDirtyFlags still holds its initializer
    // value of -1L.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are replaced by 0x4, the only bit
        // executeBindings tests.
        mDirtyFlags = 0x4L;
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
    // Only id 97 is accepted; any other id returns false so the caller knows the variable does not
    // belong to this layout.
    if (97 == variableId) {
      setViewModel((ClickGuard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ClickGuard ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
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
    // Copies and clears the flags under the lock, so a change that arrives during binding sets new
    // bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.button.setOnClickListener(clickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, @NonNull View v) {
    // viewModel
    ClickGuard viewModelOnSingleClickAndroidViewView0 = viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull2 = false;

    // The position argument is ignored, and a null view model means the click does nothing.
    viewModelJavaLangObjectNull2 = (viewModelOnSingleClickAndroidViewView0) != (null);
    if (viewModelJavaLangObjectNull2) {
        viewModelOnSingleClickAndroidViewView0.onSingleClick(v);
    }
  }

  // dirty flag
  private  long mDirtyFlags = -1L;
}
