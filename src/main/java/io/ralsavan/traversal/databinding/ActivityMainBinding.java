/*
 * Holds typed references to the views of one screen layout: a button, five constraint layouts, an
 * image, five recycler lists and seven text views. A subclass passes the views in through the
 * protected constructor and implements setViewModel. Every view field is final, so each reference
 * is fixed once the binding is built.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ActivityMainBinding extends ViewDataBinding {
	public final Button btnAction;
	public final ConstraintLayout layoutTop;
	public final ConstraintLayout layoutMiddle;
	public final ConstraintLayout layoutBottom;
	public final ConstraintLayout layoutExtra;
	public final ConstraintLayout layoutDetails;
	public final ImageView imageIcon;
	public final RecyclerView recyclerOne;
	public final RecyclerView recyclerTwo;
	public final RecyclerView recyclerThree;
	public final RecyclerView recyclerFour;
	public final RecyclerView recyclerFive;
	public final TextView textOne;
	public final TextView textTwo;
	public final TextView textThree;
	public final TextView textFour;
	public final TextView textFive;
	public final TextView textSix;
	public final TextView textSeven;

	/**
	 * Protected slot for the ClickGuard view model, left for a subclass to fill; nothing in this
	 * class writes or reads it.
	 */
	protected ClickGuard mViewModel;

	/**
	 * Each subclass decides how the given ClickGuard is stored and bound to the views.
	 */
	public abstract void setViewModel(ClickGuard viewModel);

	/**
	 * Passes the binding component, root view and observed-field count to ViewDataBinding, then
	 * stores each view argument in the field of the same name.
	 */
	protected ActivityMainBinding(Object bindingComponent, View root,
			int localFieldCount, Button btnAction,
			ConstraintLayout layoutTop, ConstraintLayout layoutMiddle,
			ConstraintLayout layoutBottom, ConstraintLayout layoutExtra,
			ConstraintLayout layoutDetails, ImageView imageIcon,
			RecyclerView recyclerOne, RecyclerView recyclerTwo,
			RecyclerView recyclerThree, RecyclerView recyclerFour,
			RecyclerView recyclerFive, TextView textOne, TextView textTwo,
			TextView textThree, TextView textFour, TextView textFive,
			TextView textSix, TextView textSeven) {
		// localFieldCount sizes the table of observed fields that ViewDataBinding keeps; zero
		// means the binding watches no observable fields.
		super(bindingComponent, root, localFieldCount);
		this.btnAction = btnAction;
		this.layoutTop = layoutTop;
		this.layoutMiddle = layoutMiddle;
		this.layoutBottom = layoutBottom;
		this.layoutExtra = layoutExtra;
		this.layoutDetails = layoutDetails;
		this.imageIcon = imageIcon;
		this.recyclerOne = recyclerOne;
		this.recyclerTwo = recyclerTwo;
		this.recyclerThree = recyclerThree;
		this.recyclerFour = recyclerFour;
		this.recyclerFive = recyclerFive;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.textFive = textFive;
		this.textSix = textSix;
		this.textSeven = textSeven;
	}
}
