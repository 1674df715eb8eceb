/*
 * Abstract base for a binding that shows a State in stateText; subclasses implement setState,
 * while getState returns the current mState, null until one is set.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.State;

public abstract class StateBinding extends ViewDataBinding {

  @NonNull
  public final TextView stateText;

  @Bindable
  protected State mState;

  protected StateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateText = stateText;
  }

  public abstract void setState(@Nullable State state);

  @Nullable
  public State getState() {
    return mState;
  }
}
