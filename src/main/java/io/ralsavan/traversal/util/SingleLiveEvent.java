/*
 * Extends MutableLiveData so that each set value reaches an observer at most once, for one-off
 * events that should not be sent again when an observer resubscribes.
 */
package io.ralsavan.traversal.util;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

  private static final String TAG = "SingleLiveEvent";

  private final AtomicBoolean mPending = new AtomicBoolean(false);

  @Override
  public void observe(LifecycleOwner owner, Observer<? super T> observer) {

    if (hasActiveObservers()) {
      Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
    }

    // Forward a value only once per setValue call
    super.observe(owner, value -> dispatchPendingValue(observer, value));
  }

  private void dispatchPendingValue(Observer observer, Object value) {
    // setValue raises the flag and the first wrapped observer to run lowers it, so only one
    // observer gets the value, and a re-delivered old value finds the flag already lowered.
    if (mPending.compareAndSet(true, false)) {
      observer.onChanged(value);
    }
  }

  @Override
  public void setValue(T t) {
    mPending.set(true);
    super.setValue(t);
  }

  /**
   * Emits a null value to notify the observer.
   */
  public void call() {
    setValue(null);
  }
}
