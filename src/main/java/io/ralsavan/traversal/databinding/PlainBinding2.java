/*
 * Abstract binding with no views or variables of its own; it only forwards its arguments to
 * ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding2 extends ViewDataBinding {

	protected PlainBinding2(Object bindingComponent, View root, int localFieldCount
    ) {
		super(bindingComponent, root, localFieldCount);
    }

}
