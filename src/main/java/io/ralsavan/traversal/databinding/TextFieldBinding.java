/*
 * Abstract binding for a row with a container, a title and a radio button. It keeps selected, text
 * and visible for subclasses, which implement setSelected and setText. getText returns the last
 * text stored.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldBinding extends ViewDataBinding {


	public final RelativeLayout container;
	public final TextView titleView;
	public final RadioButton radioButton;
	protected boolean selected;


	protected TextFieldBinding(Object bindingComponent, View root, int localFieldCount
			, RelativeLayout container
			, TextView titleView
			, RadioButton radioButton
	) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.titleView = titleView;
		this.radioButton = radioButton;
	}

	public abstract void setSelected(boolean selected);

	protected String text;
	/**
	 * There is no setter for visible here, so only subclasses can change it.
	 */
	protected boolean visible;

	public String getText() {
		return this.text;
	}

	public abstract void setText(String text);

}
