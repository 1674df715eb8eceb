/*
 * Declares the views and bindable fields of a tag pod section. Every setter is abstract for a
 * subclass to implement, and two getters read back stored fields. The constructor takes seven
 * views, keeps five, and does not store either of the two divider views.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.lujun.androidtagview.TagContainerLayout;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class TagPodsBinding extends ViewDataBinding {

	// variables
	protected boolean expanded;
	protected String title;
	/**
	 * Its type is TagPodsBinding itself, so it can refer to this instance or to another binding of
	 * the same kind; it starts as null.
	 */
	protected TagPodsBinding tagPodsBinding;
	protected ClickGuard tagPresenter;
	protected Pods pods;
	// views
	@NonNull
	public final RelativeLayout rlMainLayout;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final TagContainerLayout tagContainerLayout;
	@NonNull
	public final TextView textView4;
	@NonNull
	public final TextViewWithInstruction textView2;

	protected TagPodsBinding(Object bindingComponent, View root, int localFieldCount
			, View divider
			, RelativeLayout rlMainLayout
			, LinearLayout container
			, View divider2
			, TagContainerLayout tagContainerLayout
			, TextView textView4
			, TextViewWithInstruction textView2
	) {
		super(bindingComponent, root, localFieldCount);

		this.rlMainLayout = rlMainLayout;

		this.container = container;

		this.tagContainerLayout = tagContainerLayout;

		this.textView4 = textView4;

		this.textView2 = textView2;

	}

	public abstract void setTagPodsBinding(@Nullable TagPodsBinding tagPodsBinding);

	/**
	 * setEnabled and setCount have no matching field in this class, unlike the other setters.
	 */
	public abstract void setEnabled(boolean enabled);

	/**
	 * Returns the pods field directly; it starts as null.
	 */
	public Pods getPods() {
		return pods;
	}

	public abstract void setPods(@Nullable Pods pods);

	/**
	 * Returns tagPresenter, which starts as null and is not assigned anywhere in this class.
	 */
	public ClickGuard getPresenter() {
		return tagPresenter;
	}

	public abstract void setTagPresenter(@Nullable ClickGuard tagPresenter);

	public abstract void setExpanded(boolean expanded);

	public abstract void setCount(@Nullable Integer count);

	public abstract void setTitle(@Nullable String title);

}
