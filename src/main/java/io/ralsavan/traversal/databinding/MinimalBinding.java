/*
 * Gives a layout a binding type with nothing of its own; the constructor passes the component,
 * root and observable count up to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MinimalBinding extends ViewDataBinding {
    protected MinimalBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                             final int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
