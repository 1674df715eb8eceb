/*
 * Abstract data-binding base that exposes one ConstraintLayout as the public field root.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding3 extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    protected RootLayoutBinding3(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        // Inside this constructor, root names the View parameter, so super receives that view
        // while the field is set from rootLayout.
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
    }
}
