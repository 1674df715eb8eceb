/*
 * Keeps cancel and save buttons, a content frame and a BaseTextInputEditText once ViewDataBinding
 * is set up. It holds a parent binding of its own type, a title, an enabled flag, Pods and a
 * ClickGuard. It declares abstract setters for these and for a label, leaving to subclasses what
 * each change stores and rebinds.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;

public abstract class PodsFormBinding2 extends ViewDataBinding {
  protected PodsFormBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button cancelButton, @NonNull Button saveButton,
      @NonNull FrameLayout contentFrame, @NonNull BaseTextInputEditText inputText,
      @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.contentFrame = contentFrame;
    this.inputText = inputText;
  }

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final BaseTextInputEditText inputText;

  /**
   * Typed as this same class, so one form binding can point to another as its parent; it may be
   * null.
   */
  @Nullable
  protected PodsFormBinding2 mParentBinding;

  @Nullable
  protected String mTitle;

  /**
   * A primitive, so it starts false and getEnabled returns false until a subclass sets it.
   */
  protected boolean mEnabled;

  @Nullable
  protected Pods mPods;

  @Nullable
  protected ClickGuard mViewModel;

  public boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setParentBinding(@Nullable PodsFormBinding2 parentBinding);

  public abstract void setEnabled(boolean enabled);

  public abstract void setPods(@Nullable Pods pods);

  public abstract void setViewModel(@Nullable ClickGuard viewModel);

  public abstract void setTitle(@Nullable String title);

  public abstract void setLabel(@Nullable String label);
}
