/*
 * Holds a title and a subtitle text view together with nullable title and subtitle strings, which
 * subclasses assign through the abstract setTitle and setSubtitle.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  protected TextPairBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public final TextView titleView;

  /**
   * No getter, so it is readable from subclasses and this package.
   */
  @Nullable
  protected String mSubtitle;

  @NonNull
  public final TextView subtitleView;

  @Nullable
  protected String mTitle;

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTitle(@Nullable String title);
}
