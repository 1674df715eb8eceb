/*
 * Declares the views and bindable fields of a labelled text input with an icon and instruction
 * text. There are no setters here, so the eight protected fields are assigned by subclass code. Of
 * the six views passed to the constructor, the EmptyStateTextInputLayout and the error TextView
 * are not kept.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class TextInputBinding7 extends ViewDataBinding {

	// variables
	protected String hint;
	protected String label;
	protected String errorMessage;
	/**
	 * This is an int, so it starts at 0 rather than null; the boolean fields likewise start as
	 * false.
	 */
	protected int inputType;
	protected boolean required;
	protected boolean enabled;
	protected boolean focused;
	protected boolean showClear;
	// views
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final LinearLayout inputContainer;
	@NonNull
	public final TextViewWithInstruction textInstruction;
	@NonNull
	public final BaseTextInputEditText textInputEdittext;

	protected TextInputBinding7(Object bindingComponent, View root, int localFieldCount
			, ImageView iconImage
			, LinearLayout inputContainer
			, EmptyStateTextInputLayout textInputLayout
			, TextView textInputError
			, TextViewWithInstruction textInstruction
			, BaseTextInputEditText textInputEdittext
	) {
		super(bindingComponent, root, localFieldCount);

		this.iconImage = iconImage;

		this.inputContainer = inputContainer;

		this.textInstruction = textInstruction;

		this.textInputEdittext = textInputEdittext;

	}

}
