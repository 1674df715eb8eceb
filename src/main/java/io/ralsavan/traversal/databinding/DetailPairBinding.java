/*
 * Abstract binding holder for a two-line detail row. It exposes the title and subtitle TextViews
 * as final fields after passing the binding component, root view and observed field count to
 * ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailPairBinding extends ViewDataBinding {
  public final TextView subtitleText;

  public final TextView titleText;

  protected DetailPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
