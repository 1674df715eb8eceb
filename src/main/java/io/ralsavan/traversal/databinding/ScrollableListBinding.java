/*
 * Binds a scrollable list screen. The constructor exposes a button, a RecyclerView, a ScrollView,
 * a divider and an empty-state TextView as final fields, and the abstract setState takes the
 * ClickGuard held in mState.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ScrollableListBinding extends ViewDataBinding {
  public final Button button;

  public final RecyclerView list;

  public final ScrollView scrollView;

  public final View divider;

  public final TextView emptyText;

  /**
   * Null until assigned, since no constructor argument sets it.
   */
  protected ClickGuard mState;

  protected ScrollableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView list, ScrollView scrollView, View divider,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.list = list;
    this.scrollView = scrollView;
    this.divider = divider;
    this.emptyText = emptyText;
  }

  public abstract void setState(ClickGuard state);
}
