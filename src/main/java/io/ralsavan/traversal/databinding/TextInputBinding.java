/*
 * Abstract binding holder for a labelled text input: a BaseTextInputEditText with an icon, error
 * text and instruction text grouped in a container. Its state (label, value, placeholder, max
 * length, enabled, focused, required, visible) and a ClickGuard live in protected fields. A
 * concrete subclass implements each setter, while the getters return the fields unchanged.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class TextInputBinding extends ViewDataBinding {
  protected String label;

  protected String value;

  protected ClickGuard viewModel;

  public final LinearLayout container;

  public final TextView errorText;

  public final BaseTextInputEditText inputField;

  public final ImageView icon;

  public final TextViewWithInstruction instructionText;

  protected boolean enabled;

  protected boolean focused;

  protected boolean required;

  protected String placeholder;

  protected boolean visible;

  /**
   * Holds 0 until assigned, just as the boolean fields hold false.
   */
  protected int maxLength;

  /**
   * ViewDataBinding receives the component, root view and observed field count first. The view
   * references are then assigned from positional arguments, whose order differs from the field
   * order.
   */
  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, EmptyStateTextInputLayout inputLayout,
      TextView errorText, TextViewWithInstruction instructionText, BaseTextInputEditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.errorText = errorText;
    this.instructionText = instructionText;
    this.inputField = inputField;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setIcon(Drawable icon);

  public abstract void setLabel(String label);

  public abstract void setMaxLength(int maxLength);

  public abstract void setPlaceholder(String placeholder);

  public abstract void setRequired(boolean required);

  public abstract void setValue(String value);

  public abstract void setVisible(boolean visible);

  public abstract void setViewModel(ClickGuard viewModel);

  public String getLabel() {
    return label;
  }

  /**
   * Returns the stored value, which is null until assigned.
   */
  public String getValue() {
    return value;
  }

  public ClickGuard getViewModel() {
    return viewModel;
  }
}
