/*
 * Bare ViewDataBinding base that holds no views or variables; its constructor only forwards its
 * three arguments to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFormBinding extends ViewDataBinding {

	protected BaseFormBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);

	}
}
