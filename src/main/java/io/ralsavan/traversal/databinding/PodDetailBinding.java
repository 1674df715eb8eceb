/*
 * Exposes a container, an instruction text and a title view for a pod item. It declares abstract
 * setters for a parent binding of the same type, an expanded flag, a click guard, a position, the
 * Pods model, and title and subtitle strings. The protected fields hold state for subclasses, and
 * none of them has a getter here.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class PodDetailBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final TextViewWithInstruction instructionText;

  public final TextView titleView;

  protected boolean expanded;

  protected String title;

  protected String subtitle;

  /**
   * Typed as PodDetailBinding itself, so one item binding can hold a reference to another of the
   * same kind.
   */
  protected PodDetailBinding parent;

  protected ClickGuard viewModel;

  protected Pods pods;

  protected PodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LinearLayout layout, TextViewWithInstruction instructionText,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.instructionText = instructionText;
    this.titleView = titleView;
  }

  public abstract void setParent(PodDetailBinding parent);

  public abstract void setExpanded(boolean expanded);

  public abstract void setViewModel(ClickGuard viewModel);

  /**
   * Takes a boxed Integer, so null is an accepted argument, and unlike the other setters it has no
   * matching field in this class.
   */
  public abstract void setPosition(Integer position);

  public abstract void setPods(Pods pods);

  public abstract void setSubtitle(String subtitle);

  public abstract void setTitle(String title);
}
