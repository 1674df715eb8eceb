/*
 * Abstract base for an expandable list layout's binding. It exposes the header text, the
 * ExpandableLayout, an arrow icon, the item RecyclerView and the footer text as public final
 * fields, so callers reach them without lookups. Subclasses supply the views in the constructor,
 * which passes the component, root and local field count on to ViewDataBinding before storing
 * them.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableListBinding extends ViewDataBinding {

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView footerText;

  protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, ExpandableLayout expandable, ImageView arrowIcon, RelativeLayout header,
      RecyclerView itemList, LinearLayout footer, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.expandable = expandable;
    this.arrowIcon = arrowIcon;
    this.itemList = itemList;
    this.footerText = footerText;
  }
}
