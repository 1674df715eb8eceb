/*
 * Holds the views of a cart row and a CartInfoResponse.CartItemData field for subclasses to use.
 * Of the eight views passed to the constructor, the two LinearLayout arguments are not kept. That
 * leaves the root RelativeLayout and five TextViews as public fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;

public abstract class CartItemBinding2 extends ViewDataBinding {

	// variables
	protected CartInfoResponse.CartItemData cartItem;
	// views
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView priceText;
	@NonNull
	public final TextView quantityText;
	@NonNull
	public final TextView totalText;

	protected CartItemBinding2(Object bindingComponent, View root, int localFieldCount
			, RelativeLayout rootLayout
			, LinearLayout linearLayout3
			, LinearLayout linearLayout1
			, TextView titleText
			, TextView subtitleText
			, TextView priceText
			, TextView quantityText
			, TextView totalText
	) {
		super(bindingComponent, root, localFieldCount);

		this.rootLayout = rootLayout;

		this.titleText = titleText;

		this.subtitleText = subtitleText;

		this.priceText = priceText;

		this.quantityText = quantityText;

		this.totalText = totalText;

	}
}
