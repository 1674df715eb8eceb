/*
 * Binds a web page layout with a toolbar container, a progress bar and a web view under a
 * RelativeLayout root. It has no variables or binding expressions. The views are found by id and
 * handed to the parent class. The dirty flag only records whether a binding pass is still pending,
 * and executeBindings just clears it.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class WebViewBinding3 extends WebViewBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The three views fill slots 1 to 3, and the root is in slot 0, which matches the count of 4
    // passed to mapBindings.
    sViewsWithIds.put(R.id.toolBarContainer, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.webView, 3);
  }
  // bit flags of bindings waiting to be executed
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public WebViewBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WebViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ProgressBar) bindings[2]
      , (android.view.View) bindings[1]
      , (im.delight.android.webview.AdvancedWebView) bindings[3]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this class uses. hasPendingBindings reports true until the next
        // executeBindings clears it.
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
      // This layout has no variables, so every id is rejected.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no views to write. Clearing the flags is all that makes hasPendingBindings return
    // false afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
