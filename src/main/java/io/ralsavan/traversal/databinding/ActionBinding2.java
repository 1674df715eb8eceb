/*
 * Abstract binding for an action layout with a title, a divider, a subtitle and two buttons. The
 * constructor sets each view once as a public final field. Subclasses receive a
 * SubmittedClickHandler through setListener.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.visaapply.submitted.SubmittedClickHandler;

public abstract class ActionBinding2 extends ViewDataBinding {


	public final TextView titleView;
	public final View divider;
	public final TextView subtitleView;
	public final Button positiveButton;
	public final Button negativeButton;


	protected ActionBinding2(Object bindingComponent, View root, int localFieldCount
			, TextView titleView
			, View divider
			, TextView subtitleView
			, Button positiveButton
			, Button negativeButton
	) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
		this.divider = divider;
		this.subtitleView = subtitleView;
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
	}

	protected SubmittedClickHandler listener;

	/**
	 * Subclasses are expected to store the handler in listener, since this class only declares the
	 * field.
	 */
	public abstract void setListener(SubmittedClickHandler listener);

}
