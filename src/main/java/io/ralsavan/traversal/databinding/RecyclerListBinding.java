/*
 * Keeps an image, a RecyclerView and a title text view once ViewDataBinding is set up, and holds a
 * ClickGuard that subclasses bind through the abstract setViewModel.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class RecyclerListBinding extends ViewDataBinding {
  protected RecyclerListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout parent, @NonNull LinearLayout listContainer,
      @NonNull ImageView image, @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Null until a subclass's setViewModel assigns it; no getter is declared here.
   */
  @Nullable
  protected ClickGuard mViewModel;

  public abstract void setViewModel(@Nullable ClickGuard viewModel);
}
