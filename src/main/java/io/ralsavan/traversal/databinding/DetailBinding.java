/*
 * Holds the views of a detail screen: a button, an image, a list and three text views, all taken
 * from constructor arguments and exposed as final fields for callers to fill directly. It declares
 * no bound variables.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DetailBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView image;

  public final RecyclerView list;

  public final TextView title;

  public final TextView subtitle;

  public final TextView detail;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
      ImageView image, RecyclerView inputLayout, ScrollView scrollView, TextView title,
      TextView subtitle, TextView detail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
    // The RecyclerView arrives as inputLayout and is exposed as list.
    this.list = inputLayout;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
  }
}
