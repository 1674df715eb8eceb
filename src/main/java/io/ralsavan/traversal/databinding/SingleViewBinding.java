/*
 * Abstract binding base that exposes a single separator view as a public final field and passes
 * the rest of setup to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {

    public final View separatorView;

    protected SingleViewBinding(Object bindingComponent, View root, int localFieldCount,
            View separatorView) {
        super(bindingComponent, root, localFieldCount);
        this.separatorView = separatorView;
    }
}
