/*
 * Binds a swipe card whose button, left and right icons and label are exposed as final fields. The
 * abstract setSwipe takes the SwipeModel held in mSwipe.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.SwipeModel;

public abstract class SwipeCardBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView label;

  protected SwipeModel mSwipe;

  protected SwipeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button detailButton, ImageView leftIcon, ImageView rightIcon, RelativeLayout avatar,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // detailButton is exposed as button, and the title TextView is exposed as label.
    this.button = detailButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.label = title;
  }

  public abstract void setSwipe(SwipeModel swipe);
}
