/*
 * Keeps one LinearLayout container and holds a nullable label and ClickGuard for subclasses; no
 * getters or setters are declared at this level, so subclasses own how these values reach the
 * views.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class InputRowBinding extends ViewDataBinding {
  protected InputRowBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public final LinearLayout container;

  @Nullable
  protected String mLabel;

  @Nullable
  protected ClickGuard mViewModel;
}
