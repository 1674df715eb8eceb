/*
 * Holds a single ConstraintLayout, given to the constructor by a subclass, as the public container
 * field of this layout.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
