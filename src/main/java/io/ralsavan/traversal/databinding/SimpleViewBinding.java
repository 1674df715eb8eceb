package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Declares a binding type with no view fields that only forwards the component, root and local
 * field count to ViewDataBinding.
 */
public abstract class SimpleViewBinding extends ViewDataBinding {

    protected SimpleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
