/*
 * Binds a text-input form. The constructor exposes an icon, a container, an
 * EmptyStateTextInputLayout, a label, an instruction view and a BaseTextInputEditText. Abstract
 * setters accept the click guard, title, hint, maximum length, loading and editable flags, and an
 * icon drawable. The getters return the matching protected fields as they stand, so getState and
 * getTitle yield null, and the flags read false, until something assigns them.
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

public abstract class TextInputFormBinding2 extends ViewDataBinding {
  public final ImageView icon;

  public final LinearLayout container;

  public final EmptyStateTextInputLayout inputLayout;

  public final TextView label;

  public final TextViewWithInstruction instruction;

  public final BaseTextInputEditText input;

  protected ClickGuard mState;

  protected String mTitle;

  protected String mHint;

  protected String mSubtitle;

  /**
   * Like mLoading, mEditable and mRequired below, it holds its language default (0 here, false for
   * the booleans) until assigned.
   */
  protected int mMaxLength;

  protected boolean mLoading;

  protected boolean mEditable;

  protected boolean mRequired;

  protected TextInputFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout buttonPanelStyle, LinearLayout Responsive,
      EmptyStateTextInputLayout inputLayout, TextView label, TextViewWithInstruction instruction,
      BaseTextInputEditText textinput_edit_text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = buttonPanelStyle;
    this.inputLayout = inputLayout;
    this.label = label;
    this.instruction = instruction;
    // textinput_edit_text is the widget exposed as input, and buttonPanelStyle becomes container.
    this.input = textinput_edit_text;
  }

  public abstract void setState(ClickGuard state);

  public ClickGuard getState() {
    return mState;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public abstract void setHint(String hint);

  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setMaxLength(int maxLength);

  public abstract void setLoading(boolean loading);

  public abstract void setEditable(boolean editable);

  public abstract void setIcon(Drawable icon);
}
