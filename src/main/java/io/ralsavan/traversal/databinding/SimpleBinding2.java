/*
 * Bare ViewDataBinding base with no views or variables; its constructor only forwards its three
 * arguments.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding2 extends ViewDataBinding {

	protected SimpleBinding2(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);

	}
}
