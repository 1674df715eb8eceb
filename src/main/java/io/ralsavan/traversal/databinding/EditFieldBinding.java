/*
 * Abstract binding holder for an editable field row: a BaseTextInputEditText inside a
 * TextInputLayout, with an icon, counter, action button and instruction text exposed as final
 * fields. Its state sits in protected fields: enabled, helper text, error, required, visible and
 * label. Each abstract setter is where a concrete subclass applies that state.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class EditFieldBinding extends ViewDataBinding {
  protected String label;

  protected ClickGuard viewModel;

  public final ImageView icon;

  public final BaseTextInputEditText inputField;

  public final TextView counter;

  public final RelativeLayout container;

  public final Button actionButton;

  public final TextInputLayout inputLayout;

  public final TextViewWithInstruction instructionText;

  protected boolean enabled;

  protected String helperText;

  protected String error;

  protected boolean required;

  protected boolean visible;

  /**
   * The base constructor gets the binding component, root view and observed local field count. The
   * view arguments are then stored one by one from their positions in the signature.
   */
  protected EditFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView icon, RelativeLayout container,
      BaseTextInputEditText inputField, TextInputLayout inputLayout, TextView counter,
      TextViewWithInstruction instructionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.container = container;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.counter = counter;
    this.instructionText = instructionText;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setHelperText(String helperText);

  public abstract void setHint(String hint);

  public abstract void setRequired(boolean required);

  public abstract void setVisible(boolean visible);

  public abstract void setViewModel(ClickGuard viewModel);

  public abstract void setError(String error);

  /**
   * Returns label as stored. No setter in this class writes it, so it is null unless a subclass
   * assigns it.
   */
  public String getLabel() {
    return label;
  }
}
