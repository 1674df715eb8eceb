/*
 * Holds the views of a collapsible section: an ExpandableLayout wrapping a RecyclerView, with an
 * icon, a title and a subtitle in a RelativeLayout container. No variables are declared, so
 * expanding, collapsing and filling the list are done by callers through the public fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableListBinding2 extends ViewDataBinding {
  public final ExpandableLayout expandableLayout;

  public final ImageView icon;

  public final RelativeLayout container;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The titleView argument is stored in the titleText field, so the parameter name and the field
   * name differ.
   */
  protected ExpandableListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableLayout expandableLayout, ImageView icon, RelativeLayout container,
      RecyclerView recyclerView, TextView titleView, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout = expandableLayout;
    this.icon = icon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleView;
    this.subtitleText = subtitleText;
  }
}
