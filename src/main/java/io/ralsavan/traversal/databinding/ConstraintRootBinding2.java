/*
 * Abstract binding base for a layout whose root is a ConstraintLayout; it passes setup to
 * ViewDataBinding and keeps that root as a public final field for callers and subclasses.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    protected ConstraintRootBinding2(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
