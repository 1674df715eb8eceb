/*
 * Abstract data-binding base with no views or variables of its own; its constructor only forwards
 * to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding5 extends ViewDataBinding {

    protected PlainBinding5(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
