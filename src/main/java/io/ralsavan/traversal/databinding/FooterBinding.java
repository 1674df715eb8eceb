/*
 * Abstract binding with no view fields; it only forwards construction arguments to
 * ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FooterBinding extends ViewDataBinding {
	protected FooterBinding(Object bindingComponent, View root,
			int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
