/*
 * Base binding for a list screen with a search field, pull-to-refresh and an empty view. Its only
 * public field is the FrameLayout container, and it has no variables.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout listContainer;

  protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, EditText searchField, SwipeRefreshLayout refreshLayout,
      View emptyView, FrameLayout listContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
  }
}
