/*
 * Keeps an icon and a TextViewWithInstruction, both fixed at construction; with no variables
 * declared, callers drive both views through the public fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class InstructionBinding2 extends ViewDataBinding {
  public final ImageView icon;

  public final TextViewWithInstruction instructionText;

  protected InstructionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextViewWithInstruction instructionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.instructionText = instructionText;
  }
}
