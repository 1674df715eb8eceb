/*
 * Abstract binding holder for an image gallery row. It exposes an ImageCollectionView along with
 * an icon, a title TextView and a count TextView. It declares no bound variables, so callers fill
 * these views directly.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pereira.agnaldo.previewimgcol.ImageCollectionView;

public abstract class ImageCollectionBinding extends ViewDataBinding {
  public final ImageCollectionView imageCollection;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView countText;

  /**
   * ViewDataBinding takes the component, root view and observed field count before the view
   * references are stored.
   */
  protected ImageCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageCollectionView imageCollection, ImageView icon, LinearLayout container,
      TextView titleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCollection = imageCollection;
    this.icon = icon;
    this.titleText = titleText;
    this.countText = countText;
  }
}
