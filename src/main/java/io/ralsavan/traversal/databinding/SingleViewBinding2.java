/*
 * Binding base whose constructor accepts a content view but does not keep it, forwarding only the
 * first three arguments to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding2 extends ViewDataBinding {

	protected SingleViewBinding2(Object bindingComponent, View root, int localFieldCount
			, View contentView
	) {
		super(bindingComponent, root, localFieldCount);

	}
}
