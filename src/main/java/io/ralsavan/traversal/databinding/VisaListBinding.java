/*
 * Declares the views of a visa list screen and one abstract setter that takes a
 * SortFilterDialogHandler, with no field to hold it. The constructor takes nine views and keeps
 * seven. The flBack and flFront container arguments are accepted but not stored.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.visaapply.adapter.SortFilterDialogHandler;

public abstract class VisaListBinding extends ViewDataBinding {


	// Views
	@NonNull
	public final ImageView imgEmpty;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final RecyclerView rvList;
	@NonNull
	public final ScrollView scrollView;
	@NonNull
	public final View separator;
	@NonNull
	public final TextView lblTitle;
	@NonNull
	public final TextView lblResult;

	/**
	 * Parameters are matched by position, and several share a type, so a swapped argument would
	 * compile and bind the wrong view.
	 */
	protected VisaListBinding(Object bindingComponent, View root, int localFieldCount
			, FrameLayout flBack
			, RelativeLayout flFront
			, ImageView imgEmpty
			, LinearLayout container
			, RecyclerView rvList
			, ScrollView scrollView
			, View separator
			, TextView lblTitle
			, TextView lblResult
	) {
		super(bindingComponent, root, localFieldCount);


		this.imgEmpty = imgEmpty;

		this.container = container;

		this.rvList = rvList;

		this.scrollView = scrollView;

		this.separator = separator;

		this.lblTitle = lblTitle;

		this.lblResult = lblResult;

	}

	/**
	 * No field backs this setter in this class, so keeping the handler is up to the subclass.
	 */
	public abstract void setVisaList(@Nullable SortFilterDialogHandler visaList);


}
