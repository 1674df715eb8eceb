/*
 * Keeps a container, an icon and a text view, and holds a ClickGuard and a label for subclasses to
 * bind. The view model can be read through getViewModel. Both values are written through abstract
 * setters, so each subclass decides how a change marks its views for rebinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class SelectionBinding2 extends ViewDataBinding {
  protected SelectionBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView prefixIcon, @NonNull RelativeLayout container,
      @NonNull ImageView icon, @NonNull LinearLayout labelContainer, @NonNull TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @Nullable
  protected ClickGuard mViewModel;

  @Nullable
  protected String mLabel;

  /**
   * Returns mViewModel as stored, or null if no subclass has set it.
   */
  @Nullable
  public ClickGuard getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ClickGuard viewModel);

  public abstract void setLabel(@Nullable String label);
}
