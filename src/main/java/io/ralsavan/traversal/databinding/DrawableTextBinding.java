/*
 * Base binding for a layout with one text view; it carries a string and a Drawable as bindable
 * values whose abstract setters a subclass implements, and the constructor keeps only the TextView
 * reference.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DrawableTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected String text;

  @Bindable
  protected Drawable drawable;

  protected DrawableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setDrawable(@Nullable Drawable drawable);
}
