/*
 * Binds a search screen whose views include a BaseSearchView, a results RecyclerView and an
 * empty-state text. Callers reach these through final fields, and the abstract setState accepts
 * the ClickGuard held in mState.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseSearchView;

public abstract class SearchBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RelativeLayout container;

  public final RecyclerView list;

  public final BaseSearchView searchView;

  public final View divider;

  public final TextView title;

  public final TextView emptyText;

  protected ClickGuard mState;

  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout snippet, ImageView logo, RelativeLayout avatar, RecyclerView inputLayout,
      BaseSearchView incomplete, View item_logo, View fadeout_bottom, TextView title,
      TextView emptyList, View seen_badge) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled by position: logo becomes icon, avatar becomes container, inputLayout
    // becomes list, incomplete becomes searchView and fadeout_bottom becomes divider. A reordered
    // parameter list would bind the wrong views.
    this.icon = logo;
    this.container = avatar;
    this.list = inputLayout;
    this.searchView = incomplete;
    this.divider = fadeout_bottom;
    this.title = title;
    this.emptyText = emptyList;
  }

  public abstract void setState(ClickGuard state);
}
