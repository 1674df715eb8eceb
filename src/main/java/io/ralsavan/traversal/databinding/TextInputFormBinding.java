/*
 * Base binding for one labelled input field: two images, a container, a label, a
 * TextViewWithInstruction hint and a BaseTextInputEditText. It has eleven bindable values: input
 * type, hint, text, error, icon, a ClickGuard and five boolean flags. The setters are abstract,
 * and only status, hint and text have getters. The constructor ignores inputLayout and
 * emptyStateLayout.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class TextInputFormBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextViewWithInstruction hintView;

  @NonNull
  public final BaseTextInputEditText inputField;

  /**
   * inputType is a plain int, so it cannot be null and holds 0 until a subclass assigns it.
   */
  @Bindable
  protected int inputType;

  @Bindable
  protected String hint;

  @Bindable
  protected String text;

  @Bindable
  protected boolean required;

  @Bindable
  protected boolean enabled;

  @Bindable
  protected boolean focusable;

  @Bindable
  protected Drawable icon;

  @Bindable
  protected ClickGuard status;

  @Bindable
  protected boolean clickable;

  @Bindable
  protected String error;

  @Bindable
  protected boolean visible;

  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, LinearLayout container,
      LinearLayout inputLayout, EmptyStateTextInputLayout emptyStateLayout, TextView labelView,
      TextViewWithInstruction hintView, BaseTextInputEditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.container = container;
    this.labelView = labelView;
    this.hintView = hintView;
    this.inputField = inputField;
  }

  public abstract void setInputType(int inputType);

  public abstract void setHint(@Nullable String hint);

  public abstract void setText(@Nullable String text);

  public abstract void setRequired(boolean required);

  public abstract void setEnabledFlag(boolean enabled);

  public abstract void setFocusableFlag(boolean focusable);

  public abstract void setStatus(@Nullable ClickGuard status);

  public abstract void setClickableFlag(boolean clickableFlag);

  public abstract void setError(@Nullable String error);

  public abstract void setVisibleFlag(boolean visibleFlag);

  public abstract void setIcon(@Nullable Drawable icon);

  /**
   * The getters return the protected fields directly, so they reflect the last value a subclass
   * stored, not what the views show.
   */
  @Nullable
  public ClickGuard getStatus() {
    return status;
  }

  @Nullable
  public String getHint() {
    return hint;
  }

  @Nullable
  public String getText() {
    // Returns the bound text field, which is a separate value from whatever inputField currently
    // contains.
    return text;
  }
}
