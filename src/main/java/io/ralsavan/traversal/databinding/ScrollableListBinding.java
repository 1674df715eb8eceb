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

  protected ClickGuard mState;

  /**
   * photoButton becomes button, the RecyclerView named inputLayout becomes list and emptyList
   * becomes emptyText. All five arguments are kept.
   */
  protected ScrollableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button photoButton, RecyclerView inputLayout, ScrollView scrollView, View divider,
      TextView emptyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = photoButton;
    this.list = inputLayout;
    this.scrollView = scrollView;
    this.divider = divider;
    this.emptyText = emptyList;
  }

  public abstract void setState(ClickGuard state);
}
