/*
 * Base binding for a form with a photo and remove icon, a text input, a title, instruction text,
 * and cancel and submit buttons, all exposed as public final fields. It declares ten abstract
 * setters, and the subclass decides how each value reaches the views. Getters exist only for
 * label, reference, visaInfo and pods. They return the protected fields, which stay null until
 * assigned.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class PodsFormBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView removeView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BaseTextInputEditText inputText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextViewWithInstruction instructionView;

  protected Drawable icon;

  protected String label;

  /**
   * loading and enabled are primitives, so they read false before any setter runs, unlike the
   * nullable object fields.
   */
  protected boolean loading;

  protected String reference;

  protected boolean enabled;

  protected ClickGuard visaInfo;

  protected String hint;

  protected Pods pods;

  /**
   * Typed as this same class, so one form binding can hold a reference to another.
   */
  protected PodsFormBinding parentBinding;

  /**
   * Arguments are positional. The two Buttons and the two ImageViews share types, so swapping
   * either pair still compiles but wires the wrong views.
   */
  protected PodsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button submitButton, ImageView photoView, ImageView removeView,
      FrameLayout container, BaseTextInputEditText inputText, TextInputLayout inputLayout,
      TextView titleView, TextViewWithInstruction instructionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.photoView = photoView;
    this.removeView = removeView;
    this.container = container;
    this.inputText = inputText;
    this.titleView = titleView;
    this.instructionView = instructionView;
  }

  /**
   * setIcon, setLoading, setEnabled, setHint and setParentBinding have no getter here, so callers
   * cannot read those values back through this class.
   */
  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return label;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setReference(@Nullable String reference);

  @Nullable
  public String getReference() {
    return reference;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setVisaInfo(@Nullable ClickGuard visaInfo);

  @Nullable
  public ClickGuard getVisaInfo() {
    return visaInfo;
  }

  public abstract void setHint(@Nullable String hint);

  public abstract void setPods(@Nullable Pods pods);

  @Nullable
  public Pods getPods() {
    return pods;
  }

  public abstract void setParentBinding(@Nullable PodsFormBinding parentBinding);

  /**
   * Takes a boxed Integer, so null is allowed. This class has no field for position and keeps no
   * value for it.
   */
  public abstract void setPosition(@Nullable Integer position);
}
