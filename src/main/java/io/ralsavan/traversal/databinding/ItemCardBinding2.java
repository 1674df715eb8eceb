/*
 * Declares an abstract binding that exposes no view fields or variables of its own; its
 * constructor passes the binding component, root and observable field count to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding2 extends ViewDataBinding {
  protected ItemCardBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button actionButton, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
