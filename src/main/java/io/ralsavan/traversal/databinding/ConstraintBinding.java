/*
 * Binding base for a layout whose only exposed view is a ConstraintLayout; the constructor
 * forwards its first three arguments to ViewDataBinding and stores that layout as rootLayout.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {

	// views
	@NonNull
	public final ConstraintLayout rootLayout;

	protected ConstraintBinding(Object bindingComponent, View root, int localFieldCount
			, ConstraintLayout rootLayout
	) {
		super(bindingComponent, root, localFieldCount);

		this.rootLayout = rootLayout;

	}
}
