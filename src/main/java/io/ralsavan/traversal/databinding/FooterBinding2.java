/*
 * Binding base without views or variables; it passes the root and local field count straight to
 * ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FooterBinding2 extends ViewDataBinding {
    protected FooterBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
