/*
 * Base binding for a layout with a frame, three images, a row and two texts. Of these, the
 * constructor keeps only textView and dividerView as public fields; the other views passed in are
 * not stored.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameListBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final View dividerView;

  protected FrameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ImageView firstImage, ImageView secondImage, LinearLayout linearLayout,
      ImageView thirdImage, TextView textView, View dividerView, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.dividerView = dividerView;
  }
}
