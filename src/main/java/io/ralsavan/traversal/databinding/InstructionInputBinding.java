/*
 * Binding base whose constructor accepts a TextViewWithInstruction but stores no view and no
 * variable, so subclasses get nothing beyond what ViewDataBinding provides.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class InstructionInputBinding extends ViewDataBinding {

	protected InstructionInputBinding(Object bindingComponent, View root, int localFieldCount
			, TextViewWithInstruction textviewWithInstruction
	) {
		super(bindingComponent, root, localFieldCount);

	}
}
