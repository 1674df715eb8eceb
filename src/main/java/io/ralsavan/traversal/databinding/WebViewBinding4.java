/*
 * Data binding with no variables, holding a root RelativeLayout, a toolbar container view and a
 * web view. The two child views are found through a static id map, and executeBindings only clears
 * the pending flag because there is nothing to write.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

/**
 * Binding of privacy_webview_fragment, with no variables: the toolbar container as the overlay and
 * the web view that shows the local page.
 */
public class WebViewBinding4 extends WebPageBinding2 {
  /**
   * Null because the layout has no included layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to binding slots. Slot 0 is the root, which mapBindings finds without an id
   * entry, so three slots are requested in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolBarContainer, 1);
    sViewsWithIds.put(R.id.webView, 2);
  }
  // bit flags of bindings waiting to be executed
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public WebViewBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WebViewBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 goes to the base class as the toolbar container and slot 2 as the web view. The 0
    // means no observable fields are tracked.
    super(bindingComponent, root, 0
      , (android.view.View) bindings[1]
      , (android.webkit.WebView) bindings[2]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This binding has a single dirty bit, and it is set only here.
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
      // There is no variable to accept, so every id returns false.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, and afterwards hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
