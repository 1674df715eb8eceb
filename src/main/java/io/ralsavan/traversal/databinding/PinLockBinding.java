/*
 * Abstract base for the binding of a layout holding IndicatorDots, a PinLockView and an error
 * TextView; its constructor forwards the component, root and local field count to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

public abstract class PinLockBinding extends ViewDataBinding {

  protected PinLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndicatorDots indicator, PinLockView pinLayout, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
