/*
 * Holds the views of a card that offers three CardView options, plus a ClickGuard presenter field,
 * and leaves both setters abstract for a subclass. The constructor takes thirteen views but keeps
 * only ten. The three ImageView arguments are accepted and not stored, so callers must still pass
 * them in the right order even though they cannot be reached afterwards.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class CardOptionsBinding extends ViewDataBinding {

	// variables
	protected io.ralsavan.traversal.ui.base.ClickGuard applyPresenter;
	// views
	@NonNull
	public final CardView applyCardView;
	@NonNull
	public final CardView showVisaCardView;
	@NonNull
	public final CardView trackAppCardView;
	@NonNull
	public final View applyVisaLeftSeparate;
	@NonNull
	public final View applyVisaRightSeparate;
	@NonNull
	public final TextView cardTitle;
	@NonNull
	public final TextView cardSubtitle;
	@NonNull
	public final TextView cardDescription;
	@NonNull
	public final TextView lblDone;
	@NonNull
	public final TextView textView3;

	/**
	 * Parameters are matched by position. Several share a type (CardView, View, TextView), so a
	 * swapped argument would compile and bind the wrong view.
	 */
	protected CardOptionsBinding(Object bindingComponent, View root, int localFieldCount
			, CardView applyCardView
			, CardView showVisaCardView
			, CardView trackAppCardView
			, ImageView applyImage
			, View applyVisaLeftSeparate
			, ImageView showVisaImage
			, ImageView appTrackImage
			, View applyVisaRightSeparate
			, TextView cardTitle
			, TextView cardSubtitle
			, TextView cardDescription
			, TextView lblDone
			, TextView textView3
	) {
		super(bindingComponent, root, localFieldCount);

		this.applyCardView = applyCardView;

		this.showVisaCardView = showVisaCardView;

		this.trackAppCardView = trackAppCardView;

		this.applyVisaLeftSeparate = applyVisaLeftSeparate;

		this.applyVisaRightSeparate = applyVisaRightSeparate;

		this.cardTitle = cardTitle;

		this.cardSubtitle = cardSubtitle;

		this.cardDescription = cardDescription;

		this.lblDone = lblDone;

		this.textView3 = textView3;

	}

	public abstract void setApplyPresenter(@Nullable io.ralsavan.traversal.ui.base.ClickGuard applyPresenter);

	/**
	 * Shares its name with the cardTitle view field but takes a String, not the TextView.
	 */
	public abstract void setCardTitle(@Nullable String cardTitle);


}
