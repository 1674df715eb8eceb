/*
 * Abstract binding holder for a row with an action Button, icon, label and container, bound to a
 * Pods value and a SortByAdapter.SortByClickListener. A concrete subclass implements the two
 * setters, and the getters return the protected fields unchanged.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.visaapply.sortby.SortByAdapter;

public abstract class PodsBinding extends ViewDataBinding {
  protected SortByAdapter.SortByClickListener item;

  protected Pods pods;

  public final Button actionButton;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView label;

  /**
   * ViewDataBinding takes the component, root view and observed field count. The four view
   * references are then stored from their positional arguments.
   */
  protected PodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView icon, LinearLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  public abstract void setItem(SortByAdapter.SortByClickListener item);

  public abstract void setPods(Pods pods);

  public SortByAdapter.SortByClickListener getItem() {
    return item;
  }

  public Pods getPods() {
    return pods;
  }
}
